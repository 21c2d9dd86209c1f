/*
 * Appends timestamped lines to a log file in the app's external files directory. Each call to
 * write first runs checkState on the calling thread. That check needs the storage-write permission
 * and mounted external storage, and it sets the target file. The append itself then runs on a
 * single-thread executor, so lines are written in the order write was called.
 */
package com.normezo.passport.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RWFileHelper {
    public static final String TAG = "PanLog";
    public Context mContext;
    public boolean flag;
    public File EXTERNAL_STORAGE_DIR = null;
    public File LOG_FILE_NAME = null;
    /**
     * A single worker thread runs the appends one at a time, in the order they were submitted.
     */
    public ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public RWFileHelper(Context context) {
        mContext = context;
    }

    /**
     * Returns true only when the permission is granted and external storage is mounted. Once
     * permission is granted, the directory, file and flag are set even if storage turns out not to
     * be mounted.
     */
    private boolean checkState() {
        PackageManager pm = mContext.getPackageManager();
        int perm = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", mContext.getPackageName());
        if (perm == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "write granted");
            try {
                EXTERNAL_STORAGE_DIR = mContext.getExternalFilesDir(null);
                LOG_FILE_NAME = new File(EXTERNAL_STORAGE_DIR, "hm_pan.txt");
                flag = true;
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "write NO granted");
        return false;
    }

    public void write(final String content) {
        if (!checkState()) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BufferedWriter writer = null;
                try {
                    // The true argument opens the file in append mode, so earlier lines are kept.
                    // LOG_FILE_NAME is read when the task runs, not when write was called.
                    writer = new BufferedWriter(new FileWriter(LOG_FILE_NAME, true));
                    // The pattern ends with a space, which separates the timestamp from the
                    // content on each line.
                    SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss SSS ", java.util.Locale.US);
                    writer.write(format.format(new Date()) + content + "\n");
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        });
    }


}
