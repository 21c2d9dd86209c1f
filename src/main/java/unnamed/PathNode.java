/*
 * A link in a chain that leads from a value up to the root; toString builds a path text from the
 * parent's path and caches it.
 */
package unnamed;

/**
 * 记录数据在对象树中的路径。
 */
public class PathNode {

    /**
     * 上一级节点。
     */
    public final PathNode parent;

    public Object value;

    /**
     * 在上一级数据中的属性名或下标。
     */
    public final Object key;

    public transient String cachedPath;

    public PathNode(PathNode parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
    }

    @Override
    public String toString() {
        // Integer keys are written in brackets and all other keys after a dot, so root, then
        // "items", then 2 gives "$.items[2]". The cache is never cleared, which is sound because
        // parent and key are final.
        if (cachedPath == null) {
            if (parent == null) {
                cachedPath = "$";
            } else if (key instanceof Integer) {
                cachedPath = parent.toString() + "[" + key + "]";
            } else {
                cachedPath = parent.toString() + "." + key;
            }
        }
        return cachedPath;
    }
}
