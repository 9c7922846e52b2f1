package almero.connector.commons.zeepath;

import almero.connector.commons.log.TracingContext;
import almero.connector.source.ZeePath;

/**
 * Converts a source path to a ref of the targeted system.
 * <p>
 * The difference with {@link PathParser} is having a TracingContext to trace.
 *
 * @param <T> type of the parsed ref.
 */
@FunctionalInterface
public interface PathParserWithContext<T> {

    /**
     * Parse the provided ZeePath.
     *
     * @throws InvalidZeePathException the ZeePath do not describe a valid path of the targeted system.
     */
    T parse(TracingContext ctx, ZeePath path) throws InvalidZeePathException;
}
