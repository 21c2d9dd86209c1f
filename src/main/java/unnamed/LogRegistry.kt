package unnamed

/** The planted log sinks, and the root that hands each call to all of them. */
object LogRegistry {

    @JvmField
    val trees: MutableList<LogSink> = ArrayList()

    @JvmField
    @Volatile
    var treeArray: Array<LogSink> = emptyArray()

    @JvmField
    val root: LogSink = object : LogSink() {
        override fun setExplicitTag(tag: String?): LogSink {
            for (tree in treeArray) tree.setExplicitTag(tag)
            return this
        }

        override fun prepareLog(priority: Int, code: String?, t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in treeArray) tree.prepareLog(priority, code, t, message, *args)
        }

        override fun log(priority: Int, tag: String?, message: String, code: String?, throwable: Throwable?) {
            for (tree in treeArray) tree.log(priority, tag, message, code, throwable)
        }
    }
}
