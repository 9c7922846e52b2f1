/*
 * Null-handling helpers: a fallback value, the first non-null of several, and a null-propagating
 * function call.
 */
package almero.connector.commons.util;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObjectUtil {

    @NotNull
    public static <T> T defaultTo(@Nullable final T value, @NotNull final T defaultValue) {
        return value != null ? value : defaultValue;
    }

    @SafeVarargs
    @Nullable
    public static <T> T firstNonNull(@Nullable final T... ts) {
        // Returns null when every argument is null or none is given.
        for (T t : ts) {
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Nullable
    public static <T, U> U apply(@Nullable final T value, @NotNull final Function<T, U> function) {
        // The function never sees null, so it need not handle it.
        return value != null ? function.apply(value) : null;
    }

}
