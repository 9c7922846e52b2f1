// Stand-in for the scanner's API (the scanner can't be had here): what a connector factory describes of itself.
package almero.connector.spi;

import java.util.List;

import almero.connector.source.ConnectorId;
import almero.connector.source.ConnectorType;
import almero.connector.source.SourcePropertyForm;
import almero.connector.source.StringSourceTechnicalMetadata;

public record SourceConnectorConfiguration(ConnectorId id, ConnectorType connectorType, Class<?> connectorClass,
                                           SourcePropertyForm dataStorageForm,
                                           List<StringSourceTechnicalMetadata> technicalMetadata) {
}
