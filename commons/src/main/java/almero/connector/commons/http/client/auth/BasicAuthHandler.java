package almero.connector.commons.http.client.auth;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import almero.connector.jdk.PropertyValueMap;

/**
 * Adds the HTTP Basic {@code Authorization} header of the configured credentials to each request.
 */
public final class BasicAuthHandler {
    /**
     * The full header value is computed once when the handler is created and reused for every
     * request.
     */
    private final String authorization;

    private BasicAuthHandler(String authorization) {
        this.authorization = authorization;
    }

    /**
     * A missing username or password becomes an empty string, so a header is always built. The
     * credentials are encoded as UTF-8 before Base64.
     */
    public static BasicAuthHandler of(PropertyValueMap configuration) {
        String credentials = configuration.get(BasicAuthConfiguration.USERNAME).orElse("")
                + ':' + configuration.get(BasicAuthConfiguration.PASSWORD).orElse("");
        return new BasicAuthHandler("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
    }

    public void authenticate(HttpURLConnection connection) {
        connection.setRequestProperty("Authorization", authorization);
    }
}
