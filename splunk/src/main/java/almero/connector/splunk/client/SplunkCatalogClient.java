package almero.connector.splunk.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import almero.connector.commons.http.client.RestClient;
import almero.connector.commons.log.SimpleLogger;
import almero.connector.commons.log.TracingContext;
import almero.connector.commons.util.Pair;
import almero.connector.commons.zeepath.ZeePaths;
import almero.connector.source.SourcePath;

/**
 * Reads Splunk applications and their data models through the given RestClient. Closing this
 * client closes that RestClient.
 */
public class SplunkCatalogClient implements Closeable {

  private final RestClient client;

  // Splunk API endpoint for application and data model
  private static final String API_APPLICATIONS = "/servicesNS/admin";
  /**
   * A data model path is built as API_APPLICATIONS + "/" + app + this suffix. For example,
   * "shop_analytics" gives "/servicesNS/admin/shop_analytics/datamodel/model".
   */
  private static final String API_DATAMODEL_SUFFIX = "/datamodel/model";

  // Simple logger to trace code
  private static final SimpleLogger log = SimpleLogger.of(SplunkCatalogClient.class);

  // ObjectMapper to un-marshal the model, ignoring unknown properties
  private static final ObjectMapper jsonSerializer =
      new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  /**
   * application names we do not process.
   */
  private static final List<String> applicationNameFilter =
      Arrays.asList(
          "alert_logevent",
          "alert_webhook",
          "appsbrowser",
          "introspection_generator_addon",
          "journald_input",
          "launcher",
          "learned",
          "python_upgrade_readiness_app",
          "search",
          "splunk-dashboard-studio",
          "splunk_archiver",
          "splunk_enterprise_on_docker",
          "splunk_essentials_8_2",
          "splunk_gdi",
          "splunk_httpinput",
          "splunk_instrumentation",
          "splunk_internal_metrics",
          "splunk_metrics_workspace",
          "splunk_monitoring_console",
          "splunk_rapid_diag",
          "splunk_secure_gateway",
          "user-prefs");
  /**
   * list of parameters with the query to get the json format, and every entry (Splunk gives 30 by default).
   */
  private static final List<Pair<String, String>> paramsJson =
      Pair.listBuilder("output_mode", "json").add("count", "0").build();

  public SplunkCatalogClient(RestClient client) {
    this.client = client;
  }

  /**
   * call the API to get the list of 'applications' in Splunk.
   * @param ctx to manage the call and the log
   * @return  List of Application name from Splunk
   */
  public List<String> getApplicationNameList(TracingContext ctx) {
    ImmutableResponse applications =
        client.get(
            ctx,
            API_APPLICATIONS,
            paramsJson,
            new TypeReference<ImmutableResponse>() {});

    log.entry("splunk_applications").with("applications", applications).context(ctx).info();

    // A null response gives an empty list, and null entries are dropped, so callers never see a
    // null name.
    return applications != null
        ? applications.getEntry().stream()
            .filter(Objects::nonNull)
            .map(ImmutableModelEntry::getName)
            .collect(Collectors.toList())
        : Collections.emptyList();
  }

  /**
   * Call the SPLUNK API to get the list of data model by application.
   * @param ctx ctx to manage the call and the log
   * @param applicationName application name to search the datamodel
   * @return  Response from SPLUNK API contains the source and the datamodel
   */
  public ImmutableResponse getDataModelList(TracingContext ctx, String applicationName) {
    String resourcePath = API_APPLICATIONS + "/" + applicationName + API_DATAMODEL_SUFFIX;

    ImmutableResponse dataModel =
        client.get(ctx, resourcePath, paramsJson, ImmutableResponse.class);

    log.entry("splunk_datamodel").with("datamodel", dataModel).context(ctx).info();
    return dataModel;
  }

  /**
   * Parse the data model held as JSON in the description of the entry content.
   *
   * @param ctx ctx to manage the log
   * @param entry model entry returned by the Splunk API
   * @return the parsed model, or null if the content is missing or invalid
   */
  public ImmutableModel getDatamodelFromResponse(TracingContext ctx, ImmutableModelEntry entry) {
    // The entry must not be null. A missing content is logged and turns into null.
    ImmutableContent content = entry.getContent();

    if (content == null) {
      log.entry("splunk_datamodel_content_not_found").context(ctx).with("entry", entry).warn();
      return null;
    }

    String description = content.getDescription();

    // The model is JSON text held inside the description string. Unknown properties are ignored by
    // jsonSerializer.
    try {
      return jsonSerializer.readValue(description, ImmutableModel.class);
    } catch (JsonProcessingException exception) {
      log.entry("splunk_invalid_datamodel_content")
          .context(ctx)
          .with("datamodel_content", description)
          .error(exception);
      // Callers must check for null, because unparsable JSON is logged and not thrown.
      return null;
    }
  }

  @Override
  public void close() throws IOException {
    client.close();
  }

  /**
   * Gives one source path per dataset, shaped as app/model/object (for example
   * shop_analytics/Web_Orders/Order), in the order the API returns them.
   */
  public List<SourcePath> getDatasetFromApplications(TracingContext ctx) {
    // List the applications
    List<String> listApp = this.getApplicationNameList(ctx);
    List<SourcePath> inventoryList = new ArrayList<>();
    // filter out the excluded applications
    listApp = listApp.stream().filter(app -> !applicationNameFilter.contains(app)).collect(Collectors.toList());

    // for each  application we will get the list of datamodel
    for (String appName : listApp) {
      ImmutableResponse dataModel = this.getDataModelList(ctx, appName);

      // for each datamodel we will get the detail
      for (ImmutableModelEntry entry : dataModel.getEntry()) {
        ImmutableModel dataModelContent = getDatamodelFromResponse(ctx, entry);
        // Models that cannot be parsed, or that have no objects, add nothing. They are logged but
        // do not stop the scan.
        if (dataModelContent != null && dataModelContent.getObjects() != null) {

          for (ImmutableDataset dataset : dataModelContent.getObjects()) {
            inventoryList.add(
                ZeePaths.sourcePath(
                    new ItemRef(appName, entry.getName(), dataset.getObjectName())
                        .toZeePath()));
          }
        }
      }
    }
    return inventoryList;
  }

  /**
   * Get the datamodel from its ItemRef.
   *
   * @param ctx sync action context used for logging.
   * @param itemRef item reference which needs to be parse into an item for Splunk API.
   * @return ImmutableModelEntry for the full datamodel knowing its Item Reference.
   */
  public ImmutableModelEntry getDatamodelFromItemRef(TracingContext ctx, ItemRef itemRef) {
    // Get the model entry from Splunk API call for the application
    Optional<ImmutableModelEntry> dataModelEntry =
        this.getDataModelList(ctx, itemRef.getApplicationName()).getEntry().stream()
            .filter(dataModel -> dataModel.getName().equals(itemRef.getModelName()))
            .findFirst();

    // The first entry whose name equals the model name exactly is used. When there is none, a
    // warning is logged and null is returned.
    if (dataModelEntry.isPresent()) {
      return dataModelEntry.get();
    } else {
      log.entry("splunk_datamodel_not_found").context(ctx).with("path", itemRef.toZeePath()).warn();
    }
    return null;
  }
}
