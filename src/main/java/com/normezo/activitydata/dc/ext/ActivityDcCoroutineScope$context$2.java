/*
 * Builds the coroutine context for ActivityDcCoroutineScope. The single shared INSTANCE is handed
 * to a lazy delegate, which calls invoke once per scope and keeps the result.
 */
package com.normezo.activitydata.dc.ext;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.CoroutineContext;

@Metadata
public final class ActivityDcCoroutineScope$context$2 extends Lambda<CoroutineContext> implements Function0<CoroutineContext> {
    public static final ActivityDcCoroutineScope$context$2 INSTANCE = new ActivityDcCoroutineScope$context$2();

    /** Supervisor job + default dispatcher + exception handler */
    @Override
    public final CoroutineContext invoke() {
        // Passing null gives the supervisor job no parent, so it is a root job. Because it is a
        // supervisor, a failing child coroutine does not cancel its siblings or the job itself.
        Job job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        return CoroutineContext.Element.DefaultImpls.plus((CoroutineContext.Element) job, dispatcher).plus(new ActivityDcExceptionHandler());
    }

    public ActivityDcCoroutineScope$context$2() {
        super(0);
    }
}
