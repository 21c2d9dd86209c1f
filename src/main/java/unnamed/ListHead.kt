/*
 * Sentinel head of a circular node list that always reports itself active and, in debug mode,
 * prints its content nodes.
 */
package unnamed

/**
 * Head of a node list; as an incomplete state it is always active.
 */
internal class ListHead : SentinelNode(), Incomplete {
    override fun isActive(): Boolean = true
    override fun list(): ListHead = this

    internal fun describeList(nodeState: String): String {
        val sb = StringBuilder().append("List{").append(nodeState).append("}")
        sb.append("[")
        var first = true
        var node = nextNode() as Node
        // The walk ends on returning to the head; only BaseContentWrapper nodes print, giving for
        // example List{Active}[a, b].
        while (node != this) {
            if (node is BaseContentWrapper) {
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }
            node = node.next()
        }
        sb.append("]")
        return sb.toString()
    }

    override fun toString(): String = if (DebugMode.enabled) describeList("Active") else super.toString()
}
