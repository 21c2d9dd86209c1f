package unnamed;

/**
 * A property that is also a Producer and can open a Sender.
 */
public interface Broadcast<V> extends KProperty<V>, Producer<V> {

    public interface Sender<V> extends KFunctionDescriptor, Producer {
    }

    Sender<V> openSender();
}
