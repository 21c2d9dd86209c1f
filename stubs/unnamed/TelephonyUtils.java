package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Stand-in for the map SDK's telephony helpers. */
public class TelephonyUtils {
    /** The SIM's operator code, or "" without one. */
    public static String getSimInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static String getNetworkClass(Context context) {
        return String.valueOf(DeviceUtils.getNetworkGeneration(context));
    }

    /** The identifier that device keys are built on: the Android id. */
    public static String getIdentifier(Context context) {
        return DeviceUtils.getAid(context);
    }

    public static boolean isDebugEnvironment() {
        return false;
    }
}
