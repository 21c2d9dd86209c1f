/*
 * awaitResult turns a task's outcome into a return value: when isSuccess is false it throws
 * ExecutionException wrapping getError, otherwise it returns getResult.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class TaskUtils {
	public static final class CompletionWaiter<TResult>
		implements FailureListener, ResultCallback2<TResult> {
		public final CountDownLatch latch = new CountDownLatch(1);

	}
	
	public static <TResult> TResult awaitResult(Task<TResult> task) throws ExecutionException {
		if (!task.isSuccess()) {
			throw new ExecutionException(task.getError());
		}
		return task.getResult();
	}
}
