package almero.connector.commons.collection;

import java.util.Collection;
import java.util.Collections;

/**
 * A collection designed to hold the data of a page. If data can't fit in the same collection,
 * the data should be split by page.
 * @param <T> The pagination token format.
 * @param <E> The type of the element in the collection.
 */
public final class Page<T, E> {
    private final Collection<E> items;
    private final Token<T> nextToken;

    /**
     * @param items Should not be null! The data of the underlying collection should be relatively small.
     * @param nextToken The token used fetch the next page. Use {@link Token#last()} to end pagination with this page.
     */
    public Page(Collection<E> items, Token<T> nextToken) {
        // The collection is stored as given, not copied, so later changes to it show through
        // getItems().
        this.nextToken = nextToken;
        this.items = items;
    }

    /**
     * @param items Should not be null! The data of the underlying collection should be relatively small.
     * @param nextToken The token used fetch the next page. Use {@link Token#last()} to end pagination with this page.
     * @return A built page with the given parameter.
     * @param <T> The pagination token format.
     * @param <E> The type of the element in the collection.
     */
    public static <T , E> Page<T, E> of(Collection<E> items, Token<T> nextToken) {
        return new Page<>(items, nextToken);
    }

    /**
     * @param items Should not be null! The data of the underlying collection should be relatively small.
     * @param nextToken The value of the token used fetch the next page. A null value is still passed to the fetcher.
     * @return A built page with the given parameter.
     * @param <T> The pagination token format.
     * @param <E> The type of the element in the collection.
     */
    public static <T , E> Page<T, E> of(Collection<E> items, T nextToken) {
        // Even a null value makes a non-last token, so pagination goes on and the fetcher gets
        // null. Only Token.last() ends pagination.
        return of(items, Token.next(nextToken));
    }

    /**
     * @param items Should not be null! The data of the underlying collection should be relatively small.
     * @return A built page with the given parameter.
     * @param <T> The pagination token format.
     * @param <E> The type of the element in the collection.
     */
    public static <T, E> Page<T, E> last(Collection<E> items){
        return of(items, Token.last());
    }

    /**
     * @param <T> The pagination token format.
     * @param <E> The type of the element in the collection.
     * @return A built page with no item.
     */
    public static <T, E> Page<T, E> empty(){
        // An empty page is also the last one, so pagination stops here rather than asking for
        // another page.
        return of(Collections.emptyList(), Token.last());
    }

    public Collection<E> getItems() {
        return items;
    }

    /**
     * Check isLast() before calling getValue(), which throws NoSuchElementException on the last
     * token.
     */
    public Token<T> getNextToken() {
        return nextToken;
    }
}
