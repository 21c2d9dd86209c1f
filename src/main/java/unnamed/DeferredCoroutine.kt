/*
 * A Deferred whose result is the job state held by AbstractCoroutine: getCompleted reads it
 * without suspending, and await returns it at once or suspends until completion. An exceptional
 * state rethrows its cause, and any other state is unboxed before it is returned.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

open class DeferredCoroutine(
    parentContext: CoroutineContext,
    topLevel: Boolean
) : AbstractCoroutine<Any?>(parentContext, topLevel), Deferred<Any?> {

    override fun getCompleted(): Any? {
        val state = this.state
        check(state !is Incomplete) { "This job has not completed yet" }
        if (state is CompletedExceptionally) throw state.cause
        return state.unboxState()
    }

    override suspend fun await(): Any? {
        while (true) {
            val state = this.state
            if (state !is Incomplete) {
                if (state is CompletedExceptionally) {
                    // With RECOVER_STACK_TRACES enabled, the cause is rethrown through
                    // recoverStackTrace using the current continuation.
                    if (RECOVER_STACK_TRACES) {
                        suspendCoroutineUninterceptedOrReturn<Nothing> {
                            throw recoverStackTrace(state.cause, it)
                        }
                    }
                    throw state.cause
                }
                return state.unboxState()
            }
            // A negative result loops back to read the state again; otherwise the loop exits and
            // the call suspends.
            if (startInternal(state) >= 0) break
        }
        // suspend until the job completes, resuming with its result
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = JobSupport.AwaitContinuation(uCont.intercepted(), this)
            val handle = invokeOnCompletion(false, true, ResumeAwaitOnCompletion(this, cont))
            cont.invokeOnCancellation(DisposeOnCancel(handle))
            cont.getResult()
        }
    }
}
