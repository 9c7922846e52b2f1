/*
 * Runs the packaged plug-in end to end: it starts a SplunkServer on a free port over the sample
 * data and points a copy of the sample connection properties at it. It then runs Scanner over
 * target/plugins and checks the printed report for the plug-in header, the inventory, one dataset
 * and one field. It also checks which classes the built jar bundles and which it leaves out, and
 * it stops the server in a finally block.
 */
package almero.connector.splunk;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Scanner;
import stubs.SplunkServer;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScannerIT {

    @Test
    void theScannerLoadsThePackagedPlugInThenListsAndExtractsTheDatasets(@TempDir Path dir) throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress() below;
        // with no keystore and password the server is reached over plain http, as in
        // SplunkConnectorTest.
        HttpServer splunk = SplunkServer.start(0, Path.of("../stubs/sample"), "admin", "changeme", null, null);
        try {
            Path connection = dir.resolve("sample.properties");
            // The sample file names localhost:8089, and only that exact text is rewritten to the
            // chosen port; otherwise the scanner would call port 8089.
            Files.writeString(connection, Files.readString(Path.of("../stubs/sample.properties"))
                    .replace("localhost:8089", "localhost:" + splunk.getAddress().getPort()));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The stream flushes on each write and encodes UTF-8, the same charset used to decode
            // the bytes on the next line.
            Scanner.run(Path.of("target/plugins"), connection, new PrintStream(out, true, StandardCharsets.UTF_8));
            String printed = out.toString(StandardCharsets.UTF_8);

            assertTrue(printed.startsWith("Plug-in splunk 1.0.0\nConnector splunk (dataset)\n  Form Parameters\n"), printed);
            assertTrue(printed.contains("Inventory\n  shop_analytics/Web_Orders/Order\n  shop_analytics/Web_Orders/Order_Item\n"), printed);
            assertTrue(printed.contains("Dataset Order (shop_analytics/Web_Orders/Order): One event per order\n"
                    + "  Display Name: Orders\n  Model Name: Web_Orders\n"), printed);
            assertTrue(printed.contains("  Field 5 tags: string -> String, multivalued (Campaign tags)\n"), printed);

            // The jar name must carry the same version, 1.0.0, that the report header above
            // prints.
            try (JarFile jar = new JarFile("target/plugins/splunk-plugin-1.0.0.jar")) {
                assertNotNull(jar.getEntry("almero/connector/commons/http/client/RestClient.class"));
                assertNotNull(jar.getEntry("com/fasterxml/jackson/databind/ObjectMapper.class"));
                // The client and Jackson classes must be inside the jar, while each of these three
                // must be absent from it.
                for (String hostClass : List.of("almero/connector/jdk/JConnectorFactory.class", "org/pf4j/Plugin.class", "org/slf4j/Logger.class"))
                    assertNull(jar.getEntry(hostClass), hostClass);
            }
        } finally {
            splunk.stop(0);
        }
    }
}
