/*
 * Defers a one-shot load until the LiveData first gets an active observer, then runs the loader on
 * the supplied executor and posts its result. The companion builds instances from a plain executor
 * or adapts a coroutine scope and context into an executor. The started flag is the only state, so
 * the loader runs at most once per instance.
 */
package com.normezo.pai.livedata

import androidx.lifecycle.LiveData
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EmptyCoroutineScope

/**
 * Loads data only when active, 'lazy load' data
 */
class LoadOnActiveLiveData<T> internal constructor(private val executor: Executor, private val loader: () -> T)  : LiveData<T>()   {


    /**
     * only load data once after active
     */
    private val started = AtomicBoolean()


    override fun onActive() {
        super.onActive()
        // compareAndSet flips the flag atomically, so going inactive and active again, or racing
        // activations, never runs the loader a second time.
        if (started.compareAndSet(false, true)) {
            executor.execute {
                // postValue is used because this runs on the executor's thread, not necessarily
                // the main thread.
                postValue(loader.invoke())
            }
        }
    }



    companion object {

        /**
         * calls [create] with an executor that launches on [coroutineScope] in [coroutineContext]
         */
        fun <T> createScoped(coroutineScope: CoroutineScope = EmptyCoroutineScope.INSTANCE,
                             coroutineContext: CoroutineContext = Dispatchers.Default,
                             loader: () -> T) =
            create(coroutineExecutor(coroutineScope, coroutineContext), loader)

        /**
         * creates an instance based on given [executor]
         */
        fun <T> create(executor: Executor, loader: () -> T) = LoadOnActiveLiveData(executor, loader)



        private class CoroutineExecutor(private val scope: CoroutineScope, private val context: CoroutineContext) : Executor {
            override fun execute(runnable: Runnable) {
                // Each execute call starts a separate coroutine in the given scope, so its
                // lifetime and cancellation follow that scope.
                scope.launch(context) {
                    runnable.run()
                }
            }
        }

        fun coroutineExecutor(scope: CoroutineScope, context: CoroutineContext): Executor = CoroutineExecutor(scope, context)

    }

}
