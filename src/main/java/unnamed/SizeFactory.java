/*
 * Returns an IntPair of the two stored sizes on every call, ignoring the IndexRange it receives.
 */
package unnamed;

public final class SizeFactory implements ColorFactory {
    public final int sizeX;
    public final int sizeY;

    @Override
    public final Object resolve(IndexRange intRange) {
        int x = this.sizeX;
        int z = this.sizeY;
        return new IntPair(x, z);
    }

    public SizeFactory(int pairX, int pairY) {
        this.sizeX = pairX;
        this.sizeY = pairY;
    }
}
