package unnamed;

/** Two ints: a colour pair (start and end), or a size. */
public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public IntPair(int value) {
        this(value, value);
    }
}
