package unnamed

/**
 * HMLog's flush of the log files. The Logan engine behind the file tree writes its queue from its
 * own thread as records come, so there is nothing to hand on here.
 */
object LogFileWriter {
    fun flush() {
    }
}
