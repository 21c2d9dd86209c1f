/*
 * Holds one value, cast unchecked to T, and passes null to BaseValue.
 */
package unnamed;

public final class ValueHolder2<T> extends BaseValue<T> {
    public final T value;

    public ValueHolder2(Object value) {
        super(null);
        this.value = (T) value;
    }
}
