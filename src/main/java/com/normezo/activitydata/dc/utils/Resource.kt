/*
 * Wraps a suspending block's result as Success, or logs the thrown error and returns Failure with
 * its message.
 */
package com.normezo.activitydata.dc.utils

import unnamed.logError

suspend fun <T> mapToResource(block: suspend () -> T): Resource<T> {
    return runCatching { Success(block()) }
        .onFailure {
            logError("error", t = it) { "successOrFailure error ！！}" }
        }.getOrElse { Failure(it.message) }
}

fun <T> Resource<T>.getOrNull(): T? {
    return if (this is Success) data else null
}
