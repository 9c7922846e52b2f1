/*
 * Builds escaped native path strings from two or three names by wrapping them in a list and
 * passing it to ZeePaths.nativePath, which escapes them through a ZeePath.
 */
package almero.connector.commons.zeepath;

import java.util.Arrays;

public final class ZeePathFactory {

    private ZeePathFactory() {}

    public static String jdbcDataset(String schema, String table) {
        return ZeePaths.nativePath(Arrays.asList(schema, table));
    }

    public static String bigQueryOrganization(String projectId, String database, String table) {
        return ZeePaths.nativePath(Arrays.asList(projectId, database, table));
    }

    public static String bigQueryProject(String database, String table) {
        return ZeePaths.nativePath(Arrays.asList(database, table));
    }

}
