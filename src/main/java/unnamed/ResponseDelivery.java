package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers request outcomes on a Handler's thread. postResponse marks the request delivered on the
 * calling thread, then posts a DeliveryRunnable through a HandlerExecutor. The runnable later
 * hands over the result or the error and closes the request, unless the response is intermediate.
 */
public class ResponseDelivery implements ResponseDeliverer {

    public final Executor executor;

    public ResponseDelivery(Handler handler) {
        this.executor = new HandlerExecutor(handler);
    }

    @Override
    public void postResponse(Request<?> request, ResponseListener<?> responseListener) {
        request.markDelivered();
        request.addMarker("post-response");
        // null means no follow-up runnable is run after delivery.
        this.executor.execute(new DeliveryRunnable(request, responseListener, null));
    }

    public class DeliveryRunnable implements Runnable {

        public final Request request;

        public final ResponseListener response;

        public final Runnable runnable;

        public DeliveryRunnable(Request<?> request, ResponseListener<?> responseListener, Runnable runnable) {
            this.request = request;
            this.response = responseListener;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Cancellation is checked when the task runs, so a request canceled after posting
            // still receives nothing.
            if (this.request.isCanceled()) {
                this.request.finish("canceled-at-delivery");
                return;
            }
            // A non-null error takes precedence, and result is then ignored.
            if (this.response.error == null) {
                this.request.deliverResponse(this.response.result);
            } else {
                this.request.deliverError(this.response.error);
            }
            // An intermediate response leaves the request unfinished, so a later response can
            // still be delivered.
            if (this.response.intermediate) {
                this.request.addMarker("intermediate-response");
            } else {
                this.request.finish("done");
            }
            Runnable runnable = this.runnable;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
