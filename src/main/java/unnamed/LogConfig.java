package unnamed;

/**
 * Whether log lines also go to the log file; the account module switches it.
 */
public final class LogConfig {
    public static volatile boolean fileLogEnabled;

    private LogConfig() {
    }
}
