/*
 * A factory that ignores the requested IndexRange and creates a new IntPair from the fixed
 * tileSize on every resolve call.
 */
package unnamed;

public final class IntPairFactory implements ColorFactory {
    public final int tileSize;

    public IntPairFactory(int tileSize) {
        this.tileSize = tileSize;
    }

    @Override // unnamed.ColorFactory
    public final Object resolve(IndexRange request) {
        return new IntPair(tileSize);
    }
}
