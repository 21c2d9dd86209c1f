/*
 * A message object recycled through a shared static list. obtain hands out the last pooled
 * instance reset with the new target and payload, or allocates a new one when the list is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage {

    public static final List<PooledMessage> pool = new ArrayList<>();

    public Object obj;
    public PooledMessage next;
    public SessionKey target;

    public PooledMessage(Object obj, SessionKey target) {
        this.obj = obj;
        this.target = target;
    }

    public static PooledMessage obtain(SessionKey target, Object obj) {
        // The list is guarded by its own monitor, so any code that adds messages back must lock
        // the same object.
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PooledMessage message = pool.remove(size - 1);
                message.obj = obj;
                message.target = target;
                // next is cleared so a reused message does not keep its earlier link.
                message.next = null;
                return message;
            }
        }
        return new PooledMessage(obj, target);
    }
}
