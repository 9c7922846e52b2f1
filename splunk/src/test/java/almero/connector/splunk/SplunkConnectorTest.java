/*
 * Tests SplunkConnectorFactory and the connectors it creates against local SplunkServer instances.
 * A single server, started once over a temporary copy of the sample data plus a model file that is
 * not JSON, is shared by all tests and stopped after the last one. The tests that need more pages
 * of results or HTTPS start their own server and stop it in finally. The helper methods build
 * basic-auth configurations, and inventory opens a connector, collects escaped paths and closes it
 * again, so each call uses a fresh connection.
 */
package almero.connector.splunk;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almero.connector.ConnectorConfigurationException;
import almero.connector.commons.api.TrustStoreConfig;
import almero.connector.commons.http.client.ProxyConfiguration;
import almero.connector.commons.http.client.RestClientConfiguration;
import almero.connector.commons.http.client.auth.BasicAuthConfiguration;
import almero.connector.jdk.JDataType;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourceSection;
import almero.connector.source.StringSourceTechnicalMetadata;
import almero.connector.source.ZeePath;
import almero.connector.spi.SourceConnectorConfiguration;
import stubs.SplunkServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SplunkConnectorTest {
    /**
     * A single factory is shared; each test gets its own connectors from newConnector.
     */
    private static final SplunkConnectorFactory factory = new SplunkConnectorFactory();
    /**
     * The order matters: assertEquals on lists compares element by element, so Order must come
     * before Order_Item.
     */
    private static final List<String> SHOP_DATASETS = List.of("shop_analytics/Web_Orders/Order", "shop_analytics/Web_Orders/Order_Item");

    @TempDir
    static Path dir;
    private static HttpServer splunk;

    /** The stand-in serves the sample data, with a model that is not JSON beside it. */
    @BeforeAll
    static void startSplunk() throws Exception {
        // A relative path resolves against the working directory, so the test expects to run from
        // the splunk module folder.
        Path sample = Path.of("../stubs/sample");
        // Files.walk gives each directory before its contents, so targets exist before files are
        // copied into them; the first element is the sample folder itself, which relativizes to an
        // empty path and so becomes dir/data.
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : files.collect(Collectors.toList()))
                Files.copy(file, dir.resolve("data").resolve(sample.relativize(file).toString()));
        }
        // This extra model lets the inventory test and the extraction test show that a file that
        // is not JSON is skipped and not reported as an error.
        Files.writeString(dir.resolve("data/shop_analytics/broken.json"), "this is not JSON");
        // The server serves the copy, so the extra file never lands in the sample folder that
        // ScannerIT also reads.
        splunk = SplunkServer.start(0, dir.resolve("data"), "admin", "changeme", null, null);
    }

    @AfterAll
    static void stopSplunk() {
        splunk.stop(0);
    }

    /**
     * put returns the same map, so callers chain more puts to add settings or to replace one, such
     * as the password in the 401 test.
     */
    static PropertyValueMap configuration(String endpoint) {
        return PropertyValueMap.create()
                .put(RestClientConfiguration.API_ENDPOINT, endpoint)
                .put(BasicAuthConfiguration.USERNAME, "admin")
                .put(BasicAuthConfiguration.PASSWORD, "changeme");
    }

    /**
     * The port is read from the bound server because the servers are started on port 0.
     */
    static String endpoint(String scheme, HttpServer server) {
        return scheme + "://localhost:" + server.getAddress().getPort();
    }

    static List<String> inventory(PropertyValueMap configuration) {
        try (SplunkConnector connector = factory.newConnector(configuration, "test")) {
            List<String> paths = new ArrayList<>();
            // escapedValue joins segments with '/', giving strings such as
            // shop_analytics/Web_Orders/Order.
            connector.doInventory().forEachRemaining(path -> paths.add(path.path().escapedValue()));
            return paths;
        }
    }

    @Test
    void configurationDescribesTheConnectorAndItsForm() {
        SourceConnectorConfiguration configuration = factory.configuration();
        assertEquals("splunk", configuration.id().value());
        assertEquals("dataset", configuration.connectorType().name());
        assertEquals("Parameters", configuration.dataStorageForm().label());
        // Sections and their keys are compared in order, so reordering the form breaks this test.
        assertEquals(List.of(
                        "Connection: [api.endpoint, auth.basic.username, auth.basic.password]",
                        "Truststore: [tls.truststore.path, tls.truststore.password, tls.truststore.type, tls.bypass_certificate_validation]",
                        "Proxy: [proxy.host, proxy.port]"),
                configuration.dataStorageForm().sections().stream().map(SplunkConnectorTest::describe).collect(Collectors.toList()));
        assertEquals(List.of("Display Name", "Model Name", "Comments", "Modification Date"),
                configuration.technicalMetadata().stream().map(StringSourceTechnicalMetadata::label).collect(Collectors.toList()));
    }

    private static String describe(SourceSection section) {
        return section.label() + ": " + section.properties().stream().map(property -> property.key().value()).collect(Collectors.toList());
    }

    @Test
    void inventorySkipsBuiltInApplicationsAndModelsThatAreNotJson() {
        assertEquals(SHOP_DATASETS, inventory(configuration(endpoint("http", splunk))));
    }

    @Test
    void inventoryAndExtractionGoPastSplunksDefaultPageOf30Entries() throws Exception {
        // The loop runs for i = 0 through 30 inclusive and writes 31 models, m00 to m30, one more
        // than the default page, each holding a single dataset d.
        Files.createDirectories(dir.resolve("many/app"));
        for (int i = 0; i <= 30; i++)
            Files.writeString(dir.resolve(String.format("many/app/m%02d.json", i)), "{\"modelName\": \"m\", \"displayName\": \"m\", \"description\": \"\", "
                    + "\"objects\": [{\"objectName\": \"d\", \"displayName\": \"d\", \"parentName\": \"BaseEvent\", \"comment\": \"\", \"fields\": []}]}");
        HttpServer many = SplunkServer.start(0, dir.resolve("many"), "admin", "changeme", null, null);
        PropertyValueMap configuration = configuration(endpoint("http", many));
        try (SplunkConnector connector = factory.newConnector(configuration, "test")) {
            // Exactly 31 paths are expected, so the connector has to fetch a second page to get
            // here; inventory opens its own connector beside the one held open here.
            assertEquals(31, inventory(configuration).size());
            // m30 is the 31st model and is listed only on the second page, so extraction must page
            // as well.
            assertEquals("d", connector.doExtractItems(ZeePath.from("app/m30/d").get()).iterator().next().name());
        } finally {
            many.stop(0);
        }
    }

    @Test
    void extractionGivesTheDatasetWithItsFields() {
        // The trailing '/' checks that an endpoint ending in a slash still builds correct request
        // URLs.
        try (SplunkConnector connector = factory.newConnector(configuration(endpoint("http", splunk) + "/"), "test")) {
            ZeePath orderPath = ZeePath.from(SHOP_DATASETS.get(0)).get();
            List<SourceItem> orders = new ArrayList<>();
            connector.doExtractItems(orderPath).forEach(orders::add);
            assertEquals(1, orders.size());
            SourceItem order = orders.get(0);
            assertEquals("Order", order.name());
            assertEquals(orderPath, order.nativePath());
            assertEquals("One event per order", order.description());
            // Each line is index, key, native type, data type, multivalued and description; an
            // empty description leaves a trailing space.
            assertEquals(List.of(
                    "0 _time timestamp Date false When the order was placed",
                    "1 order_id string String false Order number",
                    "2 client_ip ipv4 String false ",
                    "3 amount number Double false Total in euros",
                    "4 paid boolean Boolean false ",
                    "5 tags string String true Campaign tags"), describe(order.fields()));
            PropertyValueMap metadata = order.technicalMetadata();
            assertEquals("Orders", metadata.get(SplunkMetadata.DISPLAY_NAME).get());
            assertEquals("Web_Orders", metadata.get(SplunkMetadata.MODEL_NAME).get());
            assertEquals("One event per order", metadata.get(SplunkMetadata.COMMENTS).get());
            // Only the shape of the date is checked, because the value comes from the served data.
            assertTrue(metadata.get(SplunkMetadata.MODIFICATION_DATE).get().matches("\\d{4}-\\d\\d-\\d\\dT.*"));

            SourceItem item = connector.doExtractItems(ZeePath.from(SHOP_DATASETS.get(1)).get()).iterator().next();
            // objectCount maps to Integer, and a type not in the mapping maps to Unknown.
            assertEquals(List.of("0 product string String false ", "1 quantity number Double false ",
                    "2 Order_Item objectCount Integer false ", "3 unknown_kind undefined Unknown false "), describe(item.fields()));
        }
    }

    private static List<String> describe(List<SourceField> fields) {
        return fields.stream()
                .map(f -> f.nativeIndex() + " " + f.key() + " " + f.nativeType() + " " + f.dataType() + " " + f.multivalued() + " " + f.description())
                .collect(Collectors.toList());
    }

    @Test
    void extractionOfAPathThatNamesNoDatasetIsEmpty() {
        try (SplunkConnector connector = factory.newConnector(configuration(endpoint("http", splunk)), "test")) {
            // The five paths have too few segments, too many, an unknown object, an unknown model
            // and a model that is not JSON. Each must give an empty result, not an exception, and
            // List.of() equals the result only if it is itself a List.
            assertEquals(List.of(), connector.doExtractItems(ZeePath.from("shop_analytics/Web_Orders").get()));
            assertEquals(List.of(), connector.doExtractItems(ZeePath.from("shop_analytics/Web_Orders/Order/x").get()));
            assertEquals(List.of(), connector.doExtractItems(ZeePath.from("shop_analytics/Web_Orders/Refund").get()));
            assertEquals(List.of(), connector.doExtractItems(ZeePath.from("shop_analytics/Gone/Order").get()));
            assertEquals(List.of(), connector.doExtractItems(ZeePath.from("shop_analytics/broken/Order").get()));
        }
    }

    @Test
    void closeClosesTheRestClient() {
        SplunkConnector connector = factory.newConnector(configuration(endpoint("http", splunk)), "test");
        connector.close();
        // After close the connector must refuse further calls with IllegalStateException.
        assertThrows(IllegalStateException.class, connector::doInventory);
    }

    @Test
    void aTrustStoreThatDoesNotExistIsAConfigurationError() {
        // The missing truststore must fail when the connector is created, not at the first
        // request, and the message starts with the property key.
        ConnectorConfigurationException error = assertThrows(ConnectorConfigurationException.class, () -> factory.newConnector(
                configuration(endpoint("https", splunk)).put(TrustStoreConfig.TLS_PATH_CONF, dir.resolve("missing.p12").toString()), "test"));
        assertTrue(error.getMessage().startsWith("tls.truststore.path: "));
    }

    @Test
    void wrongCredentialsGiveStatus401() {
        RuntimeException error = assertThrows(RuntimeException.class,
                () -> inventory(configuration(endpoint("http", splunk)).put(BasicAuthConfiguration.PASSWORD, "wrong")));
        // The message must hold the status and the full URL of the first inventory request,
        // including output_mode=json.
        assertTrue(error.getMessage().contains("status=401 url=" + endpoint("http", splunk) + "/servicesNS/admin?output_mode=json"), error.getMessage());
    }

    @Test
    void requestsGoThroughTheConfiguredProxy() {
        assertEquals(SHOP_DATASETS, inventory(configuration("http://splunk.invalid:8089")
                .put(ProxyConfiguration.HOST, "127.0.0.1")
                .put(ProxyConfiguration.PORT, String.valueOf(splunk.getAddress().getPort()))));
    }

    @Test
    void httpsWithTheServersCertificateInTheTrustStoreOrWithBypass() throws Exception {
        Path keystore = dir.resolve("splunk.p12");
        // The JDK's own keytool makes a self-signed key pair for CN=localhost with SAN
        // dns:localhost, valid for two days, in a PKCS12 file that serves as both the server
        // keystore and the client truststore.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "splunk", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "PKCS12", "-keystore", keystore.toString(), "-storepass", "changeit")
                .inheritIO().start();
        // A nonzero exit means there is no keystore, so the test stops here before starting the
        // server.
        assertEquals(0, keytool.waitFor());
        HttpServer https = SplunkServer.start(0, dir.resolve("data"), "admin", "changeme", keystore, "changeit");
        try {
            assertEquals(SHOP_DATASETS, inventory(configuration(endpoint("https", https))
                    .put(TrustStoreConfig.TLS_PATH_CONF, keystore.toString())
                    .put(TrustStoreConfig.TLS_PASSWORD_CONF, "changeit")));
            assertEquals(SHOP_DATASETS, inventory(configuration(endpoint("https", https).replace("localhost", "127.0.0.1"))
                    .put(TrustStoreConfig.TLS_BYPASS_CONF, "true")));
            // Without a truststore the self-signed certificate is not trusted, so the request
            // fails with a rest_client_get_failure message.
            RuntimeException untrusted = assertThrows(RuntimeException.class, () -> inventory(configuration(endpoint("https", https))));
            assertTrue(untrusted.getMessage().startsWith("rest_client_get_failure"));
        } finally {
            https.stop(0);
        }
    }
}
