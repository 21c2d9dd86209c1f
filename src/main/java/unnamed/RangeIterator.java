/*
 * Iterates an inclusive integer progression from first to last by step. last must be first plus a
 * whole number of steps: 1, 7, 3 yields 1, 4 and 7. A range that is empty for the step's direction
 * starts with hasMore false.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class RangeIterator extends IntIterator {

    public boolean hasMore;

    public final int last;
    public int next;
    public final int step;

    public RangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        if (step > 0) {
            if (first > last) {
                z = false;
            }
        } else if (first < last) {
            z = false;
        }
        this.hasMore = z;
        // For an empty range next is set to last, so the first nextInt goes to the throwing
        // branch.
        this.next = this.hasMore ? first : last;
    }

    public boolean hasNext() {
        return this.hasMore;
    }

    /**
     * Returning last clears hasMore, and any further call throws NoSuchElementException.
     */
    public int nextInt() {
        int value = this.next;
        if (value != this.last) {
            this.next = this.step + value;
        } else if (this.hasMore) {
            this.hasMore = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }
}
