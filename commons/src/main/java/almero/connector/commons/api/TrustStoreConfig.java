/*
 * Turns connector configuration into an optional truststore setting and builds TLS contexts and
 * socket factories from it. `of` feeds up to four string properties into a Builder, whose build
 * checks the file and infers the store type. `of` maps path and type failures to configuration
 * exceptions tied to the matching property, and returns null when neither a path nor bypass was
 * given. createSSLContext gets trust managers, either loaded from the store file through the
 * SunX509 factory or, with bypass set, one manager that accepts any chain, and initialises a TLS
 * context from them. Instances are immutable, and the store file is reread each time a context is
 * created.
 */
package almero.connector.commons.api;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.ConnectorConfigurationException;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.config.ConfigPropertyKey;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.PasswordSourceConnectionConfigurationProperty;
import almero.connector.source.StringSourceConnectionConfigurationProperty;

/**
 * Java TrustStore configuration bean and SSLFactory creator using any custom or default trust store.
 */
public final class TrustStoreConfig {

    private static final SimpleLogger log = SimpleLogger.of(TrustStoreConfig.class);

    public static final StringSourceConnectionConfigurationProperty TLS_PATH_CONF =
            ConnectorBuilders.stringConfig(UUID.fromString("2b31cbbb-60af-4fcb-b9e4-3e724bdac9ca"), ConfigPropertyKey.of("tls.truststore.path"), "TLS/SSL Truststore Path");

    public static final PasswordSourceConnectionConfigurationProperty TLS_PASSWORD_CONF =
            ConnectorBuilders.passwordConfig(UUID.fromString("4bb2cd1f-4519-4070-9980-60407165efec"), ConfigPropertyKey.of("tls.truststore.password"), "TLS/SSL Truststore Password");

    public static final StringSourceConnectionConfigurationProperty TLS_TYPE_CONF =
            ConnectorBuilders.stringConfig(UUID.fromString("48158775-b77f-4f75-a001-aafe78872546"), ConfigPropertyKey.of("tls.truststore.type"), "TLS/SSL Truststore Type");

    public static final StringSourceConnectionConfigurationProperty TLS_BYPASS_CONF =
            ConnectorBuilders.stringConfig(UUID.fromString("a92e6e92-d65d-4d51-9c31-9c97050bb011"), ConfigPropertyKey.of("tls.bypass_certificate_validation"), "TLS/SSL Bypass Certification validation");

    /**
     * May be null only when bypassValidation is true; otherwise build has already checked that it
     * exists and is a readable regular file.
     */
    private final Path storePath;
    /**
     * Holds either the caller's explicit type or one inferred from the file extension, so it can
     * be null only when bypass is enabled.
     */
    private final String storeType;
    private final String storePassword;
    private final boolean bypassValidation;

    private TrustStoreConfig(Path truststorePath, String truststoreType, String truststorePassword, boolean bypassValidation) {
        this.storePath = truststorePath;
        this.storeType = truststoreType;
        this.storePassword = truststorePassword;
        this.bypassValidation = bypassValidation;
    }

    @NotNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns null when the map holds neither a truststore path nor a bypass flag, because build
     * does. Absent properties leave the builder's defaults in place. Path errors, including
     * malformed text rejected by Paths.get, are reported against TLS_PATH_CONF, and an
     * undeterminable type against TLS_TYPE_CONF, so the user sees which setting to correct.
     */
    @Nullable
    public static TrustStoreConfig of(PropertyValueMap configuration) throws ConnectorConfigurationException {
        Builder builder = builder();
        try {
            configuration.get(TLS_PATH_CONF).ifPresent(builder::storePath);
            configuration.get(TLS_TYPE_CONF).ifPresent(builder::storeType);
            configuration.get(TLS_PASSWORD_CONF).ifPresent(builder::storePassword);
            // This resolves to the String overload: only text equal to "true", ignoring case,
            // enables bypass, and any other value leaves it off.
            configuration.get(TLS_BYPASS_CONF).ifPresent(builder::bypassValidation);
            return builder.build();
        } catch (InvalidPathException | TrustStorePathMissingException e) {
            throw new ConnectorConfigurationException(TLS_PATH_CONF, e.getMessage(), e);
        } catch (CantGuessStoreTypeException e) {
            throw new ConnectorConfigurationException(TLS_TYPE_CONF, e.getMessage(), e);
        }
    }

    public Path getStorePath() {
        return storePath;
    }

    public String getStorePassword() {
        return storePassword;
    }

    public String getStoreType() {
        return storeType;
    }

    public boolean isBypassValidation() {
        return bypassValidation;
    }

    /**
     * Returns null when validation is on, which leaves the client's default hostname check in
     * place; with bypass, every host name is accepted.
     */
    @Nullable
    public HostnameVerifier createHostnameVerifier() {
        return bypassValidation ? TrustAllHostNameVerifier.INSTANCE : null;
    }

    public SSLSocketFactory createSSLSocketFactory(final TracingContext ctx) {
        return createSSLContext(ctx).getSocketFactory();
    }

