/*
 * Queues log records onto the CrashLogger executor and writes them as byte records to a local
 * store. submitSingle and submitBatch wrap records in UploadTask objects. Each task's run
 * serializes the records and calls saveBytes, which sets up the store and writes one record under
 * a random file name. configure sets the enabled flag and sample size that the static-update task
 * reads. The static methods and the save steps in the tasks lock ReportUploader.class, so saves
 * from different tasks do not overlap.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class ReportUploader {

    public static boolean enabled = false;
    public static int sampleSize = 0;

    public static void saveBytes(
            Context context,
            byte[] bytes) throws IOException {

        StoreConfig config = TimeUtils.newStoreConfig(null);
        Vector<SdkEntry> entries = SdkRegistry.entries;

        // Uses the same store arguments as the static-update case of UploadTask.
        TimeUtils.initStore(context, config, "e", 1000, 307200, "2");

        // An encoder is only supplied if initStore left none.
        if (config.encoder == null) {
            config.encoder = new RecordEncoder();
        }

        // The name is a random number from 0 to 99 followed by the current nanoTime; for example,
        // 42 and 123456789 give 42123456789.
        String filename = Integer.toString(new Random().nextInt(100)) + Long.toString(System.nanoTime());
        try {
            TimeUtils.writeRecord(filename, bytes, config);
        } catch (Throwable th) {
            // Write failures are reported rather than thrown, so callers get no exception from
            // this step.
            CrashLogger.report(th, "stm", "wts");
        }
    }

    public synchronized static void submitSingle(final LogRecord oc, final Context context) {
        // Task type 1 saves this one record.
        CrashLogger.executor().submit(new UploadTask(context, 1, oc));
    }

    public synchronized static void submitBatch(List<LogRecord> list, final Context context) {
        if (list != null) {
            try {
                // A null or empty list submits nothing; if size itself throws, the list is still
                // submitted.
                if (list.size() == 0) {
                    return;
                }
            } catch (Throwable th) {
                // Ignore
            }
            CrashLogger.executor().submit(new UploadTask(context, 2, list));
        }
    }

    public synchronized static void configure(boolean enabled1, int sampleSize1) {
        enabled = enabled1;
        // Negative sizes are clamped to zero, so -5 becomes 0.
        sampleSize = Math.max(0, sampleSize1);
    }

    public synchronized static void loadAndSubmit(List<LogRecord> list, final Context context) {
        try {
            // Pending records from RecordCache are appended to the caller's list, which is changed
            // in place. A failure loading them is ignored and the list is sent as it is.
            List<LogRecord> p = RecordCache.loadPending();
            if (p != null && p.size() > 0) {
                list.addAll(p);
            }
        } catch (Throwable th) {
            // Ignore
        }
        submitBatch(list, context);
    }

    public final static class UploadTask implements Runnable {
        public Context context;
        public int taskType;
        public LogRecord record;
        public List<LogRecord> records;

        /**
         * Used for tasks that need no record, such as type 3.
         */
        public UploadTask(Context context, int i) {
            this.context = context;
            this.taskType = i;
        }

        public UploadTask(Context context, int i, LogRecord r) {
            this.context = context;
            this.taskType = i;
            this.record = r;
        }

        public UploadTask(Context context, int i, List<LogRecord> r) {
            this.context = context;
            this.taskType = i;
            this.records = r;
        }

        @Override
        public final void run() {

            // taskType 1 saves one record, 2 joins a batch into one saved record, and 3 runs the
            // static update; any other value does nothing.
            switch (this.taskType) {
                case 1:
                    try {
                        if (context != null && record != null) {
                            synchronized (ReportUploader.class) {
                                // Rechecked under the class lock before the save.
                                if (context != null && record != null) {
                                    saveBytes(context, record.toBytes());
                                }
                            }
                        }
                        return;
                    } catch (Throwable th) {
                        CrashLogger.report(th, "stm", "as");
                        return;
                    }
                case 2:
                    try {
                        synchronized (ReportUploader.class) {
                            if (records != null && context != null) {
                                // bArr stays empty unless every write succeeds, so after a write
                                // failure an empty record is saved.
                                byte[] bArr = new byte[0];
                                ByteArrayOutputStream byteArrayOutputStream = null;
                                try {
                                    byteArrayOutputStream = new ByteArrayOutputStream();
                                    // Null entries are skipped, and the remaining records' bytes
                                    // are joined in list order.
                                    for (final LogRecord str : records) {
                                        if (str != null) {
                                            byteArrayOutputStream.write(str.toBytes());
                                        }
                                    }
                                    bArr = byteArrayOutputStream.toByteArray();
                                    try {
                                        byteArrayOutputStream.close();
                                    } catch (Throwable closeError) {
                                        closeError.printStackTrace();
                                    }
                                } catch (Throwable writeError) {
                                    try {
                                        CrashLogger.report(writeError, "stm", "aStB");
                                    } catch (Throwable reportError) {
                                        if (byteArrayOutputStream != null) {
                                            try {
                                                byteArrayOutputStream.close();
                                            } catch (Throwable closeError) {
                                                closeError.printStackTrace();
                                            }
                                        }
                                        // The error leaves this block only if reporting itself
                                        // fails, and only after the stream is closed; the outer
                                        // catch then reports it.
                                        throw reportError;
                                    }
                                    if (byteArrayOutputStream != null) {
                                        try {
                                            byteArrayOutputStream.close();
                                        } catch (Throwable closeError) {
                                            closeError.printStackTrace();
                                        }
                                    }
                                }
                                saveBytes(context, bArr);
                            }
                        }
                        return;
                    } catch (Throwable th) {
                        CrashLogger.report(th, "stm", "apb");
                        return;
                    }
                case 3:
                    try {
                        // Without a context there is nothing to set up, so the task ends.
                        if (context == null) {
                            return;
                        }
                        StoreConfig config = TimeUtils.newStoreConfig(null);
                        Vector<SdkEntry> entries = SdkRegistry.entries;
                        TimeUtils.initStore(context, config, "e", 1000, 307200, "2");

                        if (config.cipherHandler == null) {
                            config.cipherHandler = new CipherHandler(new ContextCipher(context, new ChainedCipher(new LayerCipher(new BaseCipher()))));
                        }

                        // One hour, in milliseconds.
                        config.intervalMs = 3600000;

                        if (TextUtils.isEmpty(config.keyName)) {
                            // cKey is used when the store left no key name.
                            config.keyName = "cKey";
                        }

                        if (config.updater == null) {
                            // The updater is built from the current enabled flag and from
                            // sampleSize scaled by 1024, so sampleSize 5 gives 5120.
                            config.updater = new StaticUpdater(context, config.intervalMs, config.keyName,
                                    new UpdateSource(config.storePath,
                                            new UpdateStore(context, enabled, 20480, 20480, "staticUpdate", 1024 * sampleSize)));
                        }
                        TimeUtils.runStaticUpdate(config);

                        return;
                    } catch (Throwable th) {
                        CrashLogger.report(th, "stm", "usd");
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
