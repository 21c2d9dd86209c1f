package unnamed;

/**
 * Holds no state and builds a new LogcatTree on every invoke.
 */
public final class TerminalTreeFactory extends Lambda implements Producer {

    public static final TerminalTreeFactory INSTANCE = new TerminalTreeFactory();

    public TerminalTreeFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new LogcatTree();
    }
}
