/*
 * Turns a connection string or file path into key/value pairs, which parse hands one at a time to
 * a callback that the two collectors wrap. Input starting with a drive root or a slash is reported
 * whole under "file". Otherwise only recognized keys are taken, lowercased, and other text is
 * skipped.
 */
package almero.connector.commons.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import almero.connector.commons.util.Pair;

/// Parses database connection strings (or file paths) into key/value pairs
public class ConnectionStrings {

    private static final Pattern filePattern = Pattern.compile("^(?:\\w:\\\\|/)");
    /**
     * Quoted branches are tried before the bare [^;]* branch, so a quoted value may hold
     * semicolons, and a doubled quote inside counts as one quote; e.g. Server=db1; Database='a;b'
     * yields server=db1 and database=a;b.
     */
    private static final Pattern valuesPattern = Pattern.compile(
        "\\b(server|host|port|data\\s*source(?:\\s*name)?|(?:file)?dsn|database|uid|user\\s*id)\\s*=\\s*(\"([^\"]*\"\")*[^\"]*\"|'([^']*'')*[^']*'|[^;]*)\\s*(?:;|$)",
        Pattern.CASE_INSENSITIVE
    );

    public static List<Pair<String, String>> parsePairList(final String s) {
        final List<Pair<String, String>> result = new ArrayList<>();
        parse(s, (k, v) -> result.add(Pair.of(k, v)));
        return result;
    }

    public static Map<String, String> parseMap(final String s) {
        final Map<String, String> result = new LinkedHashMap<>();
        // A repeated key keeps its first position but its last value.
        parse(s, result::put);
        return result;
    }

    public static void parse(final String s, BiConsumer<String, String> consumer) {
        if (filePattern.matcher(s).find()) {
            consumer.accept("file", s);
        } else {
            final Matcher matcher = valuesPattern.matcher(s);
            while (matcher.find()) {
                consumer.accept(cleanKey(matcher.group(1)), cleanValue(matcher.group(2)));
            }
        }
    }

    private static String cleanKey(final String key) {
        return key.trim().toLowerCase(Locale.ROOT);
    }

    private static String cleanValue(final String s) {
        if (s.startsWith("\"")) {
            return s.substring(1, s.length() - 1).replace("\"\"", "\"");
        }
        if (s.startsWith("'")) {
            return s.substring(1, s.length() - 1).replace("''", "'");
        }
        return s.trim();
    }
}
