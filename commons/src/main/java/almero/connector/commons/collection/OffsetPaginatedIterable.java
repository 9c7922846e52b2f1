package almero.connector.commons.collection;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.jetbrains.annotations.NotNull;

/**
 * An implementation of an iterable pagination pattern, give a given page fetcher, iterate on each page's items.
 * @param <E> Elements iterated
 */
public class OffsetPaginatedIterable<E> implements Iterable<E> {
    @NotNull
    private final IntFunction<? extends Collection<E>> pageFetcher;

    private OffsetPaginatedIterable(@NotNull IntFunction<? extends Collection<E>> pageFetcher) {
        this.pageFetcher = Objects.requireNonNull(pageFetcher, "pageFetcher");
    }

    /**
     * Creates an iterable from a page fetcher, using pagination offset to fetch each page.
     * Page 0 is fetched using offset 0, each other page is fetched with an offset = offset(page-1) + size(page-1).
     * @param pageFetcher Service used to fetch page data.  The data collection should be <b>relatively</b> small.
     * @return A new built iterable.
     * @param <E> Elements iterated
     */
    public static <E> OffsetPaginatedIterable<E> of(@NotNull IntFunction<? extends Collection<E>> pageFetcher) {
        return new OffsetPaginatedIterable<>(pageFetcher);
    }

    /**
     * Returns an iterator over elements of type {@code E}.
     *
     * @return an Iterator.
     */
    @Override
    @NotNull
    public Iterator<E> iterator() {
        return new OffsetPaginatedIterator();
    }

    /**
     * Creates a {@code Spliterator} over the elements described by this {@code Iterable}.
     *
     * @return A {@code Spliterator} over the elements described by this {@code Iterable}.
     */
    @Override
    public Spliterator<E> spliterator() {
        return new OffsetPaginatedSpliterator();
    }

    public Stream<E> stream() {
        return StreamSupport.stream(spliterator(), false);
    }

    private class OffsetPaginatedIterator implements Iterator<E> {

        private int offset;
        private boolean alive = true;
        private E next;
        private Iterator<E> pageIterator = Collections.emptyIterator();

        @Override
        public boolean hasNext() {
            if (alive && next != null) {
                return true;
            }
            while (alive) {
                if (pageIterator.hasNext()) {
                    next = pageIterator.next();
                    return true;
                }
                // next page
                final Collection<E> page = pageFetcher.apply(offset);
                if (page == null || page.isEmpty())
                    alive = false;
                else {
                    offset += page.size();
                    pageIterator = page.iterator();
                }
            }
            return false;
        }

        @Override
        public E next() {
            if (!hasNext()) {
                throw new NoSuchElementException("No next element");
            }
            final E tmp = next;
            next = null;
            return tmp;
        }
    }

    private class OffsetPaginatedSpliterator implements Spliterator<E> {

        private int offset;
        private Spliterator<E> pageIterator = Spliterators.emptySpliterator();

        private boolean fetch() {
            final Collection<E> page = pageFetcher.apply(offset);
            if (page == null || page.isEmpty())
                return false;
            else {
                offset += page.size();
                pageIterator = page.spliterator();
                return true;
            }
        }

        @Override
        public boolean tryAdvance(Consumer<? super E> action) {
            if (pageIterator.tryAdvance(action)) return true;
            if (fetch()) return pageIterator.tryAdvance(action);
            return false;
        }

        @Override
        public Spliterator<E> trySplit() {
            final Spliterator<E> split = pageIterator;
            return fetch() ? split : null;
        }

        @Override
        public long estimateSize() {
            return 0;
        }

        @Override
        public int characteristics() {
            return 0;
        }
    }


}
