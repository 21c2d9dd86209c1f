package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the Logan log library (not served by a registry): a bounded queue of write tasks
 * that a flusher thread appends to a file a day in the configured log folder. Records are
 * written as plain text; the library's encryption is not rebuilt.
 */
public class LoganEngine {
    public static volatile LoganEngine instance;

    public final ConcurrentLinkedQueue<LogTask> queue = new ConcurrentLinkedQueue<>();
    public final int maxQueueSize = 500;
    public final CacheConfig config;
    public LogFlusher flusher;

    public LoganEngine(CacheConfig config) {
        this.config = config;
        this.flusher = new LogFlusher(this);
        this.flusher.start();
    }
}
