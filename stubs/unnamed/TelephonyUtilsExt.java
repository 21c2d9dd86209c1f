package unnamed;

/** Stand-in for the map SDK's second copy of its telephony helpers. */
public class TelephonyUtilsExt extends TelephonyUtils {
}
