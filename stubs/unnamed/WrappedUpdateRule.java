package unnamed;

/** Stand-in for a map SDK update rule that wraps another. */
public class WrappedUpdateRule {
    public final BaseUpdateRule inner;

    public WrappedUpdateRule(BaseUpdateRule inner) {
        this.inner = inner;
    }
}
