// Stand-in for the scanner's API (the scanner can't be had here): a path found by an inventory, with an optional label.
package almero.connector.source;

public record SourcePath(ZeePath path, String label) {

    public static SourcePath apply(ZeePath path) {
        return new SourcePath(path, null);
    }

    public static SourcePath apply(ZeePath path, String label) {
        return new SourcePath(path, label);
    }
}
