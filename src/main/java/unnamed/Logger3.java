package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.logger.Level;
public abstract class Logger3 {

    public Level level;

    /**
     * Logs without consulting isEnabled; filtering is up to log or the caller.
     */
    public final void debug(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        log(Level.DEBUG, str);
    }

    public final void error(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        log(Level.ERROR, str);
    }

    public abstract void log(Level logLevel, String str);

    public final void info(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        log(Level.INFO, str);
    }

    /**
     * The level passes when it is declared at or after the configured level in Level. The
     * configured level itself always passes.
     */
    public final boolean isEnabled(Level logLevel) {
        Intrinsics.checkNotNullParameter(logLevel, "lvl");
        return this.level.compareTo(logLevel) <= 0;
    }

    public Logger3(Level logLevel) {
        Intrinsics.checkNotNullParameter(logLevel, "level");
        this.level = logLevel;
    }
}
