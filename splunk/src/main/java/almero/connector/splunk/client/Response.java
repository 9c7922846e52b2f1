/*
 * Immutable top-level JSON reply from the Splunk listing endpoints, bound by Jackson through
 * ImmutableResponse.
 */
package almero.connector.splunk.client;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableResponse.class)
@JsonDeserialize(as = ImmutableResponse.class)
@Value.Immutable
public interface Response {
    String getOrigin();

    String getUpdated();

    /**
     * Holds one element per listed application or data model.
     */
    List<ImmutableModelEntry> getEntry();
}
