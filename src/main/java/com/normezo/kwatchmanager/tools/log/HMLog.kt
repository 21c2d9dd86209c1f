/*
 * Gives the app one static logging entry point. Each level method passes its tag, optional error
 * details and message lambda straight to TaggedLogger, which decides whether to build the text.
 * Only flush checks which trees LogForest has planted.
 */
package com.normezo.kwatchmanager.tools.log

import android.content.Context
import com.normezo.kwatchmanager.HollywoodSDK
import unnamed.FileLogTree
import unnamed.LogFileWriter
import unnamed.LogForest
import unnamed.TaggedLogger

/**
 *
 * Log Utility
 *
 * Provides verbose/debug/info/warn/error methods that take an optional tag
 * and build the message lazily through the message collector.
 */
class HMLog {

    /**
     * JvmStatic and JvmOverloads let Java call HMLog.debug(...) directly and leave out trailing
     * defaulted arguments such as the tag.
     */
    companion object {

        @JvmStatic
        @JvmOverloads
        fun verbose(tag: String = "", messageCollector: () -> String) {
            TaggedLogger.verbose(tag, messageCollector)
        }

        @JvmStatic
        @JvmOverloads
        fun debug(tag: String = "", messageCollector: () -> String) {
            TaggedLogger.debug(tag, messageCollector)
        }

        @JvmStatic
        @JvmOverloads
        fun info(tag: String = "", messageCollector: () -> String) {
            TaggedLogger.info(tag, messageCollector)
        }

        @JvmStatic
        @JvmOverloads
        fun warn(tag: String = "", e: Throwable? = null, messageCollector: () -> String) {
            TaggedLogger.warn(tag, e, messageCollector)
        }

        @JvmStatic
        @JvmOverloads
        fun error(tag: String = "", code: String = "", e: Throwable? = null, messageCollector: () -> String) {
            TaggedLogger.error(tag, code, e, messageCollector)
        }

        /**
         * Path lookup is delegated to HollywoodSDK.
         */
        @JvmStatic
        fun getLogDirPath(context: Context): String = HollywoodSDK.getLogDirPath(context)

        @JvmStatic
        fun flush() {
            // Only flush when a file-backed tree is planted; flush failures are ignored
            if (LogForest.forest().any { it is FileLogTree }) {
                try {
                    LogFileWriter.flush()
                } catch (e: Exception) {
                }
            }
        }
    }
}
