// Stand-in for the scanner's API (the scanner can't be had here): a text technical metadata of extracted datasets.
package almero.connector.source;

import java.util.UUID;

public record StringSourceTechnicalMetadata(UUID id, String label, boolean required) {
}
