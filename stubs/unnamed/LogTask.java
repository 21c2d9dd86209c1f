package unnamed;

/** Stand-in for the Logan log library's queued task. */
public class LogTask {
    public enum Action {
        WRITE
    }

    public Action action;
    public LogRecord logRecord;
}
