package unnamed;

import android.util.Log;

/** The day-processing library's logger: writes to the Android log. */
public final class LOG {
    private LOG() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }
}
