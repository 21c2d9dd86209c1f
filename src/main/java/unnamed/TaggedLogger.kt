package unnamed

import android.util.Log

/**
 * HMLog's entry to the app's log (Log.kt): each message is built only when a tree logs it.
 */
object TaggedLogger {
    fun verbose(tag: String, messageCollector: () -> String) = log(Log.VERBOSE, tag, messageCollector = messageCollector)

    fun debug(tag: String, messageCollector: () -> String) = log(Log.DEBUG, tag, messageCollector = messageCollector)

    fun info(tag: String, messageCollector: () -> String) = log(Log.INFO, tag, messageCollector = messageCollector)

    fun warn(tag: String, e: Throwable?, messageCollector: () -> String) =
        log(Log.WARN, tag, t = e, messageCollector = messageCollector)

    fun error(tag: String, code: String, e: Throwable?, messageCollector: () -> String) =
        log(Log.ERROR, tag, code, e, messageCollector)
}

/**
 * The trees planted in the app's log (LogRegistry).
 */
object LogForest {
    fun forest(): List<LogSink> = LogRegistry.trees
}

/**
 * The tree that writes the log to files is the Logan sink.
 */
typealias FileLogTree = LoganLogSink
