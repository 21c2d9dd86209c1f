// Stand-in for the video-call SDK's logger: hands each line to android.util.Log.
package com.zenrimex.cloud;

import android.util.Log;

public final class JCLog {

    private JCLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
