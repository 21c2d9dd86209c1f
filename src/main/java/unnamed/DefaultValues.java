/*
 * Adds one constant, DEFAULT_VALUE, equal to 0, to ThreadLocalCharsets.
 */
package unnamed;

public final class DefaultValues extends ThreadLocalCharsets {

    public static final int DEFAULT_VALUE = 0;
}
