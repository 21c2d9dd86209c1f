/*
 * Handles the response to a batch request. It sorts the outcome into success, no connectivity or
 * server error, and on any error it moves the batch's in-flight events back to pending. It
 * schedules a cache merge when there was no connectivity, and it records a failing status in the
 * shared state.
 */
package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

public final class RequestCompletionHandler implements GraphRequest.c {
    public final RequestContext context;
    public final GraphRequest request;
    public final RequestBatch batch;
    public final RequestState state;

    public RequestCompletionHandler(
            RequestContext context, GraphRequest request, RequestBatch batch, RequestState state) {
        this.context = context;
        this.request = request;
        this.batch = batch;
        this.state = state;
    }

    @Override
    public void a(GraphResponse response) {
        RequestContext context = this.context;
        RequestBatch batch = this.batch;
        RequestState state = this.state;
        FacebookRequestError error = response.error;
        ConnectivityStatus connectivityStatus;
        if (error == null) {
            connectivityStatus = ConnectivityStatus.SUCCESS;
        } else if (error.c == -1) {
            connectivityStatus = ConnectivityStatus.NO_CONNECTIVITY;
        } else {
            String.format("Failed:\n  Response: %s\n  Error %s", response.toString(), error.toString());
            connectivityStatus = ConnectivityStatus.SERVER_ERROR;
        }

        // waits until no one else holds the executor lock
        synchronized (FacebookSdk.lock) {}

        // Any error, including no connectivity, puts the events back in the queue. The in-flight
        // list and the skipped count are reset on every response, whether it succeeded or failed.
        boolean isPending = (error != null);
        synchronized (batch) {
            if (isPending) {
                batch.pendingEvents.addAll(batch.inFlightEvents);
            }
            batch.inFlightEvents.clear();
            batch.skippedCount = 0;
        }

        if (connectivityStatus == ConnectivityStatus.NO_CONNECTIVITY) {
            FacebookSdk.getExecutor().execute(new CacheMergeTask(context, batch));
        }

        // A stored no-connectivity status is never replaced, so a later server error cannot
        // overwrite it, and a success never changes the status.
        if (connectivityStatus != ConnectivityStatus.SUCCESS
                && state.status != ConnectivityStatus.NO_CONNECTIVITY) {
            state.status = connectivityStatus;
        }
    }
}
