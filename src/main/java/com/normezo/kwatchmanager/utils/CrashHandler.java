/*
 * Installs a process-wide handler for uncaught exceptions and remembers the handler that was
 * installed before it. When a thread dies, uncaughtException logs the trace and calls carsh, which
 * formats it and writes it as a text file under each of two base directories. It then passes the
 * same exception to the earlier handler. The single instance from getInstance must have init
 * called before crashes can be captured. The write runs on its own thread but is joined, so the
 * files are written before the earlier handler runs.
 */
package com.normezo.kwatchmanager.utils;

import okio.BufferedSink;
import okio.Okio;
import com.normezo.kwatchmanager.base.AppConstants;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.BlankCheckUtil;
import okio.Sink;
import unnamed.TextHelpers;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created when the class loads, so getInstance hands back this same object.
     */
    private static CrashHandler mInstance = new CrashHandler();

    /**
     * Holds the handler that was installed when init ran; it stays null before init or if no
     * handler was installed, and then crashes are only logged and saved.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler = null;

    private CrashHandler() {
    }

    /**
     * Logs the trace, then writes the crash files on a new thread and waits for it, so this
     * returns after the files are written.
     */
    private void carsh(final Thread thread, Throwable ex) {

        // printStackTrace output includes the cause chain, so the saved text holds the whole trace
        // under a fixed header.
        final String finalStr = TextHelpers.newStringBuilder("\nThrowable: \n").
                append(getStackTraceInfo(ex)).toString();

        Logger.i(finalStr);
        Logger.outErr(finalStr);
        Thread saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //保存奔溃日志
                saveCarshFile(System.currentTimeMillis(), finalStr);
            }
        });
        saveThread.start();
        try {
            saveThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; the save thread may
            // still be running at that point.
            Thread.currentThread().interrupt();
        }

    }

    public static CrashHandler getInstance() {
        if (mInstance == null) {
            synchronized (CrashHandler.class) {
                if (mInstance == null) {
                    mInstance = new CrashHandler();
                }
            }
        }

        return mInstance;
    }

    /**
     * 获取堆栈信息。
     */
    private String getStackTraceInfo(Throwable e) {
        String ret = "";

        // Closing the PrintWriter also closes the StringWriter, which needs no separate close.
        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            ret = sw.toString();
        } catch (Exception ex) {
        } finally {
            if (pw != null) {
                pw.close();
            }
        }

        return ret;
    }

    /**
     * 保存Carsh文件。
     */
    private void saveCarshFile(long timeMillis, String finalStr) {
        // The same text goes to both roots, and each call catches its own errors, so a failure
        // under the first path does not stop the write under the second.
        saveCarshFile(AppConstants.expFilePath, timeMillis, finalStr);
        saveCarshFile(AppConstants.sdExpFilePath, timeMillis, finalStr);
    }

    /**
     * 初始化
     */
    public void init() {
        // Must read the current handler before replacing it, or the stored predecessor would be
        // this instance.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.i("发生奔溃");
        ex.printStackTrace();
        // The save thread finishes before the previous handler is called, so the files are written
        // before it runs.
        carsh(thread, ex);

        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCarshFile(String expFilePath, long timeMillis, String finalStr) {
        // A blank base path skips that copy with no error, so an unset root only drops one of the
        // two files.
        if (BlankCheckUtil.isBlank(finalStr) || BlankCheckUtil.isBlank(expFilePath)) {
            return;
        }

        try {
            // Builds base/<folder from getTimeStr4>/<name from getTimeStr5>.txt, both taken from
            // the same timestamp.
            String filePath = expFilePath + File.separator + TimeUtil.getTimeStr4(timeMillis) + File.separator + TimeUtil.getTimeStr5(timeMillis) + ".txt";
            File errFile = new File(filePath);
            // The result of mkdirs is not checked; if it fails, createNewFile throws and the catch
            // below logs the error.
            if (!errFile.getParentFile().exists()) {
                errFile.getParentFile().mkdirs();
            }
            // Removes a file left from an earlier crash with the same time-based name, so the file
            // holds only this crash.
            if (errFile.exists()) {
                errFile.delete();
            }
            errFile.createNewFile();
            Sink rawSink = Okio.sink(errFile);
            // Closing the buffered sink flushes the text and also closes rawSink.
            try (BufferedSink sink = Okio.buffer(rawSink)) {
                sink.writeUtf8(finalStr);
            }
            Logger.i("奔溃日志保存路径=" + errFile.getAbsolutePath());
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
