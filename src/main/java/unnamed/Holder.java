package unnamed;

public final class Holder {

    /**
     * One LazyValue shared by all callers, created when Holder is loaded.
     */
    public final static LazyValue instance = new LazyValue();
}
