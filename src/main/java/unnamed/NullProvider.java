package unnamed;

public final class NullProvider extends Lambda implements Function0 {
    public static final NullProvider INSTANCE = new NullProvider();

    @Override
    public Object invoke() {
        return null;
    }

    public NullProvider() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
