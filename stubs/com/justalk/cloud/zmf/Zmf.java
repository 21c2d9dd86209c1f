package com.justalk.cloud.zmf;

import android.util.Log;

/** Stand-in for the JusTalk video-call media library's logger: writes to the Android log. */
public final class Zmf {

    private Zmf() {
    }

    public static void zmfLog(int level, String message) {
        Log.println(level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.INFO, "Zmf", String.valueOf(message));
    }
}
