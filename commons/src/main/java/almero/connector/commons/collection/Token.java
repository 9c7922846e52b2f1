package almero.connector.commons.collection;

import java.util.NoSuchElementException;

/**
 * This class is used in pagination where in some protocol in order to fetch the next page of data,
 * a token is needed inside in request.
 * @param <T> Type of the token value
 */
public final class Token<T> {
    /**
     * One shared instance serves every T. The unchecked cast in last() holds because it carries no
     * value.
     */
    private static final Token<?> LAST_TOKEN = new Token<>(true, null);
    private final boolean last;
    private final T value;

    private Token(boolean last, T value) {
        this.last = last;
        this.value = value;
    }

    public static <T> Token<T> of(boolean last, T value) {
        // A last token never carries a value, while a non-last token may hold null.
        if (last && value != null) {
            throw new IllegalArgumentException("Last token should have no value.");
        }
        return last ? last() : new Token<>(last, value);
    }

    public static <T> Token<T> next(T value) {
        return of(false, value);
    }

    public static <T> Token<T> last() {
        //noinspection unchecked
        return (Token<T>) LAST_TOKEN;
    }

    public boolean isLast() {
        return last;
    }

    public T getValue() {
        if (isLast()) throw new NoSuchElementException("Last token");
        return value;
    }
}
