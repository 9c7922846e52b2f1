package almero.connector.commons.api;

/**
 * Thrown if the SSL context can't be created from the trust store configuration.
 */
public class TrustStoreException extends RuntimeException {

    public TrustStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
