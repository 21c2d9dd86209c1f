package unnamed;

/**
 * A run of wheel items: the first index and how many.
 */
public class ItemRange {
    public final int first;
    public final int count;

    public ItemRange(int first, int count) {
        this.first = first;
        this.count = count;
    }
}
