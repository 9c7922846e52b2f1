package almero.connector.commons.http.client;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.SourceSection;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

/**
 * Configuration of the HTTP proxy a REST client goes through.
 */
public final class ProxyConfiguration {
    public static final StringSourceConnectionConfigurationProperty HOST =
            ConnectorBuilders.stringConfig(UUID.fromString("c3468845-b6af-47dc-bf41-fb8c020893ae"), ConfigPropertyKey.of("proxy.host"), "Proxy Host");

    public static final StringSourceConnectionConfigurationProperty PORT =
            ConnectorBuilders.stringConfig(UUID.fromString("1f47b0b2-200b-4c10-b96f-b84cd55af1b7"), ConfigPropertyKey.of("proxy.port"), "Proxy Port");

    public static SourceSection section() {
        return ConnectorBuilders.sourceSection("Proxy")
                .property(HOST)
                .property(PORT)
                .build();
    }
}
