package unnamed

import kotlin.Unit
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

/** Logs through the root tree; without a tag, the caller's class name is used. */
fun log(
    @LogPriority priority: Int,
    tag: String? = null,
    code:String? = null,
    t: Throwable? = null,
    messageCollector: ()->String
) {
    LogRegistry.root.apply {
        val resultTag: String? = tag ?:  CallerLocator.INSTANCE.findCallerElement()?.className
        // The message lambda runs only when the priority passes, so building a filtered message
        // costs nothing.
        if (isLoggable(resultTag ?: "",priority)) {
            val message = messageCollector()
            val cachedTag: String? = tag ?:  CallerLocator.INSTANCE.findCallerElement()?.className
            setExplicitTag(cachedTag ?: "")
            emit(priority, code, t,message )
        }
    }
}

/**
 * An omitted tag arrives as an empty string, not null, so log's caller-class fallback does not
 * apply.
 */
fun logDebug(
    tag: String = "",
    messageCollector: ()->String) =log(Log.DEBUG,tag,messageCollector = messageCollector)


fun logInfo(
    tag: String = "",
    messageCollector: ()->String) =log(Log.INFO,tag,messageCollector = messageCollector)
/**
 * Log a warning message.
 *
 * @see Log.w
 */

fun logWarning(
    tag: String = "",
    t: Throwable? = null,
    messageCollector: ()->String) =log(Log.WARN,tag,t= t,messageCollector = messageCollector)
/**
 * Log an error message with an exception.
 *
 * @see Log.e
 */

fun logError(
    tag: String = "",
    code:String = "",
    t: Throwable? = null,
    messageCollector: ()->String) =log(Log.ERROR,tag,code,t,messageCollector)

/**
 * Logs at ERROR priority, not ASSERT.
 */
fun logAssert(
    messageCollector: ()->String) =logError(messageCollector = messageCollector)

fun logVerbose(
    tag: String = "",
    messageCollector: ()->String) =log(Log.VERBOSE,tag,messageCollector = messageCollector)

fun plantTree(tree: LogTree) {
    LogRegistry.root.apply {
        // Planting the root into its own list is rejected.
        require(this !== tree) { "Cannot plant Timber into itself." }
        // The array is rebuilt under the same lock, so it always matches the list.
        synchronized(LogRegistry.trees) {
            LogRegistry.trees.add(tree)
            LogRegistry.treeArray = LogRegistry.trees.toTypedArray()
        }
    }
}

/**
 * Log a throwable with an empty message.
 */
fun logWarning(
    tag: String?,
    t: Throwable?) {

    // Logs only the throwable, with an empty message.
    LogRegistry.root.setExplicitTag(tag ?: "").write("", t)
}
/**
 * Log a message with format args; without a tag, the caller's class name is used.
 */
 fun logInfo(
    tag: String?,
    message: Any?,
    vararg args: Any?
) {
    LogRegistry.root.setExplicitTag(tag ?: CallerLocator.INSTANCE.findCallerElement()?.className ?: "")
        .write("", null, ArgFormatter.format(message), *args)
}
/**
 * Log a message with format args; without a tag, the caller's class name is used.
 */
 fun logDebug(
    tag: String?,
    message: Any?,
    vararg args: Any?) {

    LogRegistry.root.setExplicitTag(tag ?: CallerLocator.INSTANCE.findCallerElement()?.className ?: "")
        .debug(null, ArgFormatter.format(message), *args)
}

/**
 * Log a message with format args; without a tag, the caller's class name is used.
 */
 fun logVerbose(
    tag: String?,
    message: Any?,
    vararg args: Any?
) {
    LogRegistry.root.setExplicitTag(tag ?: CallerLocator.INSTANCE.findCallerElement()?.className ?: "")
        .verbose(null, ArgFormatter.format(message), *args)
}
/**
 * Log a message with format args; without a tag, the caller's class name is used.
 */
 fun logFormatted(
    tag: String?,
    message: Any?,
    vararg args: Any?
) {
    LogRegistry.apply{
        root.setExplicitTag(tag ?: CallerLocator.INSTANCE.findCallerElement()?.className ?: "")
            .formatted(null,ArgFormatter.format(message), *args )
    }
}
fun logFormattedSimple(
    tag: String?,
    message: Any?,
    vararg args: Any?
) {
    // args is passed without a spread, so the formatter receives the whole array as a single
    // argument. A null tag becomes an empty string, so the caller-class lookup does not run.
    logInfo(tag ?: "", message, args)
}

