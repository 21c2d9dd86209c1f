package unnamed;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;
/**
 * A property that is also a Function0 and can open a Sender.
 */
public interface Broadcast<V> extends KProperty<V>, Function0<V> {

    public interface Sender<V> extends KFunctionDescriptor, Function0 {
    }

    Sender<V> openSender();
}
