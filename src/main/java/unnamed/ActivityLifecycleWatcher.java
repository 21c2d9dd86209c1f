/*
 * Tracks app-wide visibility by counting activity callbacks in a shared ForegroundMonitor. When
 * the last resumed activity pauses, pauseRunnable is posted with a 700 ms delay. A resume inside
 * that window cancels it, or clears pauseDispatched if it already ran. On the first start after a
 * recorded stop, an enabled analytics listener is told the app came to the foreground.
 */
package unnamed;

import android.app.Activity;

import java.util.Locale;

public class ActivityLifecycleWatcher extends ActivityCallbacksBase {
    public final ForegroundMonitor monitor;

    public ActivityLifecycleWatcher(ForegroundMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ForegroundMonitor monitor = this.monitor;
        --monitor.resumedCount;
        // Only the drop to zero schedules the pause. A quick switch resumes the next activity
        // within 700 ms, and the resume branch cancels the queued runnable.
        if (monitor.resumedCount == 0) {
            monitor.handler.postDelayed(monitor.pauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ForegroundMonitor monitor = this.monitor;
        ++monitor.resumedCount;
        if (monitor.resumedCount == 1) {
            // If the delayed pause already ran, the flag is reset instead of removing a runnable
            // that is no longer queued.
            if (monitor.pauseDispatched) {
                monitor.pauseDispatched = false;
            } else {
                monitor.handler.removeCallbacks(monitor.pauseRunnable);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ForegroundMonitor monitor = this.monitor;
        ++monitor.startedCount;
        // Needs both the first started activity and a stop already recorded in stopDispatched, so
        // foreground is reported once per return.
        if (monitor.startedCount == 1 && monitor.stopDispatched) {
            ForegroundMonitor.Listener onForegroundListener = monitor.listener;
            if (onForegroundListener != null) {
                StatAnalytics.ForegroundCallback callback = (StatAnalytics.ForegroundCallback) onForegroundListener;
                if (callback.this$0.enabled) {
                    StatLogger.getInstance().d("HmStat-NormezoAnalytics",
                            String.format(Locale.CHINA,
                            "\u5e94\u7528\u8fdb\u5165\u4e86\u524d\u53f0\uff0c\u5ef6\u8fdf%d\u6beb\u79d2\u89e6\u53d1\u4e0a\u4f20\u68c0\u67e5",
                            Long.valueOf(5000L)));
                    callback.this$0.scheduleUploadCheck();
                }
            }

            // Cleared whether or not a listener ran, so the next foreground report needs another
            // recorded stop.
            monitor.stopDispatched = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ForegroundMonitor monitor = this.monitor;
        --monitor.startedCount;
        monitor.dispatchStopIfNeeded();
    }
}
