package unnamed

import androidx.annotation.Keep
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal val ZERO_MARKER = LabeledConstant("ZERO")

private val FOLD_COUNT_FACTORY: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    when (element) {
        is ThreadContextElement<*> -> {
            // A non-Int accumulator is the single element already seen, so it counts as 1 and the
            // second element gives 2.
            val count = (countOrElement as? Int) ?: 1
            when (count) {
                // The first element is reported itself
                0 -> element
                // Otherwise, just increment the counter
                else -> count + 1
            }
        }
        else -> countOrElement
    }
}

private val FIND_THREAD_ELEMENT_FACTORY: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found, element ->
        found ?: (element as? ThreadContextElement<*>)
    }

private val UPDATE_STATE_FOLD: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(state.context)
        // Old values are stored in fold order; restoring folds the same context in the same order,
        // so slot i matches element i.
        state.oldValues[state.index++] = oldValue
    }
    state
}

private val RESTORE_STATE_FOLD: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.oldValues[state.index++])
    }
    state
}

/**
 * Restores the thread context by performing a linear scan of a list of given [ThreadContextElement]s and
 * resetting their inner thread-local values to the `oldValue`.
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    // No element was updated, so there is nothing to restore.
    if (oldState === ZERO_MARKER) return
    if (oldState is ThreadState) {
        // The update fold left index at the element count, so it must start again from zero.
        oldState.index = 0
        context.fold(oldState, RESTORE_STATE_FOLD)
        return
    }
    // Only one element: find it and restore it directly
    @Suppress("UNCHECKED_CAST")
    (context.fold(null, FIND_THREAD_ELEMENT_FACTORY) as ThreadContextElement<Any?>)
        .restoreThreadContext(context, oldState)
}

// 0 for no element, the element itself for one, otherwise the number of elements
internal fun threadContextCount(context: CoroutineContext): Any =
    context.fold(0, FOLD_COUNT_FACTORY)!!

/**
 * Updates the thread-context elements to the given `context`.
 * Stores their old values, so [restoreThreadContext] could be called later.
 * It returns the state to pass to [restoreThreadContext] afterwards.
 */
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    // Callers may pass a count computed earlier to skip the fold; it must come from the same
    // context, since ThreadState is sized by it.
    val countOrElement = countOrElement ?: threadContextCount(context)
    return when {
        // Specialize for 0 elements
        countOrElement == 0 -> ZERO_MARKER
        // Keep the old values of several elements in a ThreadState
        countOrElement is Int -> {
            context.fold(ThreadState(context, countOrElement), UPDATE_STATE_FOLD)
        }
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
