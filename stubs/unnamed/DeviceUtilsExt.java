package unnamed;

/** Stand-in for the map SDK's second copy of its device-identity helpers, with caches of its own. */
public class DeviceUtilsExt extends DeviceUtils {
    public static String screenSize = "";
    public static String multiImeis = "";
    public static int simCount = -1;
    public static String meid = "";
    public static long storageMb;
    public static int memoryMb;
    public static String arch = "";
    public static AdiuCallback adiuCallback;
}
