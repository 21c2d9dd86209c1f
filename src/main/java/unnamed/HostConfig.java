package unnamed;

/**
 * The business server's address. The first of hosts is production, the second staging; the test
 * settings screen (or a run that points the app at this machine) sets another through
 * setCurrentHost. URLs are the current host followed by the path.
 */
public final class HostConfig {

    public static final String[] hosts = {"https://api-watch.example/", "https://api-watch-staging.example/"};

    private static volatile String currentHost = hosts[0];

    private HostConfig() {
    }

    public static String getCurrentHost() {
        return currentHost;
    }

    public static void setCurrentHost(String host) {
        if (host != null && !host.trim().isEmpty()) {
            currentHost = host.endsWith("/") ? host : host + "/";
        }
    }

    /** The stored test address; an empty one keeps the current host. */
    public static void setTestUrl(String url) {
        setCurrentHost(url);
    }

    public static boolean isProductionHost() {
        return hosts[0].equals(currentHost);
    }

    public static boolean isProduction() {
        return isProductionHost();
    }

    public static boolean isProductEnv() {
        return isProductionHost();
    }

    public static boolean isRelease() {
        return isProductionHost();
    }

    public static String getHost() {
        return currentHost;
    }

    public static String getMainHost() {
        return currentHost;
    }

    public static String getHostUrl() {
        return currentHost;
    }

    public static String getBaseUrl() {
        return currentHost;
    }

    public static String getBaseUrl2() {
        return currentHost;
    }

    public static String buildUrl(String path) {
        return currentHost + path;
    }

    public static String resolveUrl(String path) {
        return buildUrl(path);
    }

    public static String getUrl(String path) {
        return buildUrl(path);
    }

    public static String format(String pathFormat, Object... args) {
        return buildUrl(String.format(pathFormat, args));
    }

    public static String formatUrl(String pathFormat, Object... args) {
        return format(pathFormat, args);
    }
}
