// Stand-in for the scanner's API (the scanner can't be had here): a connection's configuration is wrong.
package almero.connector;

import almero.connector.source.SourceConnectionConfigurationProperty;

public class ConnectorConfigurationException extends RuntimeException {

    public ConnectorConfigurationException(SourceConnectionConfigurationProperty property, String message, Throwable cause) {
        super(property.key().value() + ": " + message, cause);
    }
}
