package unnamed;

/** Stand-in for the Logan log library's record: one line and where it came from. */
public class LogRecord {
    public String message;
    public long timestamp;
    public int level;
    public boolean mainThread;
    public long threadId;
    public String threadName;
}
