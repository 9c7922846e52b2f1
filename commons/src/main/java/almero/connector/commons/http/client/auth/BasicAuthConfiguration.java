package almero.connector.commons.http.client.auth;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.PasswordSourceConnectionConfigurationProperty;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

/**
 * Credentials of the HTTP Basic authentication.
 */
public final class BasicAuthConfiguration {
    /**
     * The username is a plain string property under the key auth.basic.username, with a fixed
     * UUID.
     */
    public static final StringSourceConnectionConfigurationProperty USERNAME =
            ConnectorBuilders.stringConfig(UUID.fromString("af7e8eac-9fa1-476b-a3f6-a8127857ba27"), ConfigPropertyKey.of("auth.basic.username"), "Username");

    /**
     * This uses passwordConfig rather than stringConfig, so the password is a separate property
     * type from the username.
     */
    public static final PasswordSourceConnectionConfigurationProperty PASSWORD =
            ConnectorBuilders.passwordConfig(UUID.fromString("259ff4a3-1eb8-4bba-9691-d9bc7d3d2fcf"), ConfigPropertyKey.of("auth.basic.password"), "Password");
}
