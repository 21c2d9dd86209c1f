/*
 * Abstract base that fixes one int value at construction.
 */
package unnamed;

public abstract class ValueHolder {
    public final int value;

    public ValueHolder(int v) {
        this.value = v;
    }

}
