// Stand-in for the scanner's API (the scanner can't be had here): the key of a configuration property.
package almero.connector.config;

public record ConfigPropertyKey(String value) {

    public static ConfigPropertyKey of(String value) {
        return new ConfigPropertyKey(value);
    }
}
