/*
 * Appends log lines to a text file named by a time string under AppConstants.saveLogFilePath. Each
 * message is prefixed with the file, line and method of the first stack frame outside Thread and
 * Logger, then stamped with a time string and a network or general label. Lines are written
 * GBK-encoded through a shared buffered Okio sink, which init opens lazily and reopens whenever it
 * is null or the file no longer exists; writes are serialized by the class lock.
 */
package com.normezo.kwatchmanager.utils;

import okio.Okio;
import com.normezo.kwatchmanager.base.AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;

import unnamed.BlankCheckUtil;
import okio.BufferedSink;
import com.alibaba.fastjson.JSON;
import okio.Sink;
import unnamed.TextHelpers;

public class Logger {
    private static final String TAG = "HMEIOT";
    private static final String TAG_NET = "HM_NET";
    private static final String TAG_ERR = "HMEIOT_ERROR";
    private static File logcatFile;
    /**
     * Opened in append mode by init; after a failed init it stays null, so every later write calls
     * init again.
     */
    private static BufferedSink sink;

    public static void outErr(String err) {
    }

    /**
     * Prints the trace to standard error and also writes the full trace text into the log file
     * through i.
     */
    public static void e(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        throwable.printStackTrace();
        String info = getStackTraceInfo(throwable);
        i(info);
        e(info);

    }

    // 获得当前方法名,主要是当前类
    private static String getFunctionName() {
        // Returns the first frame that is not native, not in Thread and not in Logger, which is
        // the code that called into Logger, formatted like "[ main: (Foo.java:42) onClick ]".
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null)
            return null;

        for (StackTraceElement st : stackTrace) {
            if (st.isNativeMethod()) continue;
            if (st.getClassName().equals(Thread.class.getName())) continue;
            if (st.getClassName().equals(Logger.class.getName())) continue;
            return TextHelpers.newStringBuilder("[ ").append(Thread.currentThread().getName()).append(
                    ": (").append(st.getFileName()).append(":").append(st.getLineNumber())
                    .append(") ").append(st.getMethodName()).append(" ]").toString();
        }
        return null;

    }

    // 记录整个栈，跳过当前类
    private static void getFunctionName2() {
        // Used by i2: writes every remaining frame as its own line between dashed separators,
        // before the message itself is logged.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null)
            return;
        i("------------------------");
        for (StackTraceElement st : stackTrace) {
            if (st.isNativeMethod()) continue;
            if (st.getClassName().equals(Thread.class.getName())) continue;
            if (st.getClassName().equals(Logger.class.getName())) continue;
            i(TextHelpers.newStringBuilder("[ ").append(Thread.currentThread().getName()).append(
                    ": (").append(st.getFileName()).append(":").append(st.getLineNumber())
                    .append(") ").append(st.getMethodName()).append(" ]").toString());

        }
        i("------------------------");
    }

    private static String getStackTraceInfo(Throwable throwable) {
        PrintWriter pw = null;
        StringWriter sw = new StringWriter();
        try {
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            return "";
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    public static void i(Object msg) {
        logInfoWithTag(TAG, msg);
    }

    /**
     * The label is logged on its own line, then msg as converted by fastjson; a conversion failure
     * is logged as an exception instead.
     */
    public static void j(String label, Object msg) {
        logInfoWithTag(TAG, label);
        try {
            i(JSON.toJSON(msg));
        } catch (Exception e) {
            e(e);
        }
    }

    public static void safeLog(String msg) {
        i(msg == null ? "" : msg);
    }

    public static void n(Object msg) {
        logInfoWithTag(TAG_NET, msg);
    }

    // 显示当前方法
    public static void i2(Object msg) {
        logInfoWithDepth(TAG, msg, 2);
    }


    private static void logInfoWithTag(String logTag, Object msg) {
        logInfoWithDepth(logTag, msg, 1);
    }

    /**
     * A null msg throws inside the first try, leaving chatMsg empty, so writeSdLog drops the line;
     * depth 2 uses an empty prefix, so the line reads " - msg".
     */
    private static void logInfoWithDepth(String logTag, Object msg, int depth) {
        String chatMsg = "";
        try {
            String functionName;
            if (depth == 2) {
                getFunctionName2();
                functionName = "";
            } else {
                functionName = getFunctionName();
            }
            if (functionName != null) {
                chatMsg = functionName + " - " + msg.toString();
            }
        } catch (Exception e) {
        }

        try {
            writeSdLog(logTag, chatMsg);
        } catch (Exception e) {
        }
    }

    public static void writeSdLog(String tag, String msg) {
        if (BlankCheckUtil.isBlank(tag) || BlankCheckUtil.isBlank(msg)) {
            return;
        }

        // A line looks like "<time>/Network: msg" for TAG_NET and "<time>/HMEIOT: msg" for any
        // other tag, ending in a newline.
        StringBuilder sdLog = new StringBuilder(12);
        sdLog.append(TimeUtil.getTimeStr5(System.currentTimeMillis()));
        if (tag.equals(TAG_NET)) {
            sdLog.append("/Network: ");
        } else {
            sdLog.append("/HMEIOT: ");
        }
        sdLog.append(msg).append("\n");
        saveLogFile(sdLog.toString());
    }

    private static synchronized void saveLogFile(String logContent) {
        // Running init when the file has been deleted recreates it, so logging continues after the
        // log folder is cleared.
        if (sink == null || logcatFile == null || !logcatFile.exists()) {
            init();
        }

        if (sink != null && !BlankCheckUtil.isBlank(logContent)) {
            try {
                sink.writeString(logContent, Charset.forName("GBK"));
                // emit pushes the buffered bytes to the file after each line, so entries are not
                // held in memory.
                sink = sink.emit();
            } catch (Exception e) {
                //无视
            }
        }
    }

    public static void e(String errorMsg) {
    }

    /**
     * Creates the parent folders and the file if needed, then opens an appending sink. The closing
     * i call re-enters saveLogFile on the same thread; the class lock is reentrant and the sink
     * and file are now valid, so it writes the path without calling init again.
     */
    public static synchronized void init() {
        try {
            logcatFile = new File(AppConstants.saveLogFilePath + File.separator + TimeUtil.getTimeStr4(System.currentTimeMillis()) + ".txt");
            if (!logcatFile.getParentFile().exists()) {
                logcatFile.getParentFile().mkdirs();
            }
            if (!logcatFile.exists()) {
                try {
                    logcatFile.createNewFile();
                } catch (IOException e) {
                    //无视
                }
            }
            Sink fileSink = Okio.appendingSink(logcatFile);
            sink = Okio.buffer(fileSink);
        } catch (Exception e) {
            sink = null;
        }

        if (sink != null && logcatFile != null) {
            i("logFile=" + logcatFile.getAbsolutePath());
        }
    }

}
