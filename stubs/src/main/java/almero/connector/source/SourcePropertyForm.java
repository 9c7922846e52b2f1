// Stand-in for the scanner's API (the scanner can't be had here): the form that configures a connection.
package almero.connector.source;

import java.util.List;
import java.util.UUID;

public record SourcePropertyForm(UUID id, String label, List<SourceSection> sections) {
}
