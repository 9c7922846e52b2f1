/*
 * Renders an Instant as UTC text to the second; it is placed in UTC first because the pattern's
 * fields need a zoned date-time.
 */
package almero.connector.commons.util;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public class DateUtil {

    private static final DateTimeFormatter displayFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /// Format an `Instant` for display (UTC)
    public static String display(final Instant instant) {
        return displayFormat.format(instant.atZone(ZoneOffset.UTC));
    }
}
