/*
 * Immutable JSON-bound description of one object in a Splunk data model, built through the
 * generated ImmutableDataset. SplunkConnector matches it by object name and turns its fields into
 * source fields.
 */
package almero.connector.splunk.client;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableDataset.class)
@JsonDeserialize(as = ImmutableDataset.class)
public interface Dataset {

    String getObjectName();

    //Alternate dataset name
    String getDisplayName();

    String getParentName();

    String getComment();

    //Corresponds to columns
    List<ImmutableField> getFields();
}
