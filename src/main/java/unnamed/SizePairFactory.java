package unnamed;

/**
 * Factory that ignores its IndexRange argument and returns a square IntPair, so a size of 8 gives
 * IntPair(8, 8).
 */
public final class SizePairFactory implements ColorFactory {
    public final int $size;

    public SizePairFactory(int $size) {
        this.$size = $size;
    }

    @Override
    public final Object resolve(IndexRange it) {
        return new IntPair(this.$size, this.$size);
    }
}
