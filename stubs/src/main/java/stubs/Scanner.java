// Stand-in for the data catalog's scanner, the host that loads connector plug-ins (it can't be had here).
// It does the scanner's part and no more: loads the plug-in jars of a folder with PF4J, takes each JConnectorFactory
// extension, prints its configuration, builds a connection's configuration from a .properties file keyed by the
// form's property keys, prints the inventory, extracts and prints each dataset, then closes the connector.
// Usage: Scanner <plug-in folder> <connection .properties>
package stubs;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.pf4j.DefaultPluginManager;
import org.pf4j.PluginManager;
import org.pf4j.PluginWrapper;

import almero.connector.jdk.JConnectorFactory;
import almero.connector.jdk.JDatasetCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.SourceConnectionConfigurationProperty;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourceSection;
import almero.connector.source.StringSourceTechnicalMetadata;
import almero.connector.source.ZeePath;
import almero.connector.spi.SourceConnectorConfiguration;

public final class Scanner {

    public static void main(String[] args) throws IOException {
        run(Path.of(args[0]), Path.of(args[1]), System.out);
    }

    public static void run(Path pluginFolder, Path connectionFile, PrintStream out) throws IOException {
        Properties connection = new Properties();
        try (Reader in = Files.newBufferedReader(connectionFile)) {
            connection.load(in);
        }
        String connectionName = connectionFile.getFileName().toString().replaceAll("\\.properties$", "");
        PluginManager plugins = new DefaultPluginManager(pluginFolder);
        plugins.loadPlugins();
        plugins.startPlugins();
        try {
            for (PluginWrapper plugin : plugins.getStartedPlugins()) {
                out.println("Plug-in " + plugin.getPluginId() + " " + plugin.getDescriptor().getVersion());
                for (JConnectorFactory factory : plugins.getExtensions(JConnectorFactory.class, plugin.getPluginId()))
                    scan(factory, connection, connectionName, out);
            }
        } finally {
            plugins.stopPlugins();
        }
    }

    private static void scan(JConnectorFactory factory, Properties connection, String connectionName, PrintStream out) {
        SourceConnectorConfiguration configuration = factory.configuration();
        out.println("Connector " + configuration.id().value() + " (" + configuration.connectorType().name() + ")");
        out.println("  Form " + configuration.dataStorageForm().label());
        PropertyValueMap values = PropertyValueMap.create();
        for (SourceSection section : configuration.dataStorageForm().sections()) {
            out.println("    " + section.label() + ": " + section.properties().stream()
                    .map(property -> property.key().value()).collect(Collectors.joining(", ")));
            for (SourceConnectionConfigurationProperty property : section.properties()) {
                String value = connection.getProperty(property.key().value());
                if (value != null)
                    values.put(property, value);
            }
        }
        out.println("  Technical metadata: " + configuration.technicalMetadata().stream()
                .map(StringSourceTechnicalMetadata::label).collect(Collectors.joining(", ")));

        try (JDatasetCollect connector = factory.newConnector(values, connectionName)) {
            List<ZeePath> paths = new ArrayList<>();
            connector.doInventory().forEachRemaining(sourcePath -> paths.add(sourcePath.path()));
            out.println("Inventory");
            paths.forEach(path -> out.println("  " + path));
            for (ZeePath path : paths)
                for (SourceItem item : connector.doExtractItems(path))
                    print(item, configuration.technicalMetadata(), out);
        }
    }

    private static void print(SourceItem item, List<StringSourceTechnicalMetadata> technicalMetadata, PrintStream out) {
        out.println("Dataset " + item.name() + " (" + item.nativePath() + "): " + item.description());
        for (StringSourceTechnicalMetadata metadata : technicalMetadata)
            out.println("  " + metadata.label() + ": " + item.technicalMetadata().get(metadata).orElse(""));
        for (SourceField field : item.fields())
            out.println("  Field " + field.nativeIndex() + " " + field.key() + ": " + field.nativeType() + " -> " + field.dataType()
                    + (field.multivalued() ? ", multivalued" : "") + (field.description().isEmpty() ? "" : " (" + field.description() + ")"));
    }
}
