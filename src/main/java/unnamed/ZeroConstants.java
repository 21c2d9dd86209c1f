/*
 * Exposes one int constant equal to 0, alongside whatever it inherits.
 */
package unnamed;

public final class ZeroConstants extends ThreadLocalCharsets {

    public static final int ZERO = 0;
}
