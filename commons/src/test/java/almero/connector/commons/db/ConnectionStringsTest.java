package almero.connector.commons.db;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import almero.connector.commons.util.Pair;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConnectionStringsTest {

    @Test
    void parsesKnownKeysWithQuotedValues() {
        // Keys are trimmed and lower-cased, and a doubled quote inside quotes stands for one
        // quote. Password does not appear in the result.
        assertEquals(Map.of("server", "db.local", "port", "1433", "database", "my \"sales\"", "user id", "it's me"),
                ConnectionStrings.parseMap("Server = db.local; Port=1433;Database=\"my \"\"sales\"\"\";User Id='it''s me';Password=secret"));
        assertEquals(List.of(Pair.of("data source name", "warehouse"), Pair.of("dsn", "x")),
                ConnectionStrings.parsePairList("Data Source Name=warehouse;DSN=x"));
        // A semicolon inside quotes belongs to the value and does not separate entries.
        assertEquals(Map.of("server", "a;b", "database", "c;d"), ConnectionStrings.parseMap("Server=\"a;b\";Database='c;d'"));
        // The proxy keys are not kept, only host.
        assertEquals(Map.of("host", "acct.example.com"), ConnectionStrings.parseMap("Host=acct.example.com;ProxyHost=proxy;ProxyPort=8080"));
    }

    @Test
    void filePathsAreKeptWhole() {
        // A bare file path is kept whole under "file", even when it contains "=".
        assertEquals(Map.of("file", "/var/data/db=1.sqlite"), ConnectionStrings.parseMap("/var/data/db=1.sqlite"));
        assertEquals(Map.of("file", "C:\\data\\host=a.mdb"), ConnectionStrings.parseMap("C:\\data\\host=a.mdb"));
    }
}
