// Stand-in for the scanner's API (the scanner can't be had here): a path in a source, made of non-empty segments.
// Its escaped value joins the segments with '/', a '/' or '\' inside a segment escaped by '\'.
package almero.connector.source;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class ZeePath {
    private final List<String> parts;

    private ZeePath(List<String> parts) {
        this.parts = List.copyOf(parts);
    }

    public static Optional<ZeePath> from(List<String> parts) {
        if (parts.isEmpty() || parts.stream().anyMatch(part -> part == null || part.isEmpty()))
            return Optional.empty();
        return Optional.of(new ZeePath(parts));
    }

    public static Optional<ZeePath> from(String escapedValue) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < escapedValue.length(); i++) {
            char c = escapedValue.charAt(i);
            if (c == '\\' && i + 1 < escapedValue.length()) {
                part.append(escapedValue.charAt(++i));
            } else if (c == '/') {
                parts.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        parts.add(part.toString());
        return from(parts);
    }

    public String escapedValue() {
        return parts.stream()
                .map(part -> part.replace("\\", "\\\\").replace("/", "\\/"))
                .collect(Collectors.joining("/"));
    }

    public List<String> partsAsStringJavaList() {
        return parts;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZeePath && parts.equals(((ZeePath) o).parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }

    @Override
    public String toString() {
        return escapedValue();
    }
}
