package almero.connector.commons.log;

import java.io.IOException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class SimpleLoggerTest {
    private static final SimpleLogger log = SimpleLogger.of(SimpleLoggerTest.class);

    @Test
    void errorReturnsTheExceptionNamingEntryContextAndValues() {
        IllegalStateException exception = log.entry("test_failure")
                .context(TracingContext.newConnector("prod"))
                .with("url", "https://splunk/")
                .with("status", 401)
                .error(IllegalStateException::new);
        // Values appear after the bracketed context, in the order they were added.
        assertEquals("test_failure [action=new_connector connection=prod] url=https://splunk/ status=401", exception.getMessage());

        IOException cause = new IOException("refused");
        IllegalStateException wrapped = log.entry("test_io").with("n", 1).error(cause, IllegalStateException::new);
        // Without a context there are no brackets. The cause is passed through unchanged to the
        // exception.
        assertEquals("test_io n=1", wrapped.getMessage());
        assertSame(cause, wrapped.getCause());
    }
}
