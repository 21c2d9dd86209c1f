/*
 * Response callback for a legal-info request that hands each outcome to UserLegalInfoManager,
 * together with the map and PolicyType callback given at construction.
 */
package unnamed;

import java.util.Map;

public final class MapResultHandler extends ResponseHandler {
    public final PolicyType callback;
    public final Map cacheMap;

    public MapResultHandler(Map policyContainer, PolicyType callback) {
        this.cacheMap = policyContainer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(WebResponse response, HttpResponse data) {
        // Only an HTTP success goes to the cloud-result handler; a non-success response and
        // onFailure both take the fallback with the same map and callback.
        if (data.isHttpSuccess()) {
            UserLegalInfoManager.onCloudLegalSuccess(data, this.cacheMap, this.callback);
            return;
        }
        UserLegalInfoManager.loadLegalFallback(this.callback, this.cacheMap);
    }

    @Override
    public void onFailure(HttpResponse data) {
        UserLegalInfoManager.loadLegalFallback(this.callback, this.cacheMap);
    }
}
