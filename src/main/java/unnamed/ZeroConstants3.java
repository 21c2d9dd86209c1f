/*
 * Constants class holding a single compile-time zero.
 */
package unnamed;

public final class ZeroConstants3 extends ConstantsBase {
  public static final int ZERO = 0;
}
