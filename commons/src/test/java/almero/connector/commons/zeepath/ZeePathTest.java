package almero.connector.commons.zeepath;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import almero.connector.commons.log.TracingContext;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ZeePathTest {

    private static String table(ZeePath path) {
        List<String> segments = ZeePaths.segments(path);
        // Throwing InvalidZeePathException makes the parser report the path as invalid instead of
        // failing.
        if (segments.size() != 2) throw new InvalidZeePathException("two segments expected");
        return segments.get(1);
    }

    @Test
    void zeePathsAndFactory() {
        // A slash inside a name is escaped with a backslash so the name stays one segment.
        assertEquals("sales/2024\\/q1", ZeePathFactory.jdbcDataset("sales", "2024/q1"));
        assertEquals("p/d/t", ZeePathFactory.bigQueryOrganization("p", "d", "t"));
        assertEquals("d/t", ZeePathFactory.bigQueryProject("d", "t"));
        ZeePath fromFile = ZeePaths.zeePath(Paths.get("data", "a\\b", "c.csv"));
        assertEquals(List.of("data", "a\\b", "c.csv"), ZeePaths.segments(fromFile));
        // A backslash in a file name is doubled in the native path, while the segments keep it
        // single.
        assertEquals("data/a\\\\b/c.csv", ZeePaths.nativePath(Paths.get("data", "a\\b", "c.csv")));
        ZeePath path = ZeePaths.zeePath(List.of("app", "model"));
        assertEquals(SourcePath.apply(path, "label"), ZeePaths.sourcePath(path, "label"));
        // A null label gives the SourcePath built from the path alone.
        assertEquals(SourcePath.apply(path), ZeePaths.sourcePath(path, null));
    }

    @Test
    void zeePathParserSupportsIgnoresOrRefuses() {
        // Names removed by the filter are reported as ignored, not invalid.
        ZeePathParser<String> parser = ZeePathParser.of(ZeePathTest::table).filter(name -> !name.startsWith("tmp_"));
        ParsedRef<String> supported = parser.parse(ZeePaths.zeePath(List.of("s", "orders")));
        assertTrue(supported.isSupported());
        assertEquals("orders", supported.get());
        // A supported ref has no exception, and asking for one throws.
        assertThrows(java.util.NoSuchElementException.class, supported::getException);

        ParsedRef<String> ignored = parser.parse(ZeePaths.zeePath(List.of("s", "tmp_x")));
        assertTrue(ignored.isIgnored());
        assertThrows(java.util.NoSuchElementException.class, ignored::get);

        ParsedRef<String> invalid = parser.parse(ZeePaths.zeePath(List.of("s")));
        assertTrue(invalid.isInvalid());
        // An invalid ref keeps the exception the parser threw.
        assertEquals("two segments expected", invalid.getException().getMessage());
        assertFalse(invalid.isSupported());
    }

    @Test
    void zeePathProcessorGivesTheDefaultUnlessSupported() {
        List<String> processed = new ArrayList<>();
        ZeePathProcessor<String, String> processor = ZeePathProcessor.builder("test_process")
                .parser(ZeePathTest::table)
                .filter(name -> !name.startsWith("tmp_"))
                .processor(name -> {
                    processed.add(name);
                    return name.toUpperCase();
                })
                .defaultResult(() -> "none")
                .build();
        TracingContext ctx = TracingContext.inventory("test");
        assertEquals("ORDERS", processor.process(ctx, ZeePaths.zeePath(List.of("s", "orders"))));
        // Ignored and invalid paths both return the default. The processor runs only for supported
        // paths.
        assertEquals("none", processor.process(ctx, ZeePaths.zeePath(List.of("s", "tmp_x"))));
        assertEquals("none", processor.process(ctx, ZeePaths.zeePath(List.of("a", "b", "c"))));
        assertEquals(List.of("orders"), processed);

        ZeePathProcessor<String, String> noDefault = ZeePathProcessor.builder("test_process")
                .parser((c, path) -> table(path)).processor(name -> name).build();
        // Without a default result, an unsupported path gives null.
        assertNull(noDefault.process(ctx, ZeePaths.zeePath(List.of("x"))));
    }
}
