/*
 * Thread-safe lazy holder in Kotlin's Lazy form. The first initializer call that returns stores
 * its result in a volatile field, and later reads come from that field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import java.io.Serializable;

public final class LockingLazy<T> implements Lazy<T>, Serializable {
    public volatile Object value;
    public final Object lock;
    public Function0<? extends T> initializer;

    /**
     * The lock and i arguments are ignored, and the instance itself always serves as the monitor.
     */
    public LockingLazy(Function0 initializer, Object lock, int i) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    /**
     * Serialization writes a SerializedLazy that holds the computed value, so serializing forces
     * initialization.
     */
    private final Object writeReplace() {
        return new SerializedLazy<>(getValue());
    }

    @Override
    public T getValue() {
        T t;
        T t2 = (T) this.value;
        UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
        // Fast path: once a value is set, the volatile read returns it without locking.
        if (t2 != uninitializedValue) {
            return t2;
        }
        synchronized (this.lock) {
            t = (T) this.value;
            // The value is checked again under the lock, so a thread that lost the race reuses the
            // first result. The initializer is dropped afterwards. If invoke throws, value stays
            // uninitialized and a later call runs the initializer again.
            if (t == uninitializedValue) {
                Function0<? extends T> producer = this.initializer;
                Intrinsics.checkNotNull(producer);
                t = producer.invoke();
                this.value = t;
                this.initializer = null;
            }
        }
        return t;
    }

    @Override
    public String toString() {
        // The field is read directly so that toString never triggers initialization.
        return this.value != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
