/*
 * Converts between file paths, lists of segment strings, escaped native strings, ZeePath and
 * SourcePath values. Every native string comes from ZeePath's escaped form.
 */
package almero.connector.commons.zeepath;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

public class ZeePaths {

    @NotNull
    public static ZeePath zeePath(Path filePath) {
        return ZeePath.from(nativePath(filePath)).get();
    }

    @NotNull
    public static ZeePath zeePath(List<String> segments) {
        return ZeePath.from(segments).get();
    }

    @NotNull
    public static String nativePath(Path filePath) {
        List<String> segments = new ArrayList<>();
        for (Path name : filePath) segments.add(name.toString());
        return zeePath(segments).escapedValue();
    }

    @NotNull
    public static String nativePath(List<String> segments) {
        return zeePath(segments).escapedValue();
    }

    @NotNull
    public static SourcePath sourcePath(@NotNull ZeePath path, @Nullable String label) {
        // A null label selects the SourcePath factory that takes only the path.
        return label != null ? SourcePath.apply(path, label) : SourcePath.apply(path);
    }

    @NotNull
    public static SourcePath sourcePath(@NotNull ZeePath path) {
        return SourcePath.apply(path);
    }

    @NotNull
    public static List<String> segments(@NotNull ZeePath path) {
        return path.partsAsStringJavaList();
    }
}
