/*
 * Reads facts about the device and the installed app: whether another package is installed, a
 * string from this app's manifest meta-data, and a device identifier from the telephony service or
 * secure settings. Lookups that fail with NameNotFoundException are printed and turned into a
 * false or null result.
 */
package com.normezo.kwatchmanager.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.normezo.kwatchmanager.components.MyApplication;

/**
 * check device or app info
 *
 */
public class PlatformUtil {

    /**
     * 检查机器上是否安装了app
     *
     * @param packageName 要判断的包名
     * @return 本机是否存在此app
     */
    public static boolean isAvilible(Context context, String packageName) {

        //判断是否安装了app，一种方法是如果没安装的话会抛出异常，所以try catch一下
        PackageInfo packageInfo = null;
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so a
        // null packageInfo after the catch means the package is absent.
        try {
            //package manager用于获取已经安装的APK的列表
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

    public static String getMetaValue(Context context, String metaKey) {
        if(context == null || metaKey == null){
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is needed for metaData to be filled. The result is null when the app
            // has no meta-data, when the key is absent, or when the value is not a String.
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = null;

            if (null != info) {
                metaData = info.metaData;
            }
            if (null != metaData) {
                return metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceID() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceID = "";
        // The identifier depends on the platform level. From Android 9 it is the MEID, replaced by
        // ANDROID_ID when access is denied or the MEID is empty. On Android 8.x it is the IMEI,
        // then getDeviceId. Below that it is getDeviceId alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                deviceID = tm.getMeid();
            } catch (SecurityException e) {
                deviceID = null;
            }
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceID = tm.getImei();
            if (TextUtils.isEmpty(deviceID)) {
                deviceID = tm.getDeviceId();
            }
        } else {
            deviceID = tm.getDeviceId();
        }
        return deviceID;
    }
}