    /**
     * Key managers are passed as null, so their choice is left to the installed providers, and
     * only the trust side comes from this config. Each call builds a new context, which reads the
     * store again.
     */
    public SSLContext createSSLContext(final TracingContext ctx) {
        try {
            TrustManager[] trustManagers = createTrustManagers(ctx);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext;
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            throw log.entry("truststore_config_create_ssl_socket_factory_failure")
                    .context(ctx)
                    .with("bypassValidation", bypassValidation)
                    .with("storePath", storePath)
                    .with("storeType", storeType)
                    .error(e, TrustStoreException::new);
        }
    }

    /**
     * With bypass, returns the values() array of TrustAllCertificates, which holds its single
     * constant. Otherwise the code loads the store with the configured type and password, and the
     * SunX509 factory derives trust managers from it. Any failure, such as an unknown type, a
     * wrong password or an unreadable file, is logged and rethrown as TrustStoreException.
     */
    private TrustManager[] createTrustManagers(final TracingContext ctx) {
        if (bypassValidation) {
            return TrustAllCertificates.values();
        } else {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
                KeyStore keyStore = KeyStore.getInstance(storeType);
                // The stream is closed right after load, because the KeyStore keeps its entries in
                // memory and the factory init below no longer needs the file.
                try (InputStream storeIS = Files.newInputStream(storePath)) {
                    char[] storePasswordCharArray = (storePassword != null) ? storePassword.toCharArray() : null;
                    keyStore.load(storeIS, storePasswordCharArray);
                }
                trustManagerFactory.init(keyStore);
                return trustManagerFactory.getTrustManagers();
            } catch (Exception e) {
                throw log.entry("truststore_config_create_trust_managers_failure")
                        .context(ctx)
                        .with("bypassValidation", bypassValidation)
                        .with("storePath", storePath)
                        .with("storeType", storeType)
                        .error(e, TrustStoreException::new);
            }
        }
    }

    public static final class Builder {
        private Path storePath;
        private String storeType;
        private String storePassword;
        private boolean bypassValidation;

        public Builder storePath(Path storePath) {
            this.storePath = storePath;
            return this;
        }

        /**
         * Paths.get may throw InvalidPathException for malformed text; a null string clears the
         * path instead of failing.
         */
        public Builder storePath(String storePath) { return storePath(storePath != null ? Paths.get(storePath) : null);  }

        public Builder storeType(String storeType) {
            this.storeType = storeType;
            return this;
        }

        public Builder storePassword(String storePassword) {
            this.storePassword = storePassword;
            return this;
        }

        public Builder bypassValidation(boolean bypassValidation) {
            this.bypassValidation = bypassValidation;
            return this;
        }

        public Builder bypassValidation(String bypassValidation) {
            return bypassValidation(Boolean.parseBoolean(bypassValidation));
        }

        @Nullable
        @SuppressWarnings("DuplicateBranchesInSwitch")
        public TrustStoreConfig build() {
            // Without bypass and without a path, no custom trust is wanted, so no config object is
            // produced.
            if (!bypassValidation && storePath == null) {
                return null; // <- By default we assume the host trust store does the job
            } else {
                // The store checks are skipped if the bypass option is enabled
                String truststoreType = storeType != null ? storeType : storeTypeFromExtension(storePath);
                // Checks run in this order: existence, regular file, readability, then type, so a
                // missing file is reported before an unguessable extension. With bypass none of
                // them run, and the path and type may be null because the store is never opened.
                if (!bypassValidation) {
                    if (!Files.exists(storePath))
                        throw new TrustStorePathMissingException("truststore_config_store_path_doesnt_exist '" + storePath + '\'');
                    if (!Files.isRegularFile(storePath))
                        throw new TrustStorePathMissingException("truststore_config_store_path_isnt_regular_file '" + storePath + '\'');
                    if (!Files.isReadable(storePath))
                        throw new TrustStorePathMissingException("truststore_config_store_path_cant_be_read '" + storePath + '\'');
                    if (truststoreType == null)
                        throw new CantGuessStoreTypeException("truststore_config_cannot_guess_store " + storePath);
                }
                return new TrustStoreConfig(storePath, truststoreType, storePassword, bypassValidation);
            }
        }

        /**
         * Only the text after the last dot of the file name counts, lowercased; "Trust.Store.PFX"
         * gives "pfx" and so PKCS12. The result is null for a name with no dot, one ending in a
         * dot, an unknown extension, or a path with no file name such as a root.
         */
        @Nullable
        private static String storeTypeFromExtension(@Nullable Path storePath) {
            if (storePath == null)
                return null;
            Path fileName = storePath.getFileName();
            if (fileName == null)
                return null;
            String fileNameAsString = fileName.toString();
            int lastDotIndex = fileNameAsString.lastIndexOf('.');
            if (lastDotIndex >= 0) {
                String extension = fileNameAsString.substring(lastDotIndex + 1).toLowerCase(Locale.ROOT);
                switch (extension) {
                    case "pfx":
                    case "p12":
                    case "pkcs12":
                        return "PKCS12";
                    case "jks":
                        return "JKS";
                }
            }
            return null;
        }

    }

    /**
     * Trust manager whose check methods never throw, so every client or server chain passes;
     * createTrustManagers returns it only when bypass is set.
     */
    private enum TrustAllCertificates implements X509TrustManager {
        INSTANCE;

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certs, String authType) { }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType) { }
    }

    /**
     * Verifier that returns true for any host and session; only createHostnameVerifier hands it
     * out, and only when bypass is set.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private enum TrustAllHostNameVerifier implements HostnameVerifier {
        INSTANCE;

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

}
