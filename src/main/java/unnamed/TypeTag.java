/*
 * Empty generic marker interface. It declares no methods, so it only carries the type T.
 */
package unnamed;

public interface TypeTag<T>{}
