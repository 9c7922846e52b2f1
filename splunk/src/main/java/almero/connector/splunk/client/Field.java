/*
 * Immutable JSON-bound description of one dataset field. SplunkConnector reads its name, type,
 * comment and multivalue flag, and FieldType maps the type string.
 */
package almero.connector.splunk.client;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableField.class)
@JsonDeserialize(as = ImmutableField.class)
public interface Field {

    String getFieldName();

    String getOwner();

    String getType();

    boolean getRequired();

    boolean getMultivalue();

    boolean getHidden();

    boolean getEditable();

    String getDisplayName();

    String getComment();

}
