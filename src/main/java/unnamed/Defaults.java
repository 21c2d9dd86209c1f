/*
 * Holds one int constant, zero, set in a static initializer.
 */
package unnamed;

public final class Defaults extends ConstantsBase {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
