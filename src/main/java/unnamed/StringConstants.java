/*
 * Holds one process-wide mutable String that stays null until some caller assigns it.
 */
package unnamed;

public class StringConstants {
    public static String tag;
}
