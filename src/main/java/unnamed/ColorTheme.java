/*
 * Holds one shared default theme as a pair of int values.
 */
package unnamed;

public class ColorTheme {
    public static final IntPair defaultTheme = new IntPair(-7829368, -16776961);
}
