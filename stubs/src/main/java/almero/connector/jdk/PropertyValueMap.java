// Stand-in for the scanner's API (the scanner can't be had here): values keyed by configuration properties
// or technical metadata.
package almero.connector.jdk;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class PropertyValueMap {
    private final Map<Object, String> values = new LinkedHashMap<>();

    public static PropertyValueMap create() {
        return new PropertyValueMap();
    }

    public PropertyValueMap put(Object property, String value) {
        values.put(property, value);
        return this;
    }

    public Optional<String> get(Object property) {
        return Optional.ofNullable(values.get(property));
    }
}
