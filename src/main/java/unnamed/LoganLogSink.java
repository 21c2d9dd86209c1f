/*
 * Log sink that formats each entry as JSON-like text and queues it as a write task on a
 * process-wide LoganEngine. The constructor creates the log directories and fills a CacheConfig
 * with size and age limits plus the key and IV bytes. It creates the engine only if none exists
 * yet and publishes it in LoganGlobals.engine. log builds the entry and enqueues it while the
 * queue is below its limit, and isLoggable filters by the minimum level given at construction.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.internal.Intrinsics;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class LoganLogSink extends LogSink {
    public final int minLevel;

    public LoganLogSink(int level, String cachePath, String logDirPath, byte[] encryptKey, byte[] encryptIV) {
        Intrinsics.checkNotNullParameter(cachePath, "cachePath");
        Intrinsics.checkNotNullParameter(logDirPath, "logDirPath");
        Intrinsics.checkNotNullParameter(encryptKey, "encryptKey");
        Intrinsics.checkNotNullParameter(encryptIV, "encryptIV");
        this.minLevel = level;
        File file = new File(cachePath);
        File parentFile = file.getParentFile();
        // Only the parent directory of cachePath is created. getParentFile returns null for a bare
        // file name, in which case no directory is made.
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        File file2 = new File(logDirPath);
        file2.mkdirs();
        CacheConfig cacheConfig = new CacheConfig(null);
        cacheConfig.name = cachePath;
        cacheConfig.directory = logDirPath;
        // As arithmetic, 10485760 = 10 × 1024 × 1024, 52428800 = 50 × 1024 × 1024, and 604800000
        // ms = 7 × 24 × 3600 × 1000.
        cacheConfig.maxSizeBytes = 10485760L;
        cacheConfig.maxDiskBytes = 52428800L;
        cacheConfig.maxAgeMillis = 604800000L;
        cacheConfig.keyBytes = encryptKey;
        cacheConfig.valueBytes = encryptIV;
        // Create the shared engine once (double-checked locking)
        if (LoganEngine.instance == null) {
            synchronized (LoganEngine.class) {
                if (LoganEngine.instance == null) {
                    LoganEngine.instance = new LoganEngine(cacheConfig);
                }
            }
        }
        // Every sink points LoganGlobals.engine at the same instance. The engine therefore keeps
        // the config of the first sink that built it, and paths or keys passed to later sinks have
        // no effect on it.
        LoganGlobals.engine = LoganEngine.instance;
    }

    @Override
    public void log(int level, String tag, String message, String tid, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(message, "message");
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        StackTraceElement stackTraceElement = CallerLocator.INSTANCE.findCallerElement();
        if (stackTraceElement != null) {
            sb.append(TextHelpers.newStringBuilder("\"fc\":\"").append(stackTraceElement.getClassName()).append("\",").toString());
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\"l\":\"");
            sb2.append(stackTraceElement.getMethodName());
            sb2.append('-');
            sb2.append(stackTraceElement.getLineNumber());
            sb2.append("\",");
            sb.append(sb2.toString());
        }
        // The "t" and "cd" keys are written only for a non-null tag and tid, and their values are
        // inserted as-is.
        if (tag != null) {
            sb.append("\"t\":\"" + tag + "\",");
        }
        if (tid != null) {
            sb.append("\"cd\":\"" + tid + "\",");
        }

        if (throwable != null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(message);
            sb3.append('\n');
            Throwable th2 = throwable;
            while (th2 != null) {
                th2 = th2.getCause();
            }
            // printStackTrace output, which includes any causes, is appended after a newline to
            // the message, so "m" can span many lines.
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            String stringWriter2 = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(stringWriter2, "sw.toString()");
            sb3.append(stringWriter2);
            message = sb3.toString();
        }
        // The result has the shape {"fc":"…","l":"…","t":"…","cd":"…","m":"…"}, and any part whose
        // source was absent is omitted.
        sb.append("\"m\":\"" + message + "\"}");
        String sb4 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb4, "sb.toString()");
        // The engine level is the caller's level minus 2, so level 3 is stored as 1.
        int i = level - 2;
        LoganEngine engine = LoganGlobals.engine;
        // If no engine has been published, control skips to the RuntimeException at the end.
        if (engine != null) {
            if (!TextUtils.isEmpty(sb4)) {
                LogTask task = new LogTask();
                task.action = LogTask.Action.WRITE;
                LogRecord logRecord = new LogRecord();
                String name = Thread.currentThread().getName();
                long id = Thread.currentThread().getId();
                Looper mainLooper = Looper.getMainLooper();
                Looper myLooper = Looper.myLooper();
                // mainThread is true only when the current thread's looper is the main looper. A
                // thread without a looper gets null here and records false.
                boolean z = mainLooper == myLooper;
                logRecord.message = sb4;
                logRecord.timestamp = System.currentTimeMillis();
                logRecord.level = i;
                logRecord.mainThread = z;
                logRecord.threadId = id;
                logRecord.threadName = name;
                task.logRecord = logRecord;
                // When the queue already holds maxQueueSize tasks, the record is dropped without
                // notice. Otherwise the task is queued and the flusher, if one exists, is woken.
                if (engine.queue.size() < engine.maxQueueSize) {
                    engine.queue.add(task);
                    LogFlusher logFlusher = engine.flusher;
                    if (logFlusher != null) {
                        logFlusher.notifyNewTask();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        throw new RuntimeException("Please initialize Logan first");
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // Levels at or above minLevel pass, so with minLevel 4, levels 4 and 5 are accepted and 3
        // is rejected.
        return level >= this.minLevel;
    }
}
