/*
 * Immutable JSON-bound value holding one description. Jackson goes through the generated
 * ImmutableContent, whose builder rejects a null description.
 */
package almero.connector.splunk.client;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;
import org.jetbrains.annotations.NotNull;

@Value.Immutable
@JsonSerialize(as = ImmutableContent.class)
@JsonDeserialize(as = ImmutableContent.class)
public interface Content {

    @NotNull
    String getDescription();
}
