package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The recorder settings of an upload channel: they describe this device and app as the client
 * that events are recorded from.
 */
public class RecorderConfig {

    public final Context context;
    public final Object calendarConfig;
    public final boolean anonymous;

    public RecorderConfig(Context context, Object calendarConfig, boolean anonymous) {
        this.context = context;
        this.calendarConfig = calendarConfig;
        this.anonymous = anonymous;
    }

    public ClientInfo build() {
        ClientInfo client = new ClientInfo();
        client.packageName = context != null ? context.getPackageName() : "";
        client.deviceBrand = Build.BRAND;
        client.deviceModel = Build.MODEL;
        client.osLevel = Build.VERSION.SDK_INT;
        client.osVersion = Build.VERSION.RELEASE;
        client.locale = Locale.getDefault().toString();
        return client;
    }
}
