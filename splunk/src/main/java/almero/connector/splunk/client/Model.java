/*
 * Immutable data model parsed from the JSON in an entry's content description; Jackson binds it
 * through the generated ImmutableModel.
 */
package almero.connector.splunk.client;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableModel.class)
@JsonDeserialize(as = ImmutableModel.class)
@Value.Immutable
public interface Model {
    String getModelName();

    String getDisplayName();

    String getDescription();

    /**
     * Each dataset here becomes one source path under its application and model.
     */
    List<ImmutableDataset> getObjects();
}
