package almero.connector.commons.api;

/**
 * Typically thrown if the truststore path cannot be accessed.
 */
public class TrustStorePathMissingException extends RuntimeException {
    /**
     * Unchecked like CantGuessStoreTypeException, so callers need no throws clause.
     */
    public TrustStorePathMissingException(String message) {
        super(message);
    }
}
