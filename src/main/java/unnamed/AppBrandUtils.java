/*
 * Resolves the app's identity. getHmAppId reads the hm_app_id meta-data from the manifest of the
 * app context, and detectBrand maps the package name to a DeviceBrand. brand is a settable
 * fallback that only one package name uses, and any other package maps to Unknown.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppBrandUtils {
    public static DeviceBrand brand = DeviceBrand.Unknown;

    public static void setBrand(DeviceBrand value) {
        brand = value;
    }

    /**
     * Throws if the meta-data is absent or has no hm_app_id. rethrow passes the original throwable
     * on unwrapped, including checked ones such as PackageManager.NameNotFoundException.
     */
    public static final String getHmAppId() {
        try {
            Context context = TimeUtils.getAppContext();
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                String appId = metaData.getString("hm_app_id");
                if (appId != null) {
                    return appId;
                }
            }

            throw new IllegalStateException("在 AndroidManifest 中配置 meta-data：hm_app_id");
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    public static final DeviceBrand detectBrand(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String packageName = context.getPackageName();
        if (packageName != null) {
            switch (packageName) {
                case "com.normezo.kwatchmanager":
                    return DeviceBrand.Hollywood;
                case "com.normezo.account":
                    // For this package the result is whatever setBrand last stored, which is
                    // Unknown by default.
                    return AppBrandUtils.brand;
                case "com.normezo.watch.hmwatchmanager":
                    return DeviceBrand.Zepp;
                case "com.normezo.app.amazfit":
                    return DeviceBrand.Amazfit;
                case "com.xiaomi.hm.health":
                    return DeviceBrand.MiFit;
                default:
                    break;
            }
        }
        return DeviceBrand.Unknown;
    }

    /**
     * Because T is erased, the cast to T lets a checked exception leave a method that declares
     * none. The RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T)exception;
    }
}
