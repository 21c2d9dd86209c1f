/*
 * Holds app-wide HTTP values read once from the package manager: version name, version code and a
 * device type from manifest metadata. init must run before the getters are useful; until then
 * versionName and deviceType are null and versionCode is 0. After init, versionName is never null
 * and deviceType is never empty.
 */
package com.normezo.kwatchmanager.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import kotlin.Metadata;

@Metadata
public final class HttpConfig {
    public static final String DEFAULT_DEVICE_TYPE = "android_phone";
    public static transient String deviceType;
    public static final HttpConfig INSTANCE = new HttpConfig();
    public static final transient String KEY_DEVICE_TYPE = "hm_device_type";
    public static final String PLATFORM = "android_phone";
    public static transient String versionName;
    public static transient long versionCode;
    public static final transient String VALUE_SYS_VERSION = "2.0";

    public final String getDeviceType() {
        return deviceType;
    }

    public final long getVersionCode() {
        return versionCode;
    }

    public final String getVersionName() {
        return versionName;
    }

    public static final void init(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            String appVersionName = packageInfo.versionName;
            versionName = appVersionName;
            // Below Android P the int versionCode field is widened to long; from P on
            // getLongVersionCode gives the full value.
            versionCode = Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? packageInfo.versionCode : packageInfo.getLongVersionCode();
            ApplicationInfo ai = manager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                // Left as is when the manifest has no metadata bundle, so the fallback below
                // applies.
                deviceType = bundle.getString(KEY_DEVICE_TYPE);
            }
        } catch (Exception e) {
            // Any lookup failure resets the version to empty and 0; deviceType gets its fallback
            // below.
            versionName = "";
            versionCode = 0;
        }
        String currentVersionName = versionName;
        if (currentVersionName == null) {
            versionName = "";
        }
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "android_phone";
        }
    }
}
