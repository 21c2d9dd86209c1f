/*
 * Resumes a coroutine continuation with a result while honouring cancellation. For a
 * DispatchedContinuation, the result is turned into a state object first. That state is stored and
 * dispatched when the dispatcher asks for it, or queued when an unconfined loop is already active
 * on this thread. Otherwise the continuation runs inline inside the thread's event loop, after
 * which any unconfined events that were queued meanwhile are drained. Any other continuation is
 * resumed directly.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.concurrent.CancellationException;
import kotlin.ResultKt;

public final class ResumeUtil
{
   public static final LabeledConstant UNDEFINED = new LabeledConstant("UNDEFINED");
   public static final LabeledConstant REUSABLE_CLAIMED = new LabeledConstant("REUSABLE_CLAIMED");

   public static final <T> void resumeCancellableWith(Continuation<? super T> $this$resumeCancellableWith, Object result, Function1<? super Throwable, Unit> onCancellation) {

      if ($this$resumeCancellableWith instanceof DispatchedContinuation) {
         DispatchedContinuation continuation = (DispatchedContinuation) $this$resumeCancellableWith;
         Object state = AppUtils.toCompletedValue(result, onCancellation);
         // The continuation itself is the runnable that gets dispatched, so the state and mode
         // must be stored on it before dispatch.
         if (continuation.dispatcher.isDispatchNeeded(continuation.getContext())) {
            continuation.result = state;
            continuation.resumeMode = 1;
            continuation.dispatcher.dispatch(continuation.getContext(), continuation);
         } else {
            boolean debugEnabled = Debug.ENABLED;
            ThreadLocalEventLoop threadLocalEventLoop = ThreadLocalEventLoop.INSTANCE;
            EventLoop eventLoop = ThreadLocalEventLoop.currentEventLoop();
            // A resume that arrives while this thread is already running an unconfined loop is
            // queued on that loop instead of running on the current stack.
            if (eventLoop.isUnconfinedLoopActive()) {
               continuation.result = state;
               continuation.resumeMode = 1;
               eventLoop.dispatchUnconfined(continuation);
            } else {
               // Marks the loop as busy with unconfined work, so nested resumes take the queueing
               // branch above. Every exit path below decrements it exactly once.
               eventLoop.incrementUseCount(true);
               try {
                  Job job = (Job) continuation.getContext().get(Job.Key);
                  boolean cancelled;
                  // If the context's Job is no longer active, the continuation resumes with a
                  // failure carrying the job's cancellation exception instead of the result.
                  if (job != null && !job.isActive()) {
                     CancellationException cause = job.getCancellationException();
                     if (state instanceof CompletedExceptionally) {
                        ((CompletedExceptionally) state).onCancellation.invoke(cause);
                     }
                     continuation.resumeWith(ResultKt.createFailure(cause));
                     cancelled = true;
                  } else {
                     cancelled = false;
                  }

                  if (!cancelled) {
                     CoroutineContext context = continuation.getContext();
                     // The continuation's thread-context elements are installed only for the
                     // resume and restored in finally, even if resumeWith throws.
                     Object oldValue = ThreadContextKt.updateThreadContext(context, continuation.countOrElement);
                     try {
                        continuation.delegate.resumeWith(result);
                     } finally {
                        ThreadContextKt.restoreThreadContext(context, oldValue);
                     }
                  }

                  // Drain the queued unconfined events
                  while (eventLoop.processUnconfinedEvent()) {
                  }
               } catch (Throwable e) {
                  // Errors from the resume or the drain go to handleException. If that also
                  // throws, the use count is decremented before rethrowing, so the loop's count
                  // stays balanced.
                  try {
                     continuation.handleException(e, null);
                  } catch (Throwable e1) {
                     eventLoop.decrementUseCount(true);
                     throw e1;
                  }
               }

               eventLoop.decrementUseCount(true);
            }
         }
      } else {
         $this$resumeCancellableWith.resumeWith(result);
      }
   }

   /**
    * Always resumes with a null cancellation callback.
    */
   public static void resumeCancellableWith$default(Continuation continuation, Object result, Function1 onCancellation, int mask) {
      int defaultMask = mask & 2;
      resumeCancellableWith(continuation, result, null);
   }
}
