// Stand-in for the scanner's API (the scanner can't be had here): a field of an extracted dataset.
package almero.connector.source;

import almero.connector.jdk.JDataType;

public record SourceField(String name, String key, int nativeIndex, String nativeType, JDataType dataType,
                          String description, boolean multivalued) {
}
