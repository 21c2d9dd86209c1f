package unnamed

/** Logs at debug level under this tag. */
fun String.logAt(messageCollector: () -> String) = log(this, messageCollector)
