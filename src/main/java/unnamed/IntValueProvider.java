/*
 * Always resolves to an IntPair whose two parts both equal the stored value; the range argument is
 * ignored.
 */
package unnamed;

public final class IntValueProvider<T> implements ColorFactory {

    public final int value;

    public IntValueProvider(int i) {
        this.value = i;
    }

    @Override
    public Object resolve(IndexRange intRange2) {
        int i = this.value;
        return new IntPair(i, i);
    }
}
