package almero.connector.commons.zeepath;

/**
 * An invalid zee path
 * <p>
 * Note to connector developer: This exception extends the {@link IllegalArgumentException}. This is an unchecked
 * exception that shouldn't be thrown by connector code. This should be rethrown as a {@link RuntimeException} with a
 * readable message.
 */
public class InvalidZeePathException extends IllegalArgumentException {
    public InvalidZeePathException(String message) {
        super(message);
    }

    /**
     * Keeps the original failure as the cause, so the readable message can still be traced to it.
     */
    public InvalidZeePathException(String message, Throwable cause) {
        super(message, cause);
    }
}
