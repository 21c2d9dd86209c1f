package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/** Writes a tagged line to the Android log; the lazy form builds the text only when called. */
public final class AppLog {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, Function0<?> message) {
        Log.i(tag, String.valueOf(message.invoke()));
    }
}
