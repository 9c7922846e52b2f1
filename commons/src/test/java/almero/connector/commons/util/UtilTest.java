package almero.connector.commons.util;

import java.net.URLClassLoader;
import java.net.URL;
import java.time.Instant;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UtilTest {

    @Test
    void fixContextClassLoaderSetsThenRestoresIt() {
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        // This loader has no URLs and a null parent, so it differs from the one that loaded
        // ClassLoaders and the switch can be observed.
        ClassLoader other = new URLClassLoader(new URL[0], null);
        thread.setContextClassLoader(other);
        try {
            // During the call, the context loader is the one that loaded ClassLoaders.
            assertSame(ClassLoaders.class.getClassLoader(),
                    ClassLoaders.fixContextClassLoader(() -> Thread.currentThread().getContextClassLoader()));
            // The exception passes through unchanged, and the previous loader is still restored
            // afterwards.
            assertThrows(IllegalStateException.class, () -> ClassLoaders.fixContextClassLoader(() -> {
                throw new IllegalStateException();
            }));
            assertSame(other, thread.getContextClassLoader());
        } finally {
            // Restores the thread's original loader so later tests on this thread are not
            // affected.
            thread.setContextClassLoader(previous);
        }
    }

    @Test
    void dateUtilDisplaysInUtc() {
        // This instant falls on the previous UTC day: 01:05 at +02:00 is 23:05 UTC on Feb 29.
        assertEquals("2024-02-29 23:05:09", DateUtil.display(Instant.parse("2024-03-01T01:05:09+02:00")));
    }

    @Test
    void objectUtil() {
        assertEquals("b", ObjectUtil.defaultTo(null, "b"));
        assertEquals("a", ObjectUtil.defaultTo("a", "b"));
        assertEquals("b", ObjectUtil.firstNonNull(null, "b", "c"));
        // When every argument is null, the result is null.
        assertNull(ObjectUtil.firstNonNull((String) null));
        assertEquals(3, ObjectUtil.apply("abc", String::length));
        assertNull(ObjectUtil.apply((String) null, String::length));
    }

    @Test
    void stringUtil() {
        assertEquals("  a\n  b", StringUtil.indent("a\nb", 2));
        assertEquals("a", StringUtil.indent("a", 0));
        // Null input stays null rather than becoming an empty string.
        assertNull(StringUtil.indent(null, 2));
        assertTrue(StringUtil.allEmpty(null, ""));
        assertTrue(StringUtil.anyEmpty("a", ""));
        assertFalse(StringUtil.noneEmpty("a", null));
        assertNull(StringUtil.emptyToNull(""));
        assertEquals("", StringUtil.nullToEmpty(null));
        assertEquals("d", StringUtil.defaultTo("", "d"));
        assertEquals("d", StringUtil.defaultGet(null, () -> "d"));
        assertEquals("v", StringUtil.defaultGet("v", () -> "d"));
        assertEquals("b", StringUtil.firstNonEmpty(null, "", "b"));
        assertNull(StringUtil.firstNonEmpty("", null));
    }
}
