/*
 * Handles the response to a legal-information request. An HTTP success is passed to
 * onCloudLegalSuccess and sets the shared succeeded flag, while a failed status or an error both
 * fall back to loadLegalFallback with the same sink and params.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DataCallbackAdapter extends ResponseHandler {
    public final Map params;
    public final PolicyType sink;
    public final AtomicBoolean succeeded;

    public DataCallbackAdapter(Map params, PolicyType sink, AtomicBoolean succeeded) {
        this.params = params;
        this.sink = sink;
        this.succeeded = succeeded;
    }
    @Override
    public void onResult(WebResponse request, HttpResponse result) {
        if (result.isHttpSuccess()) {
            UserLegalInfoManager.onCloudLegalSuccess(result, this.params,sink);
            // This is the only place the flag is set, and nothing here ever clears it.
            succeeded.set(true);
        } else {
            UserLegalInfoManager.loadLegalFallback(sink, this.params);
        }
    }

    @Override
    public void onError2(HttpResponse result) {
        UserLegalInfoManager.loadLegalFallback(sink, this.params);
    }
}
