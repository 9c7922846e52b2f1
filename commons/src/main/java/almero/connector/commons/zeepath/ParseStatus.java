package almero.connector.commons.zeepath;

/**
 * Outcome of a path interpretation, used internally by {@link ParsedRef}. It is not exposed.
 */
enum ParseStatus {
    SUPPORTED,
    /**
     * IGNORED means the path parsed but the filter rejected it; INVALID means parsing threw.
     */
    IGNORED,
    INVALID
}
