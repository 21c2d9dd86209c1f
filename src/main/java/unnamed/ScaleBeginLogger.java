package unnamed;

public final class ScaleBeginLogger implements Producer {

    public static final ScaleBeginLogger INSTANCE = new ScaleBeginLogger();

    /**
     * Fixed message with no state, so the single INSTANCE is shared.
     */
    @Override
    public final Object invoke() {
        return "onScaleBegin...";
    }
}
