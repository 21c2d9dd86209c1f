/*
 * Maps an old value to a new one, given a tag and context.
 */
package unnamed;

public interface Transformer {
    Object transform(Object oldValue, String tag, Object context);
}
