/*
 * A generic source that returns a value of type T on each call to get.
 */
package unnamed;

public interface Supplier<T> {

    T get();
}
