package almero.connector.commons.zeepath;

import java.util.Locale;
import java.util.NoSuchElementException;

import almero.connector.source.ZeePath;

/**
 * The result of path interpretation.
 *
 * @param <T> type of the interpreted path component.
 */
public class ParsedRef<T> {
    private final ParseStatus status;
    private final ZeePath zeePath;
    private final T result;
    private final InvalidZeePathException exception;

    /**
     * Status decides which field counts: result only for SUPPORTED, exception only for INVALID.
     * The static factories are the only way to build one.
     */
    private ParsedRef(ParseStatus status, ZeePath zeePath, T result, InvalidZeePathException invalidZeePathException) {
        this.status = status;
        this.zeePath = zeePath;
        this.result = result;
        this.exception = invalidZeePathException;
    }

    /**
     * The item may be null if the parser returned null; support is marked by status, not by a
     * non-null result.
     */
    static <U> ParsedRef<U> supported(ZeePath zeePath, U itemRef) {
        return new ParsedRef<>(ParseStatus.SUPPORTED, zeePath, itemRef, null);
    }

    static <U> ParsedRef<U> ignored(ZeePath zeePath) {
        return new ParsedRef<>(ParseStatus.IGNORED, zeePath, null, null);
    }

    static <U> ParsedRef<U> invalid(ZeePath zeePath, InvalidZeePathException exception) {
        return new ParsedRef<>(ParseStatus.INVALID, zeePath, null, exception);
    }

    public boolean isSupported() {
        return status == ParseStatus.SUPPORTED;
    }

    public boolean isIgnored() {
        return status == ParseStatus.IGNORED;
    }

    public boolean isInvalid() {
        return status == ParseStatus.INVALID;
    }

    public ZeePath getZeePath() {
        return zeePath;
    }

    /**
     * Return the parsed item.
     *
     * @throws NoSuchElementException no item is available because {@link #isSupported()} returns {@code false}
     */
    public T get() {
        if (status != ParseStatus.SUPPORTED) {
            throw new NoSuchElementException("Path " + status.toString().toLowerCase(Locale.ROOT));
        } else {
            return result;
        }
    }

    /**
     * Return the parsed error.
     *
     * @throws NoSuchElementException no error is available because {@link #isInvalid()} returns {@code false}
     */
    public InvalidZeePathException getException() {
        // A supported or ignored ref throws here rather than returning null.
        if (status != ParseStatus.INVALID) {
            throw new NoSuchElementException("Path " + status.toString().toLowerCase(Locale.ROOT));
        } else {
            return exception;
        }
    }
}
