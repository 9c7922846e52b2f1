/*
 * Declares the three connector configuration properties for a TLS keystore: its path, its password
 * and its store type. Only constants are defined here, and nothing in this class reads or
 * validates their values.
 */
package almero.connector.commons.api;

import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.PasswordSourceConnectionConfigurationProperty;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

/**
 * Configuration related to Java KeyStore (store type, path and password).
 */
public class KeyStoreConfig {
    /**
     * Each property is built from a fixed UUID, a dotted configuration key and a display label;
     * the password property comes from passwordConfig, the other two from stringConfig.
     */
    public static final StringSourceConnectionConfigurationProperty TLS_KEYSTORE_PATH_CONF =
            ConnectorBuilders.stringConfig(UUID.fromString("ae514bc3-934d-4515-97c2-21b777805a1b"), ConfigPropertyKey.of("tls.keystore.path"), "TLS/SSL Keystore Path");

    public static final PasswordSourceConnectionConfigurationProperty TLS_KEYSTORE_PASSWORD_CONF =
            ConnectorBuilders.passwordConfig(UUID.fromString("f5c01885-4576-48ac-84b4-47090662752d"), ConfigPropertyKey.of("tls.keystore.password"), "TLS/SSL Keystore Password");

    public static final StringSourceConnectionConfigurationProperty TLS_KEYSTORE_TYPE_CONF =
            ConnectorBuilders.stringConfig(UUID.fromString("e4dcab04-d65f-4c62-9e2e-044846bea3fa"), ConfigPropertyKey.of("tls.keystore.type"), "TLS/SSL Keystore Type");
}
