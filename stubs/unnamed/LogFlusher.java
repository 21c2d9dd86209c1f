package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the Logan log library's writer thread: appends queued records to the day's file. */
public class LogFlusher extends Thread {
    private final LoganEngine engine;
    private final Object lock = new Object();

    public LogFlusher(LoganEngine engine) {
        super("logan-flusher");
        this.engine = engine;
        setDaemon(true);
    }

    public void notifyNewTask() {
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void run() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        while (true) {
            LogTask task = engine.queue.poll();
            if (task == null) {
                synchronized (lock) {
                    try {
                        lock.wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                continue;
            }
            LogRecord r = task.logRecord;
            File file = new File(engine.config.directory, day.format(new Date(r.timestamp)));
            try (Writer w = new FileWriter(file, true)) {
                w.write(r.timestamp + " " + r.level + " [" + r.threadName + "] " + r.message + "\n");
            } catch (IOException ignored) {
                // A record that cannot be written is dropped, as a full queue drops it.
            }
        }
    }
}
