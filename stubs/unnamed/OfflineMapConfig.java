package unnamed;

/** Stand-in for the map SDK's offline-map settings: the version of the last list read. */
public class OfflineMapConfig {
    public static String dataVersion = "";
}
