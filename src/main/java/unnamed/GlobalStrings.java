/*
 * Holds a single mutable static String that any code in the process can read or replace.
 */
package unnamed;

public final class GlobalStrings {
    public static String value = "";
}
