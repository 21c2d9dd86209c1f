package unnamed;

/** A mutable int that a lambda and its caller share (the chart's type flags). */
public final class IntHolder {
    public int value;
}
