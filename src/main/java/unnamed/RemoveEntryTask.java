/*
 * A named task that, when taken off its queue, drops its key from the connection's pending request
 * map while holding the connection's lock.
 */
package unnamed;

import java.util.Objects;

public class RemoveEntryTask extends NamedTask
{
    public final StreamConnection queue;
    public final int key;
    public final ResetReason callback;
    
    public RemoveEntryTask(final StreamConnection queue, final String uniqueName, final Object[] args, final int key, final ResetReason callback) {
        super(uniqueName, args);
        this.queue = queue;
        this.key = key;
        this.callback = callback;
    }
    
    @Override
    public void removeFromQueue() {
        // Throws NullPointerException if observer is null and ClassCastException if it is not
        // PushHandler.Default, before anything is removed.
        Objects.requireNonNull((PushHandler.Default) this.queue.observer);
        synchronized (this.queue) {
            this.queue.pendingRequests.remove(this.key);
        }
    }
}
