package almero.connector.commons.log;

/**
 * What is being done and for which connection, shown in every log line it is attached to.
 */
public final class TracingContext {
    private final String action;
    private final String connection;

    private TracingContext(String action, String connection) {
        this.action = action;
        this.connection = connection;
    }

    public static TracingContext inventory(String connectionCode) {
        return new TracingContext("inventory", connectionCode);
    }

    /**
     * Here the connection part holds the connector name rather than a connection code.
     */
    public static TracingContext newConnector(String name) {
        return new TracingContext("new_connector", name);
    }

    @Override
    public String toString() {
        // Renders as "action=... connection=...". SimpleLogger wraps it in brackets, and tests
        // match this exact text.
        return "action=" + action + " connection=" + connection;
    }
}
