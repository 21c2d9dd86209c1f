package unnamed;

/** Stand-in for the map SDK's device-id extras; none are kept. */
public class AdiuExtras {
    public static String value = "";
}
