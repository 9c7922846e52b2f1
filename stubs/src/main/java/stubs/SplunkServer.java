// Stand-in for a Splunk server's REST API (no Splunk server can be had here), on a loopback port.
// It serves a data folder in which <app>/<model>.json is one data model of one application:
//   GET /servicesNS/admin                        an entry per application folder
//   GET /servicesNS/admin/<app>/datamodel/model  an entry per model file, its JSON text as content.description
// As Splunk does, it gives at most 30 entries unless the query's count asks for another number (0: all of them).
// It checks the Basic credentials it was given (401 otherwise), answers 404 for an unknown application,
// and serves HTTPS instead of HTTP when given a PKCS12 keystore.
// Usage: SplunkServer <port> <data folder> <username> <password> [<keystore> <keystore password>]
package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SplunkServer {
    private static final String APPLICATIONS = "/servicesNS/admin";
    private static final Pattern MODELS = Pattern.compile(APPLICATIONS + "/([^/.][^/]*)/datamodel/model");
    private static final Pattern COUNT = Pattern.compile("(?:^|&)count=(\\d+)");
    private static final ObjectMapper json = new ObjectMapper();

    private final Path data;
    private final String authorization;

    private SplunkServer(Path data, String username, String password) {
        this.data = data;
        this.authorization = "Basic " + Base64.getEncoder().encodeToString((username + ':' + password).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]), args[2], args[3],
                args.length > 5 ? Path.of(args[4]) : null, args.length > 5 ? args[5] : null);
        System.out.println("Splunk stand-in serving " + args[1] + " on port " + server.getAddress().getPort());
    }

    /** Starts the stand-in on the given loopback port (0: any free one), over HTTPS when a keystore is given. */
    public static HttpServer start(int port, Path data, String username, String password, Path keystore, String keystorePassword) throws Exception {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server;
        if (keystore == null) {
            server = HttpServer.create(address, 0);
        } else {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) {
                store.load(in, keystorePassword.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(store, keystorePassword.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server = https;
        }
        SplunkServer splunk = new SplunkServer(data, username, password);
        server.createContext(APPLICATIONS, splunk::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        String origin = (exchange.getHttpContext().getServer() instanceof HttpsServer ? "https" : "http")
                + "://" + exchange.getRequestHeaders().getFirst("Host") + path;
        Matcher models = MODELS.matcher(path);
        String query = exchange.getRequestURI().getQuery();
        // Splunk also accepts session and bearer tokens in Authorization; this stub takes only the
        // Basic credentials it was given.
        if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, Map.of("messages", List.of(Map.of("type", "WARN", "text", "call not properly authenticated"))));
        } else if (path.equals(APPLICATIONS)) {
            send(exchange, 200, response(origin, page(list(data, Files::isDirectory), query), false));
        } else if (models.matches() && Files.isDirectory(data.resolve(models.group(1)))) {
            send(exchange, 200, response(origin, page(list(data.resolve(models.group(1)), file -> file.toString().endsWith(".json")), query), true));
        } else {
            send(exchange, 404, Map.of("messages", List.of(Map.of("type", "ERROR", "text", "Not Found"))));
        }
    }

    private static List<Path> list(Path folder, Predicate<Path> filter) throws IOException {
        try (Stream<Path> files = Files.list(folder)) {
            return files.filter(filter).sorted().toList();
        }
    }

    /** The first entries, as many as the query's count asks for: 30 by default, all of them for 0. */
    private static List<Path> page(List<Path> files, String query) {
        Matcher count = COUNT.matcher(query == null ? "" : query);
        // Splunk also reads an offset parameter to start a page further on; this stub ignores it
        // and always starts at the first entry.
        int limit = count.find() ? Integer.parseInt(count.group(1)) : 30;
        return limit == 0 || limit >= files.size() ? files : files.subList(0, limit);
    }

    /** An entry per file: an application folder, or a model file with its JSON text as content. */
    private static Map<String, Object> response(String origin, List<Path> files, boolean withContent) throws IOException {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Path file : files) {
            String name = file.getFileName().toString().replaceAll("\\.json$", "");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("name", name);
            entry.put("id", origin + '/' + name);
            entry.put("updated", Files.getLastModifiedTime(file).toInstant().toString());
            entry.put("author", "admin");
            if (withContent)
                entry.put("content", Map.of("description", Files.readString(file)));
            entries.add(entry);
        }
        return Map.of("origin", origin, "updated", Instant.now().toString(), "entry", entries);
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = json.writeValueAsBytes(body);
        // Splunk answers an Atom XML feed unless output_mode=json is asked for; this stub always
        // answers JSON, whatever the query.
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
