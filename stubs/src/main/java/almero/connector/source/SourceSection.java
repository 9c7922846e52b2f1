// Stand-in for the scanner's API (the scanner can't be had here): a section of a configuration form.
package almero.connector.source;

import java.util.List;

public record SourceSection(String label, List<SourceConnectionConfigurationProperty> properties) {
}
