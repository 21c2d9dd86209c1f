package unnamed;

public abstract class Logger3 {

    public LogLevel level;

    /**
     * Logs without consulting isEnabled; filtering is up to log or the caller.
     */
    public final void debug(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        log(LogLevel.DEBUG, str);
    }

    public final void error(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        log(LogLevel.ERROR, str);
    }

    public abstract void log(LogLevel logLevel, String str);

    public final void info(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        log(LogLevel.INFO, str);
    }

    /**
     * The level passes when it is declared at or after the configured level in LogLevel. The
     * configured level itself always passes.
     */
    public final boolean isEnabled(LogLevel logLevel) {
        Intrinsics.checkNotNullParameter(logLevel, "lvl");
        return this.level.compareTo(logLevel) <= 0;
    }

    public Logger3(LogLevel logLevel) {
        Intrinsics.checkNotNullParameter(logLevel, "level");
        this.level = logLevel;
    }
}
