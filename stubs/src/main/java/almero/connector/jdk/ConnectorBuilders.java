// Stand-in for the scanner's API (the scanner can't be had here): builders of what a connector describes and extracts.
package almero.connector.jdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import almero.connector.config.ConfigPropertyKey;
import almero.connector.source.ConnectorId;
import almero.connector.source.ConnectorType;
import almero.connector.source.PasswordSourceConnectionConfigurationProperty;
import almero.connector.source.SourceConnectionConfigurationProperty;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePropertyForm;
import almero.connector.source.SourceSection;
import almero.connector.source.StringSourceConnectionConfigurationProperty;
import almero.connector.source.StringSourceTechnicalMetadata;
import almero.connector.source.ZeePath;
import almero.connector.spi.SourceConnectorConfiguration;

public final class ConnectorBuilders {

    private ConnectorBuilders() {}

    public static StringSourceConnectionConfigurationProperty stringConfig(UUID id, ConfigPropertyKey key, String label) {
        return new StringSourceConnectionConfigurationProperty(id, key, label);
    }

    public static PasswordSourceConnectionConfigurationProperty passwordConfig(UUID id, ConfigPropertyKey key, String label) {
        return new PasswordSourceConnectionConfigurationProperty(id, key, label);
    }

    public static StringSourceTechnicalMetadata requiredStringData(UUID id, String label) {
        return new StringSourceTechnicalMetadata(id, label, true);
    }

    public static ConfigurationBuilder sourceConnectorConfiguration(ConnectorId id) {
        return new ConfigurationBuilder(id);
    }

    public static FormBuilder sourcePropertyForm(UUID id) {
        return new FormBuilder(id);
    }

    public static SectionBuilder sourceSection(String label) {
        return new SectionBuilder(label);
    }

    public static DatasetBuilder sourceDataset(String name) {
        return new DatasetBuilder(name);
    }

    public static FieldBuilder sourceField(String name) {
        return new FieldBuilder(name);
    }

    public static final class ConfigurationBuilder {
        private final ConnectorId id;
        private ConnectorType connectorType;
        private Class<?> connectorClass;
        private SourcePropertyForm dataStorageForm;
        private final List<StringSourceTechnicalMetadata> technicalMetadata = new ArrayList<>();

        private ConfigurationBuilder(ConnectorId id) {
            this.id = id;
        }

        public ConfigurationBuilder connectorType(ConnectorType connectorType) {
            this.connectorType = connectorType;
            return this;
        }

        public ConfigurationBuilder connectorClass(Class<? extends JDatasetCollect> connectorClass) {
            this.connectorClass = connectorClass;
            return this;
        }

        public ConfigurationBuilder dataStorageForm(SourcePropertyForm dataStorageForm) {
            this.dataStorageForm = dataStorageForm;
            return this;
        }

        public ConfigurationBuilder technicalMetadata(StringSourceTechnicalMetadata metadata) {
            technicalMetadata.add(metadata);
            return this;
        }

        public SourceConnectorConfiguration build() {
            return new SourceConnectorConfiguration(id, connectorType, connectorClass, dataStorageForm, List.copyOf(technicalMetadata));
        }
    }

    public static final class FormBuilder {
        private final UUID id;
        private String label;
        private final List<SourceSection> sections = new ArrayList<>();

        private FormBuilder(UUID id) {
            this.id = id;
        }

        public FormBuilder label(String label) {
            this.label = label;
            return this;
        }

        public FormBuilder section(SourceSection section) {
            sections.add(section);
            return this;
        }

        public SourcePropertyForm build() {
            return new SourcePropertyForm(id, label, List.copyOf(sections));
        }
    }

    public static final class SectionBuilder {
        private final String label;
        private final List<SourceConnectionConfigurationProperty> properties = new ArrayList<>();

        private SectionBuilder(String label) {
            this.label = label;
        }

        public SectionBuilder property(SourceConnectionConfigurationProperty property) {
            properties.add(property);
            return this;
        }

        public SourceSection build() {
            return new SourceSection(label, List.copyOf(properties));
        }
    }

    public static final class DatasetBuilder {
        private final String name;
        private ZeePath nativePath;
        private String description;
        private List<SourceField> fields = List.of();
        private PropertyValueMap technicalMetadata = PropertyValueMap.create();

        private DatasetBuilder(String name) {
            this.name = name;
        }

        public DatasetBuilder nativePath(ZeePath nativePath) {
            this.nativePath = nativePath;
            return this;
        }

        public DatasetBuilder fields(List<SourceField> fields) {
            this.fields = List.copyOf(fields);
            return this;
        }

        public DatasetBuilder description(String description) {
            this.description = description;
            return this;
        }

        public DatasetBuilder technicalMetadata(PropertyValueMap technicalMetadata) {
            this.technicalMetadata = technicalMetadata;
            return this;
        }

        public SourceItem build() {
            return new SourceItem(name, nativePath, description, fields, technicalMetadata);
        }
    }

    public static final class FieldBuilder {
        private final String name;
        private String key;
        private int nativeIndex;
        private String nativeType;
        private JDataType dataType;
        private String description;
        private boolean multivalued;

        private FieldBuilder(String name) {
            this.name = name;
        }

        public FieldBuilder key(String key) {
            this.key = key;
            return this;
        }

        public FieldBuilder nativeIndex(int nativeIndex) {
            this.nativeIndex = nativeIndex;
            return this;
        }

        public FieldBuilder nativeType(String nativeType) {
            this.nativeType = nativeType;
            return this;
        }

        public FieldBuilder dataType(JDataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public FieldBuilder description(String description) {
            this.description = description;
            return this;
        }

        public FieldBuilder multivalued(boolean multivalued) {
            this.multivalued = multivalued;
            return this;
        }

        public SourceField build() {
            return new SourceField(name, key, nativeIndex, nativeType, dataType, description, multivalued);
        }
    }
}
