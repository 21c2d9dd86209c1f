/*
 * Mutable, serializable box for one value whose text is String.valueOf of that value, so a null
 * value prints as "null".
 */
package unnamed;

import java.io.Serializable;

public final class Holder2<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
