/*
 * A ColorFactory that ignores its input and, on every call, returns a new IntPair of the two ints
 * given to its constructor.
 */
package unnamed;

public final class PairFactory implements ColorFactory {
    public final int first;
    public final int second;

    public PairFactory(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.ColorFactory
    public final Object create(FactoryInput input) {
        return new IntPair(this.first, this.second);
    }
}
