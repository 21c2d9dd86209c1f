/*
 * Single-method contract for storing a value under a string key.
 */
package unnamed;

public interface KeyValueSetter {
  public void put(String key, Object value);
}
