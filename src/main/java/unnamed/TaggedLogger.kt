package unnamed

import android.util.Log

/**
 * The SDK's log: each message is built only when it is written, and goes to the system log.
 */
object TaggedLogger {
    fun verbose(tag: String, messageCollector: () -> String) = log(Log.VERBOSE, tag, null, messageCollector)

    fun debug(tag: String, messageCollector: () -> String) = log(Log.DEBUG, tag, null, messageCollector)

    fun info(tag: String, messageCollector: () -> String) = log(Log.INFO, tag, null, messageCollector)

    fun warn(tag: String, e: Throwable?, messageCollector: () -> String) = log(Log.WARN, tag, e, messageCollector)

    fun error(tag: String, code: String, e: Throwable?, messageCollector: () -> String) =
        log(Log.ERROR, tag, e) { if (code.isEmpty()) messageCollector() else "[$code] " + messageCollector() }

    private fun log(priority: Int, tag: String, e: Throwable?, messageCollector: () -> String) {
        Log.println(priority, tag, messageCollector() + (e?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }
}

/**
 * The log trees planted beside the system log; the app plants none.
 */
object LogForest {
    fun forest(): List<Any> = emptyList()
}

/**
 * The tree that would write the log to a file (see LogFileWriter).
 */
class FileLogTree
