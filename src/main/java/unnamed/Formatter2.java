/*
 * Turns an entry, a label and a value into display text.
 */
package unnamed;

public interface Formatter2 {
    String format(Object entry, String label, Object value);
}
