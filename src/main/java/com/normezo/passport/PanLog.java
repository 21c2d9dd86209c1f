/*
 * Formats log lines with the calling thread id and the caller's simple class and method name, and
 * sends them to Android logcat under the "PanLog" tag. Verbose and debug output depend on the
 * DEBUG flag, while info and error output is always sent. Error lines also go to a file writer,
 * but only when ENABLE_LOG_FILE is set and init has already created that writer.
 */
package com.normezo.passport;

import android.content.Context;
import android.util.Log;

import com.normezo.passport.utils.RWFileHelper;

import java.util.Locale;

@SuppressWarnings("unused")
public class PanLog {

    public static final String TAG = "PanLog";

    /**
     * Evaluated once at class load, so a later change to the log property for this tag has no
     * effect unless DEBUG is reassigned.
     */
    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
    public static boolean ENABLE_LOG_FILE = false;

    public static volatile RWFileHelper mRWFileHelper;

    public static String buildMessage(String format, Object... args) {
        try {
            // With null args the format is used as is; the single-string overloads pass "%s", so a
            // '%' inside the message is not read as a specifier.
            String msg = (args == null) ? format : String.format(Locale.US, format, args);
            StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
            String caller = "<unknown>";
            // Frame 0 is buildMessage and frame 1 is the PanLog method that called it, so the scan
            // starts at the outside caller.
            for (int i = 2; i < trace.length; i++) {
                Class<?> clazz = trace[i].getClass();
                if (!clazz.equals(PanLog.class)) {
                    String callingClass = trace[i].getClassName();
                    // "com.x.Outer$Inner" becomes "Outer$Inner" here and then "Inner" on the next
                    // line.
                    callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
                    callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);
                    caller = callingClass + "." + trace[i].getMethodName();
                    break;
                }
            }
            return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(),
                    caller, msg);
        } catch (Exception e) {
            e.printStackTrace();
            // A bad format string ends up here, and the raw format is logged without the thread
            // and caller prefix.
            return format;
        }
    }

    public static boolean isLoggable() {
        return DEBUG;
    }

    public static void v(String msg) {
        if (isLoggable()) {
            Log.v(TAG, buildMessage("%s", msg));
        }
    }

    public static void v(String format, Object... args) {
        if (isLoggable()) {
            Log.v(TAG, buildMessage(format, args));
        }
    }

    public static void d(String msg) {
        if (isLoggable()) {
            Log.d(TAG, buildMessage("%s", msg));
        }
    }

    public static void d(String format, Object... args) {
        if (isLoggable()) {
            Log.d(TAG, buildMessage(format, args));
        }
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, buildMessage(format, args));
    }

    public static void e(String format, Object... args) {
        String errorMsg = buildMessage(format, args);
        write(errorMsg);
        Log.e(TAG, errorMsg);
    }

    public static synchronized void write(String log) {
        if (ENABLE_LOG_FILE && mRWFileHelper != null) {
            mRWFileHelper.write(log);
        }
    }

    public static void init(Context context) {
        // Double-checked locking on the volatile field creates a single writer, and keeping the
        // application context means no activity is held.
        if (mRWFileHelper == null) {
            synchronized (PanLog.class) {
                if (mRWFileHelper == null) {
                    mRWFileHelper = new RWFileHelper(context.getApplicationContext());
                }
            }
        }
    }
}
