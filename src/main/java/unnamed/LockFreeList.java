/*
 * Queue-like list that delegates to the current LockFreeNode held in _cur, starting at capacity 8.
 * Each operation retries in a loop. When the node signals it cannot serve the call, the list swaps
 * in node.resize() by compare-and-set and tries again on whatever node is then current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeList<E> {
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeList.class, Object.class, "_cur");
    private volatile Object _cur;

    public LockFreeList(boolean singleConsumer) {
        this._cur = new LockFreeNode<>(8, singleConsumer);
    }

    public final boolean addLast(E e) {
        while (true) {
            LockFreeNode lockFreeNode = (LockFreeNode) this._cur;
            // Result 0 means the element was added, 2 means the add is refused and false is
            // returned, and 1 swaps in a resized node; any other code just retries.
            int result = lockFreeNode.addLast(e);
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result != 2) {
                    continue;
                }
                return false;
            }
            // A failed compare-and-set means another thread already replaced the node, so the loop
            // simply rereads _cur.
            CUR_UPDATER.compareAndSet(this, lockFreeNode, lockFreeNode.resize());
        }
    }

    public final void close() {
        LockFreeNode lockFreeNode;
        do {
            lockFreeNode = (LockFreeNode)this._cur;
            if (lockFreeNode.isClosed()) {
                return;
            }
            LockFreeNode lockFreeNode2 = lockFreeNode.resize();
            CUR_UPDATER.compareAndSet(this, lockFreeNode, lockFreeNode2);
        } while (true);
    }

    public final int size() {
        return ((LockFreeNode)this._cur).size();
    }

    public final E removeFirst() {
        Object object;
        do {
            LockFreeNode lockFreeNode = (LockFreeNode)this._cur;
            object = lockFreeNode.removeFirst();
            if (object != LockFreeNode.EMPTY_MARKER) {
                return (E)object;
            }
            LockFreeNode lockFreeNode2 = lockFreeNode.resize();
            CUR_UPDATER.compareAndSet(this, lockFreeNode, lockFreeNode2);
        } while (true);
    }
}
