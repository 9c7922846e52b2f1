package almero.connector.commons.http.client;

/**
 * Options of a REST request. None is defined yet.
 */
public enum RestOptions {
}
