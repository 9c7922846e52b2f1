/*
 * Immutable entry of a Splunk listing reply; Jackson binds it through the generated
 * ImmutableModelEntry.
 */
package almero.connector.splunk.client;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;
import org.jetbrains.annotations.Nullable;

@JsonSerialize(as = ImmutableModelEntry.class)
@JsonDeserialize(as = ImmutableModelEntry.class)
@Value.Immutable
public interface ModelEntry {
    String getName();

    String getId();

    @Nullable
    String getUpdated();

    /**
     * When null, getDatamodelFromResponse logs a warning and returns null instead of parsing.
     */
    @Nullable
    ImmutableContent getContent();

    @Nullable
    String getAuthor();
}
