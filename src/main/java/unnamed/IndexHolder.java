/*
 * Mutable box for one int, set by the constructor.
 */
package unnamed;

public class IndexHolder {
    public int value = 0;

    public IndexHolder(int i) {
        value = i;
    }

}
