/*
 * Holds three non-null names (application, model and dataset) and converts between them and a
 * ZeePath of exactly three segments. of reads the segments in that order, and toZeePath writes
 * them back in the same order. Equality and hashing use all three names.
 */
package almero.connector.splunk.client;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.zeepath.InvalidZeePathException;
import almero.connector.commons.zeepath.ZeePaths;
import almero.connector.source.ZeePath;

public class ItemRef {
    @NotNull
    private final String applicationName;
    @NotNull
    private final String modelName;
    @NotNull
    private final String datasetName;

    public ItemRef(@NotNull String applicationName, @NotNull String modelName, @NotNull String datasetName) {
        this.applicationName = Objects.requireNonNull(applicationName);
        this.modelName = Objects.requireNonNull(modelName);
        this.datasetName = Objects.requireNonNull(datasetName);
    }

    /**
     * A path with two or four segments throws InvalidZeePathException instead of yielding a
     * partial reference.
     */
    public static ItemRef of(ZeePath zeepath) {
        final List<String> elements = ZeePaths.segments(zeepath);
        if (elements.size() != 3) throw new InvalidZeePathException("splunk_zeepath_malformed");
        return new ItemRef(elements.get(0),elements.get(1),elements.get(2));
    }

    @NotNull
    public String getApplicationName() {
        return applicationName;
    }

    @NotNull
    public String getModelName() {
        return modelName;
    }

    @NotNull
    public String getDatasetName() {
        return datasetName;
    }

    @NotNull
    public ZeePath toZeePath() {
        // The list order must match the indices that of reads: 0, 1 and 2.
        return ZeePaths.zeePath(Arrays.asList(applicationName, modelName, datasetName));
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal references hash alike.
        return Objects.hash(applicationName, modelName, datasetName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this compares getClass, a subclass instance never equals a plain ItemRef.
        if (o == null || getClass() != o.getClass()) return false;
        ItemRef dataset = (ItemRef) o;
        return Objects.equals(applicationName, dataset.getApplicationName()) &&
                Objects.equals(modelName, dataset.getModelName()) &&
                Objects.equals(datasetName, dataset.getDatasetName());
    }

}
