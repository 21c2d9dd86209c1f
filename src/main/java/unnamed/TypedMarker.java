/*
 * Empty generic marker interface; its type parameter is not used inside.
 */
package unnamed;

public interface TypedMarker<T> {
}
