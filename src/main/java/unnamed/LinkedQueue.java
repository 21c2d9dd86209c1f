/*
 * Synchronized FIFO of PooledMessage nodes linked through their next field. enqueue appends at the
 * tail and wakes waiting threads; dequeue removes from the head and returns null when empty.
 */
package unnamed;

// Singly linked message queue
public final class LinkedQueue {
    public PooledMessage head, tail;

    public synchronized void enqueue(PooledMessage m) {
        if (tail != null) {
            tail.next = m;
            tail = m;
        }
        else if (head != null) {
            // A head without a tail means the links are inconsistent.
            throw new IllegalStateException("Head present, but no tail");
        }
        else {
            tail = m;
            head = m;
        }
        notifyAll();
    }

    public synchronized PooledMessage dequeue() {
        PooledMessage m = head;
        if (m != null) {
            head = m.next;
            if (head == null) {
                // Clearing tail once the last node leaves lets the next enqueue reset both ends.
                tail = null;
            }
        }
        return m;
    }
}
