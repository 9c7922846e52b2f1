// Stand-in for the scanner's API (the scanner can't be had here): the id of a connector.
package almero.connector.source;

public record ConnectorId(String value) {
}
