package unnamed;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class DrawPathLogMessage implements Producer {
    public static final DrawPathLogMessage instance = new DrawPathLogMessage();

    @Override
    public final Object invoke() {
        // Always returns this same fixed log text.
        return "drwaPath....";
    }
}
