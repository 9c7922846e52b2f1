package almero.connector.commons.api;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.ConnectorConfigurationException;
import almero.connector.commons.log.TracingContext;
import almero.connector.jdk.PropertyValueMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TrustStoreConfigTest {
    private final TracingContext ctx = TracingContext.inventory("test");

    @TempDir
    Path dir;

    private Path writeStore(String name, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        // Loading with a null stream creates an empty store. That is enough to save the store with
        // a password and open it again.
        store.load(null, null);
        Path path = dir.resolve(name);
        try (OutputStream out = Files.newOutputStream(path)) {
            store.store(out, password.toCharArray());
        }
        return path;
    }

    @Test
    void sslContextFromAConfiguredStore() throws Exception {
        Path store = writeStore("trust.p12", "secret");
        TrustStoreConfig config = TrustStoreConfig.of(PropertyValueMap.create()
                .put(TrustStoreConfig.TLS_PATH_CONF, store.toString())
                .put(TrustStoreConfig.TLS_PASSWORD_CONF, "secret"));
        assertEquals("PKCS12", config.getStoreType());
        // With a store configured and no bypass, no custom hostname verifier is returned (null).
        assertNull(config.createHostnameVerifier());
        assertNotNull(config.createSSLSocketFactory(ctx));

        // build() accepts a wrong password. The failure only appears when the SSL context is
        // created.
        TrustStoreConfig wrongPassword = TrustStoreConfig.builder().storePath(store).storePassword("wrong").build();
        assertThrows(TrustStoreException.class, () -> wrongPassword.createSSLContext(ctx));
    }

    @Test
    void storeTypeComesFromTheExtensionUnlessGiven() throws Exception {
        // The store type is taken from the file extension, regardless of case: .PFX gives PKCS12
        // and .jks gives JKS.
        assertEquals("PKCS12", TrustStoreConfig.builder().storePath(writeStore("a.PFX", "x")).build().getStoreType());
        assertEquals("JKS", TrustStoreConfig.builder().storePath(writeStore("a.jks", "x")).build().getStoreType());
        // An explicit storeType covers an extension that can't be guessed. Without it, build()
        // throws.
        assertEquals("PKCS12", TrustStoreConfig.builder().storePath(writeStore("a.store", "x")).storeType("PKCS12").build().getStoreType());
        assertThrows(CantGuessStoreTypeException.class, () -> TrustStoreConfig.builder().storePath(writeStore("a.store", "x")).build());
    }

    @Test
    void noStoreAndBypass() {
        // When no TLS property is set, of() returns null rather than a default config.
        assertNull(TrustStoreConfig.of(PropertyValueMap.create()));
        TrustStoreConfig bypass = TrustStoreConfig.of(PropertyValueMap.create().put(TrustStoreConfig.TLS_BYPASS_CONF, "true"));
        assertTrue(bypass.isBypassValidation());
        // The bypass verifier accepts any host name, even with a null session.
        assertTrue(bypass.createHostnameVerifier().verify("any.host", null));
        assertNotNull(bypass.createSSLContext(ctx));
    }

    @Test
    void storeErrorsNameTheirProperty() throws Exception {
        assertThrows(TrustStorePathMissingException.class,
                () -> TrustStoreConfig.builder().storePath(dir.resolve("missing.jks")).build());
        // A directory is treated as a missing store path, the same as an absent file.
        assertThrows(TrustStorePathMissingException.class, () -> TrustStoreConfig.builder().storePath(dir).build());

        // Through of(), store errors become ConnectorConfigurationException prefixed with the
        // configuration key: path errors under tls.truststore.path, type errors under
        // tls.truststore.type.
        ConnectorConfigurationException missing = assertThrows(ConnectorConfigurationException.class, () -> TrustStoreConfig.of(
                PropertyValueMap.create().put(TrustStoreConfig.TLS_PATH_CONF, dir.resolve("missing.jks").toString())));
        assertTrue(missing.getMessage().startsWith("tls.truststore.path: truststore_config_store_path_doesnt_exist"));

        Path untyped = writeStore("trust.store", "x");
        ConnectorConfigurationException noType = assertThrows(ConnectorConfigurationException.class, () -> TrustStoreConfig.of(
                PropertyValueMap.create().put(TrustStoreConfig.TLS_PATH_CONF, untyped.toString())));
        assertTrue(noType.getMessage().startsWith("tls.truststore.type: truststore_config_cannot_guess_store"));
    }
}
