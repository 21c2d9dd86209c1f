package unnamed;

/** Stand-in for a map SDK update rule chained to another. */
public class ChainedUpdateRule {
    public final WrappedUpdateRule next;

    public ChainedUpdateRule(WrappedUpdateRule next) {
        this.next = next;
    }
}
