package almero.connector.commons.zeepath;

import java.util.function.Predicate;

import almero.connector.source.ZeePath;

/**
 * Converts a source path to a ref of the targeted system, then applies a filter.
 * <p>
 * If the conversion fails (raises an InvalidZeePathException) an invalid {@link ParsedRef} is returned.
 *
 * @param <T> type of the parsed ref.
 */
public final class ZeePathParser<T> {
    private final PathParser<T> parser;
    private final Predicate<T> filter;

    private ZeePathParser(PathParser<T> parser, Predicate<T> filter) {
        this.parser = parser;
        this.filter = filter;
    }

    public static <U> ZeePathParser<U> of(PathParser<U> parser) {
        // The default filter accepts everything, so every parsed ref is supported until filter()
        // is used.
        return new ZeePathParser<>(parser, __ -> true);
    }

    /**
     * Returns a new parser and replaces, rather than combines, any earlier filter.
     */
    public ZeePathParser<T> filter(Predicate<T> filter) {
        return new ZeePathParser<>(parser, filter);
    }

    public ParsedRef<T> parse(ZeePath path) {
        try {
            T itemRef = parser.parse(path);
            return filter.test(itemRef) ? ParsedRef.supported(path, itemRef) : ParsedRef.ignored(path);
        } catch (InvalidZeePathException e) {
            return ParsedRef.invalid(path, e);
        }
    }
}
