/*
 * Turns byte chunks into saved log entries off the calling thread. enqueueUpload submits a mode 1
 * UploadTask to TaskExecutor's executor, and run picks its path by mMode: 1 saves one chunk, 2
 * joins a list of chunks into one payload, and 3 sets an update policy and updater on a log config
 * and passes it to uploadCachedLogs. Modes 1 and 2 both end in uploadBytes, which builds a fresh
 * config and saves the bytes under a generated entry name. Failures go to TaskExecutor.reportError
 * instead of being thrown, and any other mode value does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class DataUploader {

    /**
     * Each constructor sets only the fields its mode reads: entry for mode 1, items for mode 2,
     * and neither for mode 3.
     */
    public static final class UploadTask implements Runnable {
        public List<DataChunk> items;
        public Context mContext;
        public DataChunk mEntry;
        public int mMode;

        public UploadTask(Context context, int mode) {
            this.mContext = context;
            this.mMode = mode;
        }

        public UploadTask(Context context, int mode, List<DataChunk> params) {
            this.mContext = context;
            this.mMode = mode;
            this.items = params;
        }

        public UploadTask(Context context, int mode, DataChunk entry) {
            this.mContext = context;
            this.mMode = mode;
            this.mEntry = entry;
        }

        // mode 1: single entry, mode 2: batch of entries, mode 3: static update setup
        @Override
        public final void run() {
            // This is the same monitor the static synchronized enqueueUpload holds, so enqueueing
            // and the uploads in modes 1 and 2 never overlap.
            Class<DataUploader> lock = DataUploader.class;
            int mode = this.mMode;
            if (mode == 1) {
                try {
                    // The fields are public and may change, so they are checked again once the
                    // lock is held.
                    if (mContext != null && mEntry != null) {
                        synchronized (lock) {
                            Context context = mContext;
                            if (context != null) {
                                DataChunk entry = mEntry;
                                if (entry != null) {
                                    uploadBytes(context, entry.getBytes());
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    TaskExecutor.reportError(th, "stm", "as");
                }
                return;
            }
            if (mode == 2) {
                try {
                    synchronized (lock) {
                        if (items != null && mContext != null) {
                            // Starts as an empty array, so if writing a chunk fails the upload
                            // below still runs, with zero bytes.
                            byte[] bytes = new byte[0];
                            ByteArrayOutputStream stream = null;
                            try {
                                stream = new ByteArrayOutputStream();
                                for (DataChunk chunk : items) {
                                    if (chunk != null) {
                                        // Null chunks are skipped and the rest are appended in
                                        // list order; for example, chunks of 3 and 5 bytes give
                                        // one 8-byte payload.
                                        stream.write(chunk.getBytes());
                                    }
                                }
                                bytes = stream.toByteArray();
                            } catch (Throwable th) {
                                TaskExecutor.reportError(th, "stm", "aStB");
                            } finally {
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Runs while the lock is still held, so the whole batch is saved
                            // before another mode 1 or 2 task can proceed.
                            uploadBytes(mContext, bytes);
                        }
                    }
                } catch (Throwable th) {
                    TaskExecutor.reportError(th, "stm", "apb");
                }
                return;
            }
            // Mode 3 takes no lock and needs only mContext to be set.
            if (mode == 3) {
                try {
                    if (mContext == null) {
                        return;
                    }
                    LogUploadConfig config = CommonUtilsKt.createLogConfig(null);
                    Context context = mContext;
                    Vector<CachedTask> registered = CachedTaskRegistry.tasks;
                    CommonUtilsKt.initLogConfig(context, config, "e", 1000, 307200, "2");
                    // Each default below is applied only when the config lacks a value, except the
                    // interval, which is always overwritten.
                    if (config.updatePolicy == null) {
                        config.updatePolicy = new UpdatePolicy(new ContextUpdateRule(mContext,
                                new ChainedUpdateRule(new WrappedUpdateRule(new BaseUpdateRule()))));
                    }
                    config.updateInterval = 3600000;
                    if (TextUtils.isEmpty(config.cacheKey)) {
                        config.cacheKey = "cKey";
                    }
                    if (config.updater == null) {
                        Context updaterContext = mContext;
                        // Built after the interval and cache key are settled, because the updater
                        // receives both.
                        config.updater = new StaticDataUpdater(updaterContext, config.updateInterval, config.cacheKey,
                                new UpdateSource(config.storageName,
                                        new UpdateRequestConfig(updaterContext, false, 20480, 20480, "staticUpdate", 0)));
                    }
                    CommonUtilsKt.uploadCachedLogs(config);
                } catch (Throwable th) {
                    TaskExecutor.reportError(th, "stm", "usd");
                }
            }
        }
    }

    /**
     * Returns at once and the upload runs on the executor. Because this method holds the class
     * lock, it also waits while a mode 1 or 2 task is running.
     */
    public static synchronized void enqueueUpload(DataChunk entry, Context context) {
        TaskExecutor.getExecutor().submit(new UploadTask(context, 1, entry));
    }

    /**
     * Declares IOException, but any failure inside saveLogEntry is caught here and reported.
     */
    public static void uploadBytes(Context context, byte[] bytes) throws IOException {
        LogUploadConfig config = CommonUtilsKt.createLogConfig(null);
        Vector<CachedTask> registered = CachedTaskRegistry.tasks;
        CommonUtilsKt.initLogConfig(context, config, "e", 1000, 307200, "2");
        // A MemoryCache is attached only when the config does not already have one.
        if (config.memoryCache == null) {
            config.memoryCache = new MemoryCache();
        }
        // The entry name is a random number from 0 to 99 followed by System.nanoTime; for example,
        // 42 and 123456789 give "42123456789".
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toString(new Random().nextInt(100)));
        sb.append(Long.toString(System.nanoTime()));
        String entryName = sb.toString();
        try {
            CommonUtilsKt.saveLogEntry(entryName, bytes, config);
        } catch (Throwable th) {
            TaskExecutor.reportError(th, "stm", "wts");
        }
    }
}
