package almero.connector.commons.log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs named entries, with their tracing context and values, through SLF4J.
 * The {@code error} forms that take an exception factory return the exception to throw.
 */
public final class SimpleLogger {
    private final Logger logger;

    private SimpleLogger(Logger logger) {
        this.logger = logger;
    }

    public static SimpleLogger of(Class<?> type) {
        return new SimpleLogger(LoggerFactory.getLogger(type));
    }

    public Entry entry(String name) {
        return new Entry(name);
    }

    /**
     * This is a builder for one log line. The values map is unsynchronized, so use a fresh entry
     * for each line.
     */
    public final class Entry {
        private final String name;
        private TracingContext context;
        /**
         * A LinkedHashMap keeps values in the order they were added. Adding a key again replaces
         * its value but keeps its first position.
         */
        private final Map<String, Object> values = new LinkedHashMap<>();

        private Entry(String name) {
            this.name = name;
        }

        public Entry context(TracingContext context) {
            this.context = context;
            return this;
        }

        public Entry with(String key, Object value) {
            values.put(key, value);
            return this;
        }

        /**
         * The level is checked first so that message() is built only when debug output is on.
         */
        public void debug() {
            if (logger.isDebugEnabled())
                logger.debug(message());
        }

        public void info() {
            logger.info(message());
        }

        public void warn() {
            logger.warn(message());
        }

        public void error() {
            logger.error(message());
        }

        public void error(Throwable cause) {
            logger.error(message(), cause);
        }

        /**
         * Logs the message and returns the exception built from the same text, so callers write
         * "throw log.entry(...).error(X::new)". Nothing is thrown here.
         */
        public <E extends Throwable> E error(Function<String, E> exception) {
            String message = message();
            logger.error(message);
            return exception.apply(message);
        }

        public <E extends Throwable> E error(Throwable cause, BiFunction<String, Throwable, E> exception) {
            String message = message();
            logger.error(message, cause);
            return exception.apply(message, cause);
        }

        /**
         * Format is the name, then " [context]" if a context is set, then " key=value" for each
         * value in insertion order. Example: "test_io n=1".
         */
        private String message() {
            StringBuilder message = new StringBuilder(name);
            if (context != null)
                message.append(" [").append(context).append(']');
            values.forEach((key, value) -> message.append(' ').append(key).append('=').append(value));
            return message.toString();
        }
    }
}
