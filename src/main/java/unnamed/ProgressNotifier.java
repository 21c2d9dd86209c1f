/*
 * Forwards progress of a GraphRequest to its callback. Code that updates currentProgress and
 * maxProgress calls notifyProgress. That method reports only new progress, and only to a callback
 * that is a GraphRequest.e, calling it directly or posting it to callbackHandler. sequence keeps
 * the FacebookSdk progress counter value read at construction.
 */
package unnamed;

import com.facebook.FacebookSdk;
import android.os.Handler;

import com.facebook.GraphRequest;

import java.util.HashSet;

public class ProgressNotifier {
    public final GraphRequest request;
    public final Handler callbackHandler;
    public final long sequence;
    public long lastNotifiedProgress;
    public long maxProgress;
    public long currentProgress;

    public ProgressNotifier(Handler callbackHandler, GraphRequest request) {
        this.request = request;
        this.callbackHandler = callbackHandler;
        HashSet<LogCategory> loggingBehaviors = FacebookSdk.loggingBehaviors;
        // The SDK must be initialized before progressCounter is read.
        SdkValidator.ensureInitialized();
        this.sequence = FacebookSdk.progressCounter.get();
    }

    public void notifyProgress() {
        if (this.currentProgress > this.lastNotifiedProgress) {
            GraphRequest.c callback = this.request.g;
            // Values go into final locals so a posted runnable reports the progress as it was at
            // this call.
            final long maxProgressFinal = this.maxProgress;
            if (maxProgressFinal > 0 && callback instanceof GraphRequest.e) {
                final GraphRequest.e listener = (GraphRequest.e) callback;
                final long currentProgressFinal = this.currentProgress;
                if (callbackHandler == null) {
                    listener.onProgress(currentProgressFinal, maxProgressFinal);
                } else {
                    callbackHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(currentProgressFinal, maxProgressFinal);
                        }
                    });
                }

                // Updated only after a report, so progress that arrives while maxProgress is 0 is
                // reported on a later call.
                lastNotifiedProgress = currentProgress;
            }
        }
    }
}
