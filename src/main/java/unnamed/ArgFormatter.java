package unnamed;

/** Turns a log message object into its text. */
public final class ArgFormatter {

    private ArgFormatter() {
    }

    public static String format(Object message) {
        return String.valueOf(message);
    }
}
