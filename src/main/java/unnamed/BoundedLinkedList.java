/*
 * Keeps at most capacity elements by evicting from the head when an append would go past the
 * limit, so the list holds the newest items in arrival order. Single-element appends (add,
 * addLast, offer, offerLast, push) all go through add, and addFirst and offerFirst throw
 * UnsupportedOperationException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public final class BoundedLinkedList<E> extends LinkedList<E> {

    public BoundedLinkedList(int capacity) {
        super();
        this.capacity = capacity;
    }

    public final int capacity;

    @Override
    public boolean add(E e) {
        if (size() == capacity) {
            // Evicts the oldest element before appending, so a full list stays at capacity.
            removeFirst();
        }
        return super.add(e);
    }

    @Override
    public void addFirst(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addLast(E e) {
        add(e);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        if (index != size()) {
            throw new UnsupportedOperationException();
        }
        return super.addAll(index, c);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        int n = c.size();
        if (n > capacity) {
            // Example: with capacity 3 and five incoming elements, only the last three are kept,
            // because the earlier two would be evicted anyway.
            c = new ArrayList<>(c).subList(n - capacity, n); // drop first (n - capacity) elements
        }

        int totalItemNumber = size() + c.size();
        // Example: size 2 plus 3 incoming with capacity 3 gives extra 2, so removeRange drops the
        // two oldest elements before the append.
        int extraItemNumber = totalItemNumber - capacity;
        if (extraItemNumber > 0) {
            removeRange(0, extraItemNumber);
        }

        return super.addAll(c);
    }

    @Override
    public boolean offer(E e) {
        return add(e);
    }

    @Override
    public boolean offerFirst(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean offerLast(E e) {
        return add(e);
    }

    /**
     * Unlike LinkedList, push appends at the tail rather than the head.
     */
    @Override
    public void push(E e) {
        add(e);
    }

    @Override
    public void add(int index, E element) {
        if (size() == capacity) {
            removeFirst();
        }
        super.add(index, element);
    }

    @NonNull
    @Override
    public String toString() {
        // Concatenates each element's toString with no brackets or separators.
        StringBuilder builder = new StringBuilder();
        for (E e : this) {
            builder.append(e.toString());
        }
        return builder.toString();
    }
}
