/*
 * Single-method callback taking one untyped argument, usable as a lambda target.
 */
package unnamed;

public interface ModifiedValueListener {
  void accept(Object arg);
}
