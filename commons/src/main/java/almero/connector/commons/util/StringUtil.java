/*
 * String helpers that treat null and "" alike as empty, mostly built on isEmpty, plus indent,
 * which prefixes lines with spaces.
 */
package almero.connector.commons.util;

import java.util.Arrays;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringUtil {

    /**
     * MULTILINE makes ^ match at the start of input and after each line terminator, so replaceAll
     * inserts the indent before every line.
     */
    private static final Pattern startOfLine = Pattern.compile("^", Pattern.MULTILINE);

    public static String indent(final String value, final int count) {
        if (value == null) {
            return null;
        }
        // A zero or negative count returns the value unchanged; e.g. indent("a\nb", 2) gives "
        // a\n  b".
        if (count > 0) {
            final char[] indent = new char[count];
            Arrays.fill(indent, ' ');
            return startOfLine.matcher(value).replaceAll(new String(indent));
        }
        return value;
    }

    public static boolean isEmpty(@Nullable final String s) {
        return s == null || s.isEmpty();
    }

    public static boolean nonEmpty(@Nullable final String s) {
        return !isEmpty(s);
    }

    public static boolean allEmpty(@Nullable final String... s) {
        // With no arguments, allEmpty and noneEmpty return true and anyEmpty returns false, as
        // stream matching does on an empty stream.
        return Stream.of(s).allMatch(StringUtil::isEmpty);
    }

    public static boolean anyEmpty(@Nullable final String... s) {
        return Stream.of(s).anyMatch(StringUtil::isEmpty);
    }

    public static boolean noneEmpty(@Nullable final String... s) {
        return Stream.of(s).noneMatch(StringUtil::isEmpty);
    }

    @Nullable
    public static String emptyToNull(@Nullable final String s) {
        return nonEmpty(s) ? s : null;
    }

    @NotNull
    public static String nullToEmpty(@Nullable final String s) {
        return s == null ? "" : s;
    }

    @NotNull
    public static String defaultTo(@Nullable final String value, @NotNull final String defaultValue) {
        // Unlike ObjectUtil.defaultTo, an empty string also falls back to the default.
        return nonEmpty(value) ? value : defaultValue;
    }

    @NotNull
    public static String defaultGet(@Nullable final String value, @NotNull final Supplier<String> defaultValue) {
        // The supplier runs only when the value is empty.
        return nonEmpty(value) ? value : defaultValue.get();
    }

    @Nullable
    public static String firstNonEmpty(@Nullable final String... str) {
        for (String s : str) {
            if (nonEmpty(s)) {
                return s;
            }
        }
        return null;
    }

}
