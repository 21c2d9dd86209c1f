package unnamed;

/** Stand-in for the map SDK's switches for the extended device-info collector; nothing sets them. */
public class ResourceTableExt {
    public static boolean ready;
    public static boolean initialized;
}
