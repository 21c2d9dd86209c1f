/*
 * Chooses and prepares the CSV log file for LogFileManager, run as a Runnable. When external
 * storage is mounted and the SDK is below Android 10 (Q), it uses an OSSLog folder on external
 * storage; otherwise it uses one under LogFileManager.context's files directory, so that context
 * must be set before run. Logging is enabled only if the free-space check passes. The folder and
 * logs.csv are then created as needed, and the file is published as LogFileManager.logDir, or null
 * when disabled. An existing file over maxFileSize is recreated through LogFileManager.instance.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class LogFileInitializer implements Runnable {

    @Override
    public void run() {
        File enableReal = null;
        boolean enable = false;
        try {
            if ((Environment.getExternalStorageState().equals("mounted")) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                long availableBlocks;
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    File externalDir = Environment.getExternalStorageDirectory();

                    long freeSpace;
                    try {
                        StatFs statFs = new StatFs(externalDir.getPath());
                        long blockSize = statFs.getBlockSize();
                        availableBlocks = statFs.getAvailableBlocksLong();
                        // Free space in bytes is block size times available blocks. A StatFs
                        // failure counts as 0, which disables logging.
                        freeSpace = blockSize * availableBlocks;
                    } catch (Exception e) {
                        freeSpace = 0L;
                    }

                    availableBlocks = freeSpace;
                } else {
                    availableBlocks = 0L;
                }

                String.valueOf(availableBlocks);
                // Logging is enabled only when that byte count exceeds maxFileSize / 1024.
                enable = availableBlocks > LogFileManager.maxFileSize / 1024;

                enableReal = new File(new StringBuilder(Environment.getExternalStorageDirectory().getPath())
                        .append(File.separator)
                        .append("OSSLog")
                        .toString()
                );
            } else {
                File dataDir = Environment.getDataDirectory();
                long freeSpace;

                try {
                    StatFs statFs = new StatFs(dataDir.getPath());
                    long blockSize = statFs.getBlockSize();
                    long availableBlocks = statFs.getAvailableBlocksLong();
                    // Here the free byte count is divided by 1024 before the comparison with
                    // maxFileSize / 1024.
                    freeSpace = blockSize * availableBlocks / 1024;
                } catch (Exception e) {
                    freeSpace = 0L;
                }
                String.valueOf(freeSpace);
                enable = freeSpace > (LogFileManager.maxFileSize / 1024);

                enableReal = new File(
                        new StringBuilder(LogFileManager.context.getFilesDir().getPath())
                                .append(File.separator)
                                .append("OSSLog")
                                .toString()
                );
            }
        } catch (Exception e) {
            // Any exception while choosing the location disables logging, so enableReal is used
            // below only when enable is true.
            enable = false;
        }

        File logDir = null;
        if (enable) {
            if (!enableReal.exists()) {
                enableReal.mkdirs();
            }

            enableReal =
                    new File(new StringBuilder(enableReal.getPath()).append("/").append("logs.csv")
                            .toString());
            if (!enableReal.exists()) {
                try {
                    // A failure to create the file is swallowed, and the path is still published.
                    enableReal.createNewFile();
                } catch (Exception e) {
                    e.toString();
                }
            }

            logDir = enableReal;
        }

        LogFileManager.logDir = logDir;
        if (logDir != null) {
            logDir.getPath();
            long logSize = 0L;
            if (logDir != null && logDir.exists()) {
                logSize = logDir.length();
            }

            // A file longer than maxFileSize is recreated; a missing file has length 0 and is left
            // alone.
            if (LogFileManager.maxFileSize < logSize) {
                LogFileManager.instance.recreateLogFile();
            }
        }
    }
}
