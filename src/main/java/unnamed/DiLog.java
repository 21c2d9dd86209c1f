package unnamed;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.logger.PrintLogger;

/** The logger for dependency lookups that fail outside Koin's own calls. */
public final class DiLog {
    public static final DiLog INSTANCE = new DiLog();
    public static Logger logger = new PrintLogger(Level.ERROR);

    private DiLog() {
    }
}
