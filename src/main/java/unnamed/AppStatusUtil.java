/*
 * Static helpers for a logging component: reading one private preference, exposing a shared task
 * list, scheduling background uploads, matching stack-trace lines and building a cache-file path.
 * startUpload is the main path. Calls that come less than 60 000 ms after the last accepted call
 * return at once. An accepted call submits a job to CoreUtil's executor that runs LogReporter's
 * report, reportStored and cleanStored in that order, then queues an UpdateTask and a SetupTask.
 * Failures on either thread go to CoreUtil.reportError.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class AppStatusUtil {
    /**
     * Starts at 0, so the first startUpload always passes the throttle. It is stamped before the
     * executor check, so a call that finds no executor still blocks the next minute.
     */
    public static long lastUploadTime;
    public static Vector<LogItem> cachedTasks = new Vector<>();


    /**
     * Reads from the private preferences file AMSKLG_CFG; a missing key yields an empty
     * string.
     */
    public static String getPreference(Context context, String str) {

        return context.getSharedPreferences("AMSKLG_CFG", Context.MODE_PRIVATE).getString(str, "");
    }

    /**
     * Returns the shared vector itself while holding the main looper's monitor. The fallback
     * returns the same object, so callers get cachedTasks either way.
     */
    public static List<LogItem> getCachedTasks() {
        try {
            synchronized (Looper.getMainLooper()) {
                return cachedTasks;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return cachedTasks;
    }

    public static void startUpload(final Context context) {
        try {
            // Example: with the last accepted call at 100 000 ms, a call at 130 000 gives 30 000,
            // which is below 60 000, so it returns.
            if (System.currentTimeMillis() - lastUploadTime < 60000) {
                return;
            }
            lastUploadTime = System.currentTimeMillis();
            ExecutorService executor = CoreUtil.getExecutor();
            if (executor != null && !executor.isShutdown()) {
                executor.submit(new Runnable() {

                    @Override
                    public final void run() {
                        try {
                            Context appContext = context;
                            // The flag is read into the options before it is cleared, so swapping
                            // these two lines would always pass false.
                            ReportOptions options = new ReportOptions(LogReporter.firstReport);
                            LogReporter.firstReport = false;
                            Vector<LogItem> cachedTasks = AppStatusUtil.cachedTasks;
                            LogReporter.report(appContext, options, "c");
                            LogReporter.reportStored(context);
                            LogReporter.cleanStored(context);
                            Context context2 = context;
                            // The follow-ups run as separate tasks after the reports. If the
                            // executor rejects them, the RejectedExecutionException catch drops
                            // the failure without reporting it.
                            CoreUtil.getExecutor().submit(new UpdateTasks.UpdateTask(context2, 3));
                            Context context3 = context;
                            CoreUtil.getExecutor().submit(new SetupTask(context3));
                        } catch (RejectedExecutionException ignored) {
                        } catch (Throwable th) {
                            CoreUtil.reportError(th, "Lg", "proL");
                        }
                    }
                });
            }
        } catch (Throwable th) {
            CoreUtil.reportError(th, "Lg", "proL");
        }
    }

    /**
     * True as soon as one prefix matches. Example: with prefixes {"com.foo"}, the line "  at
     * com.foo.Bar.run(Bar.java:10)" trims to a frame that starts with "at ", contains "com.foo."
     * and ends with ")", so it matches; "at com.foobar.X.y(X.java:1)" does not. A null array, a
     * null line or an empty array gives false.
     */
    public static boolean isCrashFromPackage(String[] strArr, String str) {
        if (strArr != null) {
            if (str != null) {
                try {
                    for (String str2 : strArr) {
                        String trim = str.trim();
                        if (trim.startsWith("at ") && trim.contains(str2 + ".") && trim.endsWith(")") && !trim.contains("uncaughtException")) {
                            return true;
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Only builds the string and does not create the directory. Example: "x" gives the files
     * directory path followed by "/a/x".
     */
    public static String getCacheFilePath(Context context, String str) {
        return context.getFilesDir().getAbsolutePath() + "/a/" + str;
    }
}
