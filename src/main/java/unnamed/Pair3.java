/*
 * Mutable pair of two same-typed values with no constructor; both fields start null.
 */
package unnamed;

public class Pair3<T> {
    public T first;
    public T second;
}
