/*
 * Tests whether a source object's key matches, given the serializer.
 */
package unnamed;

public interface KeyValueMatcher {
    boolean matches(JsonSerializer receiver, Object src, String key);
}
