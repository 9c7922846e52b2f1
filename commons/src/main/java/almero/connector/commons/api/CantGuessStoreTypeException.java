package almero.connector.commons.api;

/**
 * Typically thrown if the truststore path doesn't have any known extension (jks, pfx, ...) and the store type hasn't been specified.
 */
public class CantGuessStoreTypeException extends RuntimeException {

    /**
     * Unchecked, so callers can throw it without declaring it.
     */
    public CantGuessStoreTypeException(String message) {
        super(message);
    }

}