fun log(tag: String, messageCollector: () -> String) = log(Log.DEBUG, tag, messageCollector = messageCollector)

fun log(tag: String?, message: String?) = log(Log.DEBUG, tag ?: "") { message.toString() }

fun logV(tag: String?, message: String?) = log(Log.VERBOSE, tag ?: "") { message.toString() }

fun logMessage(tag: String?, message: String?) = log(Log.INFO, tag ?: "") { message.toString() }

fun error(tag: String?, message: String?) = log(Log.ERROR, tag ?: "") { message.toString() }

fun logError(tag: String?, message: String?) = log(Log.ERROR, tag ?: "") { message.toString() }

fun logError(tag: String, throwable: Throwable?, messageCollector: () -> String) =
    log(Log.ERROR, tag, t = throwable, messageCollector = messageCollector)

fun logWarn(tag: String, messageCollector: () -> String) = log(Log.WARN, tag, messageCollector = messageCollector)

fun i(tag: String, messageCollector: () -> String) = log(Log.INFO, tag, messageCollector = messageCollector)

@JvmOverloads
fun debug(tag: String = "", messageCollector: () -> String) = log(Log.DEBUG, tag, messageCollector = messageCollector)

fun logVerboseFormatted(tag: String?, message: Any?, vararg args: Any?) = logVerbose(tag, message, *args)

fun logDebugFormatted(tag: String?, message: Any?, vararg args: Any?) = logDebug(tag, message, *args)

fun logInfoFormatted(tag: String?, message: Any?, vararg args: Any?) = logInfo(tag, message, *args)

/**
 * The forms below take, as their last argument, the mask of the arguments that the caller left to
 * their defaults (a null tag or code); a defaulted tag is the caller's class name.
 */
fun e(tag: String?, code: String?, t: Throwable?, messageCollector: () -> String, defaults: Int) =
    log(Log.ERROR, tag, code, t, messageCollector)

@JvmName("d\$default")
fun dWithDefaults(tag: String?, t: Throwable?, messageCollector: () -> String, defaults: Int) =
    log(Log.DEBUG, tag, t = t, messageCollector = messageCollector)

fun logWithDefaultTag(tag: String?, messageCollector: () -> String, defaults: Int) =
    log(Log.INFO, tag, messageCollector = messageCollector)

/** The passport's form logDefaults(tag, message, mask); debug with the default tag is debug above. */
fun logDefaults(tag: String?, messageCollector: () -> String, defaults: Int) =
    log(Log.DEBUG, tag ?: "", messageCollector = messageCollector)

@JvmName("logWithSource\$default")
fun logWithSourceDefaults(tag: String?, messageCollector: () -> String, defaults: Int) =
    log(Log.DEBUG, tag, messageCollector = messageCollector)

/** The forms called on the tag itself: "tag".logInfo { ... }. */
@JvmName("logInfoWithTag")
fun String?.logInfo(messageCollector: () -> String?) = log(Log.INFO, this ?: "") { messageCollector().toString() }

@JvmName("logDebugWithTag")
fun String?.logDebug(messageCollector: () -> String?) = log(Log.DEBUG, this ?: "") { messageCollector().toString() }

fun String?.logVerboseFormatted(message: Any?) = logVerbose(this, message)

/** The debug log of a message already built, as the time picker calls it. */
fun logger(tag: String, message: String) = log(Log.DEBUG, tag) { message }

/** Runs a background task off the main thread; a failure is logged under the task's tag. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun launch(tag: String, task: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launchIn(Dispatchers.IO + CoroutineExceptionHandler { _, t ->
        logError(tag, t) { "task failed" }
    }, block = task)
