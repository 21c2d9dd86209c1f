package unnamed

import android.util.Log

/** "tag".logAt { ... }: the message at ERROR priority, as logAssert writes it. */
fun String?.logAt(messageCollector: () -> String?) = log(Log.ERROR, this ?: "") { messageCollector().toString() }
