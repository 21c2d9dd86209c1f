/*
 * Holds one integer constant, ZERO, set to 0 at class load.
 */
package unnamed;

public final class ZeroConstants2 extends ThreadLocalCharsets {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
