// Stand-in for the scanner's API (the scanner can't be had here): an extracted dataset.
package almero.connector.source;

import java.util.List;

import almero.connector.jdk.PropertyValueMap;

public record SourceItem(String name, ZeePath nativePath, String description, List<SourceField> fields,
                         PropertyValueMap technicalMetadata) {
}
