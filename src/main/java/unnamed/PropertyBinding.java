package unnamed;

/** A user property bound to the sync, waiting to be pushed with the local properties. */
public interface PropertyBinding<K, V> {
}
