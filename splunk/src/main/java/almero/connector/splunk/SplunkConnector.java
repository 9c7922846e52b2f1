/*
 * Implements a dataset connector on top of a SplunkCatalogClient. Inventory returns the dataset
 * paths the client reads from applications. Extraction parses a path into an ItemRef, and
 * getDataset uses it to fetch the data model entry and then the full model. It picks the object
 * whose name matches the ref and converts it with toSourceItem and getSourceFields, so getDataset
 * yields at most one item. The client and connection code are shared by every call, and close
 * releases the client.
 */
package almero.connector.splunk;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.zeepath.ZeePathProcessor;
import almero.connector.jdk.ConnectorBuilders;
import almero.connector.jdk.JDatasetCollect;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.SourceField;
import almero.connector.source.SourceItem;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;
import almero.connector.splunk.client.ImmutableDataset;
import almero.connector.splunk.client.ImmutableField;
import almero.connector.splunk.client.ImmutableModel;
import almero.connector.splunk.client.ImmutableModelEntry;
import almero.connector.splunk.client.ItemRef;
import almero.connector.splunk.client.SplunkCatalogClient;

public class SplunkConnector extends JDatasetCollect {

    private static final SimpleLogger log = SimpleLogger.of(SplunkConnector.class);

    private final SplunkCatalogClient client;
    /**
     * The connection code tags tracing contexts and log entries, including the close-failure log.
     */
    private final String connectionCode;

    public SplunkConnector(SplunkCatalogClient client, String connectionCode) {
        this.client = client;
        this.connectionCode = connectionCode;
    }

    @Override
    public void close() {
        // Exceptions from client.close are logged with the connection code and not rethrown.
        try {
            client.close();
        } catch (Exception e) {
            log.entry("splunk_connector_close_failed")
               .with("connection_code", connectionCode)
               .error(e);
        }

    }

    @Override
    public Iterator<SourcePath> doInventory() {
        TracingContext ctx = TracingContext.inventory(connectionCode);
        log.entry("splunk_inventory_start").context(ctx).info();

        // The list comes straight from the client, and the returned iterator walks that list.
        List<SourcePath> inventoryList = client.getDatasetFromApplications(ctx);
        return inventoryList.iterator();
    }

    @Override
    public Iterable<SourceItem> doExtractItems(ZeePath path) {
        // Extraction also uses an inventory tracing context. The processor lambda below captures
        // ctx, so the per-item lookup logs under it.
        TracingContext ctx = TracingContext.inventory(connectionCode);
        log.entry("splunk_extract_items_start").context(ctx).info();

        // The processor parses the path with ItemRef.of and hands the ref to getDataset.
        // defaultResult supplies an empty list as the fallback result.
        ZeePathProcessor<ItemRef, List<SourceItem>> processor =
                ZeePathProcessor.builder("splunk_extract_item")
                .parser(ItemRef::of)
                .processor((itemRef) -> this.getDataset(ctx, itemRef))
                .defaultResult(Collections::emptyList)
                .build();

        return processor.process(ctx, path);
    }

    private List<SourceItem> getDataset(TracingContext ctx, ItemRef ref) {

        ImmutableModelEntry datamodel = client.getDatamodelFromItemRef(ctx, ref);
        // When the model entry is null, the second client call is skipped. A missing entry and a
        // null model both end in an empty list.
        ImmutableModel model = datamodel == null ? null : client.getDatamodelFromResponse(ctx, datamodel);
        if(model == null) {
            return Collections.emptyList();
        }

        // This is a linear, exact, case-sensitive match on object name, and the first match wins.
        // For a ref naming "Web" among objects "Web" and "Web_Errors", only "Web" is converted.
        for(ImmutableDataset splunkTable : model.getObjects()) {
            if(splunkTable.getObjectName().equals(ref.getDatasetName())) {
                return toSourceItem(ctx, ref, datamodel, splunkTable);
            }
        }

        return Collections.emptyList();
    }

    /**
     * Builds one dataset item whose native path is the ref's ZeePath and whose description is the
     * table comment. Its technical metadata carries the display name, model name, comment and the
     * model's update time.
     */
    public List<SourceItem> toSourceItem(TracingContext ctx,
                                         ItemRef itemRef,
                                         ImmutableModelEntry dataModel,
                                         ImmutableDataset table) {
        // If either the entry or the table is null, an error is logged without context and an
        // empty list is returned instead of a singleton.
        if(dataModel != null && table != null) {

            log.entry("splunk_client_toDataset").context(ctx)
                .with("dataModel", dataModel)
                .with("table", table)
                .debug();

            // These four keys are the ones SplunkConnectorFactory declares as technical metadata,
            // so both lists are kept in step.
            PropertyValueMap technicalMetaDatas = PropertyValueMap
                .create()
                .put(SplunkMetadata.DISPLAY_NAME, table.getDisplayName())
                .put(SplunkMetadata.MODEL_NAME, dataModel.getName())
                .put(SplunkMetadata.COMMENTS, table.getComment())
                .put(SplunkMetadata.MODIFICATION_DATE, dataModel.getUpdated());

            SourceItem sourceDataset =
                ConnectorBuilders.sourceDataset(table.getObjectName())
                    .nativePath(itemRef.toZeePath())
                    .fields(getSourceFields(table.getFields()))
                    .description(table.getComment())
                    .technicalMetadata(technicalMetaDatas)
                    .build();

            return Collections.singletonList(sourceDataset);
        }
        else {
            log.entry("splunk_client_dataset_failed")
                .error();
            return Collections.emptyList();
        }
    }

    private List<SourceField> getSourceFields(List<ImmutableField> fields) {

        // Null fields are dropped before an index is assigned, so nativeIndex counts only kept
        // fields. For [a, null, b], a gets 0 and b gets 1. The AtomicInteger acts as a counter
        // that the lambda can change, and the sequential stream keeps list order.
        AtomicInteger index = new AtomicInteger();

        return fields
            .stream()
            .filter(Objects::nonNull)
            .map(field ->
                ConnectorBuilders.sourceField(field.getFieldName())
                    .key(field.getFieldName())
                    .nativeIndex(index.getAndIncrement())
                    .nativeType(field.getType())
                    .dataType(FieldType.nativeToDataType(field.getType()))
                    .description(field.getComment())
                    .multivalued(field.getMultivalue())
                    .build())
            .collect(Collectors.toList());
    }
}
