/*
 * A list head node that never reports itself empty and refuses removal with IllegalStateException.
 */
package unnamed;

public class SentinelNode extends ListNode {

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean removeNode() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
