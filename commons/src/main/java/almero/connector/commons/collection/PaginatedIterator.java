package almero.connector.commons.collection;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is a iterator implementation of iterating on paginated items.
 *
 * @param <R> Raw item type, as fetched and filtered
 * @param <E>  Type of transformed items and iterated items
 */
@Deprecated
public class PaginatedIterator<R, E> implements Iterator<E> {
    @NotNull
    private final IntFunction<Collection<R>> pageFetcher;
    @NotNull
    private final Predicate<R> filter;
    @NotNull
    private final Function<R, E> transformer;
    @Nullable
    private final IntConsumer finalizer;
    /**
     * Counts every raw item taken from pages, including those the filter rejects, and is passed to
     * the fetcher as the start of the next page. With pages of 10 items and 3 rejected, the second
     * fetch still gets 10.
     */
    private int offset;
    private boolean alive = true;
    /**
     * A raw item that passed the filter but has not yet been returned; null means none is held.
     */
    private R next;
    private Iterator<R> pageIterator = Collections.emptyIterator();

    private PaginatedIterator(@NotNull IntFunction<Collection<R>> pageFetcher, @NotNull Predicate<R> filter, @NotNull Function<R, E> transformer, @Nullable IntConsumer finalizer) {
        this.pageFetcher = pageFetcher;
        this.filter = filter;
        this.transformer = transformer;
        this.finalizer = finalizer;
    }

    /**
     * @param pageFetcher Service used to fetch page data.
     * @param filter      Filter to discriminate data.
     * @param transformer Raw resource type to exposed type transformer.
     * @param finalizer   Finalizer service called when pagination stops.
     */
    public static <R, E> PaginatedIterator<R, E> of(@NotNull IntFunction<Collection<R>> pageFetcher, @NotNull Predicate<R> filter, @NotNull Function<R, E> transformer, @Nullable IntConsumer finalizer) {
        return new PaginatedIterator<>(pageFetcher, filter, transformer, finalizer);
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext() calls return the held item without consuming more input.
        if (alive && next != null) {
            return true;
        }
        // Pages whose items are all rejected are skipped. The loop keeps fetching until an item
        // passes or a page comes back null or empty.
        while (alive) {
            if (pageIterator.hasNext()) {
                R item = pageIterator.next();
                offset++;
                if (filter.test(item)) {
                    next = item;
                    return true;
                }
            } else {
                fetch();
            }
        }
        return false;
    }

    private void fetch() {
        final Collection<R> page = pageFetcher.apply(offset);
        // A null or empty page ends iteration for good. Since fetch() is only reached while alive,
        // the finalizer runs at most once, with the total raw count.
        if (page == null || page.isEmpty()) {
            alive = false;
            if (finalizer != null) {
                finalizer.accept(offset);
            }
            pageIterator = Collections.emptyIterator();
        } else {
            pageIterator = page.iterator();
        }
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException("No next element");
        }
        final R tmp = next;
        // Clearing the held item makes the next hasNext() pull a fresh one.
        next = null;
        return transformer.apply(tmp);
    }
}
