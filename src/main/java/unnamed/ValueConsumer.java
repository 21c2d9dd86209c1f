/*
 * Single-method callback that accepts a value of type T and returns nothing.
 */
package unnamed;

@FunctionalInterface
public interface ValueConsumer<T> {
    void accept(T value);
}
