/*
 * Holds shared logging state behind a lazily created singleton: a LogDispatcher writer, a
 * date-time format and a 5 MiB size limit. It can also reset the logs.csv file.
 */
package unnamed;

import kotlin.Lazy;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;

public class LogFileManager {

    public static Context context;
    public static LogFileManager instance;
    public static File logDir;
    public static LogDispatcher writer;

    public static SimpleDateFormat dateFormat;

    public static long maxFileSize;

    static {
        if (LogDispatcher.instance == null) {
            LogDispatcher.instance = new LogDispatcher();
        }
        writer = LogDispatcher.instance;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 5 * 1024 * 1024 is 5,242,880 bytes.
        maxFileSize = 5 * 1024 * 1024;
    }

    /**
     * @description: 单例获取当前管理类对象
     */
    public static LogFileManager getInstance() {
        if (instance == null) {
            synchronized (LogFileManager.class) {
                if (instance == null) {
                    instance = new LogFileManager();
                }
            }
        }
        return instance;
    }


    /**
     * logDir must be set first. The file goes into logDir's parent, so logDir /a/b/log yields
     * /a/b/logs.csv, which is deleted and recreated empty, and any creation error is ignored.
     */
    public void recreateLogFile() {

        if (!logDir.getParentFile().exists()) {
            // mkdir makes only one directory level, so it fails quietly if higher directories are
            // missing.
            logDir.getParentFile().mkdir();
        }

        File logFile = new File(logDir.getParent() + "/logs.csv");


        if (logFile.exists()) {
            logFile.delete();
        }

        try {
            logFile.createNewFile();
        } catch (Exception e) {
            e.toString();
        }
    }

}
