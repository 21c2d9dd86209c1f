package unnamed;

/** Gives the colours of an entry from its index range (an IntPair, or a gradient). */
public interface ColorFactory<T> {
    T resolve(IndexRange source);
}
