package almero.connector.commons.api;

import java.net.URI;

import org.junit.jupiter.api.Test;

import almero.connector.commons.log.TracingContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ApiUrlTest {
    private final TracingContext ctx = TracingContext.inventory("test");

    @Test
    void normalizeEndsThePathWithASlash() {
        // A URL with no path gets "/". When a query is present, the slash goes at the end of the
        // path, before the query.
        assertEquals(URI.create("https://splunk:8089/"), ApiUrl.normalize(ctx, URI.create("https://splunk:8089")));
        assertEquals(URI.create("https://splunk/api/?q=1"), ApiUrl.normalize(ctx, URI.create("https://splunk/api?q=1")));
        assertEquals(URI.create("https://splunk/api/"), ApiUrl.normalize(ctx, URI.create("https://splunk/api/")));
        // The host contains an underscore, which java.net.URI parses as a registry authority with
        // no host. The URL must still normalize.
        assertEquals(URI.create("https://splunk_host:8089/api/"), ApiUrl.normalize(ctx, URI.create("https://splunk_host:8089/api")));
    }

    @Test
    void relativeAndOpaqueUrlsAreRefused() {
        IllegalArgumentException relative = assertThrows(IllegalArgumentException.class,
                () -> ApiUrl.normalize(ctx, URI.create("splunk/api")));
        // The message begins with the entry name, then the bracketed context, then the url value,
        // in SimpleLogger's format.
        assertTrue(relative.getMessage().startsWith("api_url_normalize_relative_url [action=inventory connection=test] url=splunk/api"));
        IllegalArgumentException opaque = assertThrows(IllegalArgumentException.class,
                () -> ApiUrl.normalize(ctx, URI.create("mailto:admin@splunk")));
        assertTrue(opaque.getMessage().startsWith("api_url_normalize_opaque_url"));
    }
}
