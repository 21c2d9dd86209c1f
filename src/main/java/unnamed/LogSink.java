package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A log destination. The entry points build the message (format args, stack trace) and hand it to
 * log(priority, tag, message, code, throwable) when isLoggable lets it through.
 */
public abstract class LogSink {

    /** The tag for the next call on this thread only; createTag reads and clears it. */
    public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

    public LogSink setExplicitTag(String tag) {
        explicitTag.set(tag);
        return this;
    }

    public String createTag() {
        String tag = explicitTag.get();
        if (tag != null) {
            explicitTag.remove();
        }
        return tag;
    }

    public boolean isLoggable(String tag, int priority) {
        return true;
    }

    public abstract void log(int priority, String tag, String message, String code, Throwable throwable);

    /** A message that is already built. */
    public void emit(int priority, String code, Throwable t, String message) {
        prepareLog(priority, code, t, message);
    }

    /** Only the throwable, as a warning. */
    public void write(String code, Throwable t) {
        prepareLog(android.util.Log.WARN, code, t, null);
    }

    public void write(String code, Throwable t, String message, Object... args) {
        prepareLog(android.util.Log.INFO, code, t, message, args);
    }

    public void formatted(Throwable t, String message, Object... args) {
        prepareLog(android.util.Log.INFO, null, t, message, args);
    }

    public void debug(Throwable t, String message, Object... args) {
        prepareLog(android.util.Log.DEBUG, null, t, message, args);
    }

    public void verbose(Throwable t, String message, Object... args) {
        prepareLog(android.util.Log.VERBOSE, null, t, message, args);
    }

    protected void prepareLog(int priority, String code, Throwable t, String message, Object... args) {
        String tag = createTag();
        if (!isLoggable(tag, priority)) {
            return;
        }
        if (message != null && message.length() == 0) {
            message = null;
        }
        if (message == null) {
            if (t == null) {
                return;
            }
            message = stackTraceString(t);
        } else {
            if (args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                message = message + "\n" + stackTraceString(t);
            }
        }
        log(priority, tag, message, code, t);
    }

    private static String stackTraceString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
