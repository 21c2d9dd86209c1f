/*
 * Keeps only a weak reference, so holding this object does not stop the WeakTarget from being
 * collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakHolder {
    public final WeakReference<WeakTarget> ref;

    public WeakHolder(WeakTarget value) {
        ref = new WeakReference<>(value);
    }
}
