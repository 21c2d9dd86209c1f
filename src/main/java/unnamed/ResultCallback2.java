/*
 * Generic interface over a result type, with no members of its own.
 */
package unnamed;

public interface ResultCallback2<TResult> {
}
