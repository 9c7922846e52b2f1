// Stand-in for the scanner's API (the scanner can't be had here): what a connector collects.
package almero.connector.source;

public record ConnectorType(String name) {

    public static ConnectorType dataset() {
        return new ConnectorType("dataset");
    }
}
