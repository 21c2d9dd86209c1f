package com.normezo.activitydata.dc.ext

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private val activityDcScope = ActivityDcCoroutineScope()

/** Logs what a coroutine of the activity-data scope throws; the supervisor job keeps the others running. */
class ActivityDcExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("ActivityDc", "coroutine failed", exception)
    }
}

/** Starts block in the shared activity-data scope. */
fun launchCoroutine(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    activityDcScope.launch(context, block = block)
