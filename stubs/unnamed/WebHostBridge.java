package unnamed;

import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for the host app's hooks that the web page screen calls (the host's run, friends and
 * item pages, its web events and download records), which this app does not have: a message is
 * shown as a toast, the rest is written to the log.
 */
public final class WebHostBridge {
    public static final WebHostBridge INSTANCE = new WebHostBridge();
    private static final String TAG = "WebHostBridge";

    public void showMessage(String message) {
        Toast.makeText(TimeUtils.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void onEnqueued(long downloadId) {
        Log.i(TAG, "download enqueued " + downloadId);
    }

    public void onEnqueuedFile(long downloadId, String fileName) {
        Log.i(TAG, "download " + downloadId + " to " + fileName);
    }

    public void prepareRun() {
        Log.i(TAG, "prepare run");
    }

    public void onWebEvent() {
        Log.i(TAG, "web event");
    }

    public void openWithId(long id) {
        Log.i(TAG, "open " + id);
    }

    public void onWebContent(String content) {
        Log.i(TAG, "web content " + content);
    }
}
