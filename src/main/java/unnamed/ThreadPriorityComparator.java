/*
 * Orders threads so that the given priority thread sorts after all others, and the remaining
 * threads sort by name in reverse.
 */
package unnamed;

import java.util.Comparator;

public final class ThreadPriorityComparator implements Comparator {
    public final Thread priorityThread;

    public ThreadPriorityComparator(Thread priorityThread) {
        this.priorityThread = priorityThread;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        Thread thread = this.priorityThread;
        Thread t1 = (Thread) obj;
        Thread t2 = (Thread) obj2;
        if (t1 == t2) {
            return 0;
        }
        // The priority thread compares greater than any other thread, which places it at the end
        // of an ascending sort.
        if (t1 == thread) {
            return 1;
        }
        if (t2 == thread) {
            return -1;
        }
        // Names are compared t2 against t1, so "b" sorts before "a", and two distinct threads with
        // equal names compare as 0.
        return t2.getName().compareTo(t1.getName());
    }
}
