/*
 * Turns a Volley request's success and error callbacks into a blocking Future. Each callback
 * stores its value under the object's lock and wakes every waiting thread. awaitResult, which both
 * get methods use, checks the stored state, waits once if nothing has arrived yet, then checks
 * again. A stored error is checked before a result, and cancellation is not supported.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureResponse<T>
implements Future<T>,
Response.Listener<T>,
Response.ErrorListener {
    public VolleyError error;
    public T result;
    /**
     * Set only by onResponse, so a null result with done set still counts as a completed response.
     */
    public boolean done = false;

    public FutureResponse() {
    }

    // A null timeout waits without limit; a timeout of zero or less does not wait.
    public final synchronized T awaitResult(Long millis) throws InterruptedException, ExecutionException, TimeoutException {
        if (this.error != null) {
            throw new ExecutionException(this.error);
        }
        if (this.done) {
            return this.result;
        }
        if (millis == null) {
            this.wait(0L);
        } else if (millis > 0L) {
            this.wait(millis.longValue());
        }
        // Only one wait is made; if neither an error nor a result was stored by then,
        // TimeoutException follows.
        if (this.error != null) {
            throw new ExecutionException(this.error);
        }
        if (this.done) {
            return this.result;
        }
        throw new TimeoutException();
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        // Always false, so the request cannot be cancelled through this object.
        return false;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return this.awaitResult(null);
        }
        catch (TimeoutException e) {
            // With a null timeout awaitResult waits until notified, so a timeout here is treated
            // as impossible and rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds first; for example 2 SECONDS becomes 2000, and
        // a result of zero or less skips waiting.
        return this.awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public synchronized boolean isDone() {
        // True once either a response or an error has been stored.
        return this.done || this.error != null;
    }

    @Override
    public synchronized void onErrorResponse(VolleyError exception) {
        this.error = exception;
        this.notifyAll();
    }

    @Override
    public synchronized void onResponse(T response) {
        this.done = true;
        this.result = response;
        this.notifyAll();
    }
}
