/*
 * Mutable holder of two strings, set in order from property and label.
 */
package unnamed;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String property, String label) {
        this.first = property;
        this.second = label;
    }
}
