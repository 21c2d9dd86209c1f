/*
 * Adds a single DEFAULT constant of zero to ConstantsBase.
 */
package unnamed;

public final class DefaultValues2 extends ConstantsBase {

    public static final int DEFAULT = 0;
}
