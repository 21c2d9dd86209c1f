package unnamed;

/** Stand-in for the map SDK's extended device-id extras; none are kept. */
public class AdiuExtrasExt {
    public static String value = "";
}
