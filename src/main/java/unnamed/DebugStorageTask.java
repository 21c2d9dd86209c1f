package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Debug builds only: copies an archive of the app's logs to shared storage (the host's
 * CommonParams.archiveDir), so a tester can take it off the phone, and tells where it went.
 */
public final class DebugStorageTask extends AsyncTask<Void, Void, File> {
    private final WeakReference<Activity> activityRef;

    public DebugStorageTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected File doInBackground(Void... voids) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File zip = new File(dir, "log-" + System.currentTimeMillis() + ".zip");
        return TimeUtils.getChannelConfig().archiveDir(activity, zip) ? zip : null;
    }

    @Override
    protected void onPostExecute(File zip) {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, zip != null ? zip.getAbsolutePath() : "log export failed", Toast.LENGTH_LONG).show();
        }
    }
}
