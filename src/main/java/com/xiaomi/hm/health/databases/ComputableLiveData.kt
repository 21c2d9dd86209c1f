/*
 * Exposes a LiveData whose value comes from the subclass's compute(). Gaining an active observer,
 * or calling invalidate(), launches a refresh on the coroutine scope. dirty starts true, so the
 * first activation computes once. invalidate() hops to Main and launches an IO refresh only if
 * observers are active. computing lets one refresh run compute() at a time, and the outer loop
 * retries when a mark lands after a refresh released it.
 */
package com.xiaomi.hm.health.databases

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ExceptionHandlingScope

abstract class ComputableLiveData<T>(
        private val coroutineScope: CoroutineScope = ExceptionHandlingScope()
) {
    private val liveData = object : MutableLiveData<T>() {
        override fun onActive() {
            coroutineScope.launch {
                refreshRunnable()
            }
        }
    }

    private val dirty = AtomicBoolean(true)
    private val computing = AtomicBoolean(false)

    val liveData_: LiveData<T>
        get() = liveData

    @WorkerThread
    abstract fun compute(): T

    fun getRefreshRunnable() = refreshRunnable

    // Recomputes while the data is marked dirty and posts the last computed value
    private val refreshRunnable: () -> Unit = {
        do {
            var computed = false
            if (computing.compareAndSet(false, true)) {
                var value: T? = null
                try {
                    // dirty is cleared before compute(), so an invalidation during compute sets it
                    // again and this loop runs once more.
                    while (dirty.compareAndSet(true, false)) {
                        value = compute()
                        computed = true
                    }
                    if (computed) {
                        liveData.postValue(value)
                    }
                } finally {
                    // Released even if compute() throws; otherwise every later refresh would fail
                    // the compareAndSet and skip.
                    computing.set(false)
                }
            }
        } while (computed && dirty.get())
    }

    private val invalidationRunnable: () -> Unit = {
        val isActive = liveData.hasActiveObservers()
        if (dirty.compareAndSet(false, true)) {
            if (isActive) {
                coroutineScope.launch(Dispatchers.IO) {
                    refreshRunnable()
                }
            }
        }
    }

    fun invalidate() {
        coroutineScope.launch(Dispatchers.Main) {
            invalidationRunnable()
        }
    }
}
