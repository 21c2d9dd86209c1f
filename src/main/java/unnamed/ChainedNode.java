/*
 * Links nodes into a chain through parent, and each node passes setLevel and setEnabled on to its
 * parent unless a subclass overrides them. isAvailableInChain is true only when every node from
 * the root down to this one reports isAvailable.
 */
package unnamed;

public abstract class ChainedNode {
    public ChainedNode parent;

    public abstract boolean isAvailable();

    public ChainedNode() {
    }

    public ChainedNode(ChainedNode parent) {
        this.parent = parent;
    }

    public void setLevel(int level) {
        if (this.parent != null) {
            this.parent.setLevel(level);
        }
    }

    public void setEnabled(boolean enable) {
        if (this.parent != null) {
            this.parent.setEnabled(enable);
        }
    }

    public int getLimit() {
        // The min with Integer.MAX_VALUE never lowers the value, so the result is the parent's
        // limit, or Integer.MAX_VALUE at the root.
        return Math.min(Integer.MAX_VALUE, this.parent != null ? this.parent.getLimit() : Integer.MAX_VALUE);
    }

    public final boolean isAvailableInChain() {
        boolean available = true;
        if (this.parent != null) {
            available = this.parent.isAvailableInChain();
        }
        // Ancestors are checked first, from the root down, and if any of them is unavailable this
        // node's isAvailable is never called.
        if (!available) {
            return false;
        }
        return isAvailable();
    }
}
