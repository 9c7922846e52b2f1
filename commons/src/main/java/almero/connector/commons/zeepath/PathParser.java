package almero.connector.commons.zeepath;

import almero.connector.source.ZeePath;

/**
 * Converts a source path to a ref of the targeted system.
 *
 * @param <T> type of the parsed ref.
 */
@FunctionalInterface
public interface PathParser<T> {
    /**
     * Parse the provided ZeePath.
     *
     * @throws InvalidZeePathException the ZeePath do not describe a valid path of the targeted system.
     */
    T parse(ZeePath path) throws InvalidZeePathException;
}
