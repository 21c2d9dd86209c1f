/*
 * Mutable tally: add adjusts count, and mode starts at NUMERIC until a caller changes it.
 */
package unnamed;

public final class CounterState {

    public int count = 0;
    public CharsetMode mode = CharsetMode.NUMERIC;

    public void add(int amount) {
        this.count += amount;
    }

    public enum CharsetMode {
        NUMERIC,
        ALPHA,
        ISO_IEC_646
    }
}
