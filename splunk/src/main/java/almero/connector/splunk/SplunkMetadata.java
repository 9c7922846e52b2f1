/*
 * Declares the four technical metadata attributes attached to each Splunk dataset. Each is a
 * required string keyed by a fixed UUID and carries a display label. The modification date is also
 * kept as a string. The connector factory registers these, and the connector fills them.
 */
package almero.connector.splunk;

import java.util.UUID;

import almero.connector.jdk.ConnectorBuilders;
import almero.connector.source.StringSourceTechnicalMetadata;

public final class SplunkMetadata {
    public static final StringSourceTechnicalMetadata DISPLAY_NAME =
        ConnectorBuilders.requiredStringData(UUID.fromString("006774ba-06bb-4573-b4e6-63175f7fbf22"), "Display Name");
    public static final StringSourceTechnicalMetadata MODEL_NAME =
        ConnectorBuilders.requiredStringData(UUID.fromString("687f1f04-020a-44d8-a251-f813ac4e51cb"), "Model Name");

    public static final StringSourceTechnicalMetadata COMMENTS =
        ConnectorBuilders.requiredStringData(UUID.fromString("68355269-50c8-4068-969a-55acbcfc7b98"), "Comments");
    public static final StringSourceTechnicalMetadata MODIFICATION_DATE =
        ConnectorBuilders.requiredStringData(UUID.fromString("5ad88084-4e8a-47c6-8fda-cbb6e0044022"), "Modification Date");
}
