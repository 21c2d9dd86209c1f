/*
 * Builds a future over a list of surface futures for CallbackToFutureAdapter. It joins the inputs
 * with successfulAsList, schedules a timeout task, passes cancellation of the outer future on to
 * the inner one, and completes through a DeferrableSurfaces callback.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.impl.DeferrableSurfaces$1;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledSurfaceResolver implements CallbackToFutureAdapter.Resolver {
    /**
     * A raw list of futures that is handed to successfulAsList.
     */
    public final List surfaces;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final long timeoutMillis;
    public final boolean cancelOnFailure;

    public ScheduledSurfaceResolver(List list, ScheduledExecutorService scheduledExecutorService, Executor executor, long timeoutMillis, boolean cancelOnFailure) {
        this.surfaces = list;
        this.scheduler = scheduledExecutorService;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
        this.cancelOnFailure = cancelOnFailure;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        List surfaceList = this.surfaces;
        ScheduledExecutorService scheduledExecutor = this.scheduler;
        Executor callbackExecutor = this.executor;
        long timeout = this.timeoutMillis;
        boolean cancelFlag = this.cancelOnFailure;
        // successfulAsList completes when every input has finished, with null in place of each
        // input that failed, so one failure does not fail the whole list.
        ListenableFuture successfulAsList = Futures.successfulAsList(surfaceList);
        // After timeoutMillis, the timeout task runs on the scheduler and holds the joined future,
        // the completer and callbackExecutor. The timeout is scheduled before the callback is
        // attached, so that callback can be given timeoutFuture.
        ScheduledFuture timeoutFuture = scheduledExecutor.schedule(new TimeoutCompleterTask(callbackExecutor, successfulAsList, completer, timeout), timeout, TimeUnit.MILLISECONDS);
        // Cancelling the outer future cancels the joined future through CancelPropagator, which
        // runs on executor.
        completer.addCancellationListener(new CancelPropagator(successfulAsList), this.executor);
        // The completion callback gets cancelOnFailure, the completer and the pending timeout
        // future.
        Futures.addCallback(successfulAsList, new DeferrableSurfaces$1(cancelFlag, completer, timeoutFuture), this.executor);
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future.
        return "surfaceList";
    }
}
