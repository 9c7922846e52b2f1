package almero.connector.commons.collection;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.LongFunction;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PaginatedIterable<T, E> implements Iterable<E> {
    private final Token<T> firstToken;
    @NotNull
    private final Function<@Nullable T, Page<T, E>> pageFetcher;

    private PaginatedIterable(Token<T> firstToken, @NotNull Function<T, Page<T, E>> pageFetcher) {
        this.firstToken = firstToken;
        this.pageFetcher = Objects.requireNonNull(pageFetcher, "pageFetcher");
    }

    /**
     * Creates an iterable from a page fetcher, using nextToken to fetch each page.
     * @param firstToken This token will be used to fetch the first page. If the null token, the first page is fetched without a token. This does not have to be a valid value.
     * @param pageFetcher Service used to fetch page data. The fetcher should be able to handle all tokens values. It is suggested to create page with as near identical size as possible. The data collection should be relatively small.
     * @param <T> Type of next token
     * @param <E> Page/Element item type
     * @return A built iterable.
     */
    public static <T, E> PaginatedIterable<T, E> of(T firstToken, @NotNull Function<T, Page<T, E>> pageFetcher) {
        return new PaginatedIterable<>(Token.next(firstToken), pageFetcher);
    }

    /**
     * Creates an iterable from a page fetcher, using nextToken to fetch each page.
     * @param pageFetcher Service used to fetch page data. The fetcher should be able to handle null token value. It is suggested to create page with as near identical size as possible. The data collection should be relatively small.
     * @param <T> Type of next token
     * @param <E> Page/Element item type
     * @return A built iterable.
     */
    public static <T, E> PaginatedIterable<T, E> of(@NotNull Function<T, Page<T, E>> pageFetcher) {
        return new PaginatedIterable<>(Token.next(null), pageFetcher);
    }

    /**
     * Returns an iterable with no element.
     * @param <T> Type of next token
     * @param <E> Page/Element item type
     * @return A built iterable.
     */
    public static <T, E> PaginatedIterable<T, E> empty() {
        return new PaginatedIterable<>(Token.last(), __ -> Page.empty());
    }

    /**
     * @param firstOffset This token will be used to fetch the first page.
     * @param pageFetcher Service used to fetch page data.  The fetcher should be able to handle all tokens values.
     * @param <E> Page/Element item type
     * @return A built iterable.
     */
    public static <E> PaginatedIterable<Integer,E> byOffset(int firstOffset, @NotNull IntFunction<? extends Collection<E>> pageFetcher) {
        return new PaginatedIterable<>(Token.next(firstOffset), (Integer offset) -> {
            final Collection<E> items = pageFetcher.apply(offset);
            return items == null || items.isEmpty() ? Page.empty() : Page.of(items, offset + items.size());
        });
    }

    /**
     * @param pageFetcher Service used to fetch page data. The data collection should be relatively small.
     * @param <E> Page/Element item type
     * @return A built iterable.
     */
    public static <E> PaginatedIterable<Integer,E> byOffset(@NotNull IntFunction<? extends Collection<E>> pageFetcher) {
        return byOffset(0, pageFetcher);
    }

    /**
     * @param firstOffset This token will be used to fetch the first page.
     * @param pageFetcher Service used to fetch page data.  The fetcher should be able to handle all tokens values.
     * @param <E> Page/Element item type
     * @return A built iterable.
     */
    public static <E> PaginatedIterable<Long,E> byLongOffset(long firstOffset, @NotNull LongFunction<? extends Collection<E>> pageFetcher) {
        return new PaginatedIterable<>(Token.next(firstOffset), (Long offset) -> {
            final Collection<E> items = pageFetcher.apply(offset);
            return items == null || items.isEmpty() ? Page.empty() : Page.of(items, offset + items.size());
        });
    }

    /**
     * @param pageFetcher Service used to fetch page data. The data collection should be relatively small.
     * @param <E> Page/Element item type
     * @return A built iterable.
     */
    public static <E> PaginatedIterable<Long,E> byLongOffset(@NotNull LongFunction<? extends Collection<E>> pageFetcher) {
        return byLongOffset(0L, pageFetcher);
    }

    /**
     * Returns an iterator over elements of type {@code E}.
     *
     * @return an Iterator.
     */
    @Override
    @NotNull
    public Iterator<E> iterator() {
        return new PaginatedIterator();
    }

    /**
     * Creates a {@code Spliterator} over the elements described by this {@code Iterable}.
     *
     * @return A {@code Spliterator} over the elements described by this {@code Iterable}.
     */
    @Override
    public Spliterator<E> spliterator() {
        return new PaginatedSpliterator();
    }

    public Stream<E> stream() {
        return StreamSupport.stream(spliterator(), false);
    }

    private class PaginatedIterator implements Iterator<E> {
        private Token<T> nextToken = firstToken;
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
                if (nextToken.isLast())
                    alive = false;
                else {
                    final Page<T, E> page = pageFetcher.apply(nextToken.getValue());
                    if (page == null || page.getItems().isEmpty())
                        alive = false;
                    else {
                        nextToken = page.getNextToken();
                        pageIterator = page.getItems().iterator();
                    }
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

    private class PaginatedSpliterator implements Spliterator<E> {

        private Token<T> nextToken = firstToken;
        private Spliterator<E> pageIterator;

        private boolean fetch() {
            if (nextToken.isLast()) return false;
            final Page<T, E> page = pageFetcher.apply(nextToken.getValue());
            if (page == null || page.getItems().isEmpty())
                return false;
            else {
                nextToken = page.getNextToken();
                pageIterator = page.getItems().spliterator();
                return true;
            }
        }

        private void init() {
            if (pageIterator == null && !fetch())
                pageIterator = Spliterators.emptySpliterator();
        }

        @Override
        public boolean tryAdvance(Consumer<? super E> action) {
            init();
            if (pageIterator.tryAdvance(action)) return true;
            if (fetch()) return pageIterator.tryAdvance(action);
            return false;
        }

        @Override
        public Spliterator<E> trySplit() {
            init();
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
