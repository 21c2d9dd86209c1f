package unnamed;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Kotlin's Delegates.notNull() as a class: a property that throws when read before it is set.
 */
public final class NotNullProperty<T> implements ReadWriteProperty<Object, T> {
    private final ReadWriteProperty<Object, T> delegate = Delegates.INSTANCE.notNull();

    @Override
    public T getValue(Object thisRef, KProperty<?> property) {
        return delegate.getValue(thisRef, property);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, T value) {
        delegate.setValue(thisRef, property, value);
    }
}
