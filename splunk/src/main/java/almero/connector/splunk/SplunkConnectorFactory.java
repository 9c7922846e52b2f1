/*
 * Registers the Splunk connector as a pf4j extension and describes it to the host. configuration
 * declares the connector id, the dataset type and the connector class. It also declares a
 * parameter form with connection, truststore and proxy sections, plus four technical metadata
 * keys. newConnector builds a REST client from the supplied property map with basic
 * authentication, proxy and truststore settings. It wraps that client in a SplunkCatalogClient and
 * returns a SplunkConnector labelled with the given name.
 */
package almero.connector.splunk;

import java.util.UUID;

import org.pf4j.Extension;

import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.http.client.Proxy;
import almero.connector.commons.http.client.ProxyConfiguration;
import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.http.client.RestClientConfiguration;
import almero.connector.commons.http.client.auth.BasicAuthConfiguration;
import almero.connector.commons.http.client.auth.BasicAuthHandler;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JConnectorFactory;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.ConnectorId;
import almero.connector.source.ConnectorType;
import almero.connector.spi.SourceConnectorConfiguration;
import almero.connector.splunk.client.SplunkCatalogClient;

@Extension
public class SplunkConnectorFactory extends JConnectorFactory {

    private static final SimpleLogger log = SimpleLogger.of(SplunkConnectorFactory.class);
    private static final ConnectorId CONNECTOR_ID = new ConnectorId("splunk");

    @Override
    public SourceConnectorConfiguration configuration() {
        // Each call builds a fresh description. The connector class given here is the type that
        // newConnector returns.
        return
            ConnectorBuilders.sourceConnectorConfiguration(CONNECTOR_ID)
                .connectorType(ConnectorType.dataset())
                .connectorClass(SplunkConnector.class)
                .dataStorageForm(
                    ConnectorBuilders.sourcePropertyForm(UUID.fromString("8c790e6f-5e22-4a70-8d25-de88f02039b7"))
                        .label("Parameters")
                        .section(
                            ConnectorBuilders.sourceSection("Connection")
                                .property(RestClientConfiguration.API_ENDPOINT)
                                .property(BasicAuthConfiguration.USERNAME)
                                .property(BasicAuthConfiguration.PASSWORD)
                                .build())
                        .section(
                            ConnectorBuilders.sourceSection("Truststore")
                                .property(TrustStoreConfig.TLS_PATH_CONF)
                                .property(TrustStoreConfig.TLS_PASSWORD_CONF)
                                .property(TrustStoreConfig.TLS_TYPE_CONF)
                                .property(TrustStoreConfig.TLS_BYPASS_CONF)
                                .build())
                        .section(ProxyConfiguration.section())
                        .build()
                )
                .technicalMetadata(SplunkMetadata.DISPLAY_NAME)
                .technicalMetadata(SplunkMetadata.MODEL_NAME)
                .technicalMetadata(SplunkMetadata.COMMENTS)
                .technicalMetadata(SplunkMetadata.MODIFICATION_DATE)
                .build();
    }

    @Override
    public SplunkConnector newConnector(PropertyValueMap configuration, String name) {
        // The name is used both for the tracing context and as the connection code that
        // SplunkConnector puts in its logs.
        TracingContext ctx = TracingContext.newConnector(name);

        log.entry("splunk_new_connector").context(ctx).info();

        // Each connector gets its own RestClient. Authentication, proxy and truststore settings
        // all come from the same configuration map.
        final RestClient restClient = RestClient
            .builder(ctx, "splunk_rest_client")
            .configuration(configuration)
            .authHandler(BasicAuthHandler.of(configuration))
            .proxy(Proxy.builder().configuration(configuration).build())
            .trustStoreConfig(TrustStoreConfig.of(configuration))
            .build();

        final SplunkCatalogClient catalogClient = new SplunkCatalogClient(restClient);

        log.entry("splunk_new_connector_created").context(ctx).info();

        return new SplunkConnector(catalogClient, name);
    }
}
