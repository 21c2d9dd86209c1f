package unnamed

/**
 * The log file's writer. No file tree is planted, so nothing is buffered and flush has nothing to
 * write.
 */
object LogFileWriter {
    fun flush() {
    }
}
