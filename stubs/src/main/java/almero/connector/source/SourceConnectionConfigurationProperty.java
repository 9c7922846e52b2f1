// Stand-in for the scanner's API (the scanner can't be had here): a property of a connection's configuration form.
package almero.connector.source;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;

public interface SourceConnectionConfigurationProperty {

    UUID id();

    ConfigPropertyKey key();

    String label();
}
