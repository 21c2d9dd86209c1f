package com.huawei.hms.support.log;

import android.util.Log;

/** Stand-in for the Huawei push SDK's logger: writes to the Android log. */
public final class HMSLog {

    private HMSLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
