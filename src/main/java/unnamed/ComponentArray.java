/*
 * Abstract holder of a typed array together with separate size and capacity counters.
 */
package unnamed;

public abstract class ComponentArray<S extends Filter<?>> {

    public S[] items;
    public int size;
    public int capacity;
}
