package almero.connector.commons.http.client;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

/**
 * Configuration of a REST client: the API endpoint every path is resolved under.
 */
public final class RestClientConfiguration {
    /**
     * The UUID and the key "api.endpoint" are fixed literals, so every run builds this property
     * with the same identity.
     */
    public static final StringSourceConnectionConfigurationProperty API_ENDPOINT =
            ConnectorBuilders.stringConfig(UUID.fromString("8465e41d-e59f-4827-91f3-f5b88fd8544a"), ConfigPropertyKey.of("api.endpoint"), "API Endpoint");
}
