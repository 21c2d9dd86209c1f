/*
 * Holds one int constant, zero, in a ThreadLocalCharsets subclass.
 */
package unnamed;

public final class Constants extends ThreadLocalCharsets {
    public static final int VALUE = 0;
}
