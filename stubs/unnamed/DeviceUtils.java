package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Stand-in for the map SDK's device-identity helpers and their caches. Identifiers that the
 * platform keeps from apps (IMEI, MAC, subscriber id, serial, OAID) come out empty.
 */
public class DeviceUtils {
    public interface AdiuCallback {
    }

    public static AdiuCallback adiuCallback;
    public static String screenSize = "";
    public static String multiImeis = "";
    public static int simCount = -1;
    public static String meid = "";
    public static String serialCache = "";
    public static long storageMb;
    public static int memoryMb;
    public static String arch = "";
    private static String uuid;

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getDeviceId(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    public static String getSubscriberId(Context context) {
        return "";
    }

    public static String getCustomSerial(Context context) {
        return "";
    }

    public static String getSerial(Context context) {
        return "";
    }

    public static String getOaid(Context context) {
        return "";
    }

    public static synchronized String getUuid(Context context) {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public static String getAid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 without one. */
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /** The mobile network's type (TelephonyManager.NETWORK_TYPE_*). */
    public static int getNetworkGeneration(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? -1 : tm.getNetworkType();
    }

    public static String getSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }
}
