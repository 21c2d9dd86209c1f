package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns each request of a batch into its answer through the client's engine, with the given
 * headers or, without them, the app's common request headers. A request that fails to run gives
 * HttpClient's interrupted answer.
 */
public final class RequestMapper implements Function<PendingRequest, ObservableSource<HttpResponse>> {
    public final HttpClient client;
    public final Map<String, String> headers;
    public final boolean synchronous;
    public final SyncConfig[] syncConfigs;

    public RequestMapper(HttpClient client, Map<String, String> headers, boolean synchronous, SyncConfig... syncConfigs) {
        this.client = client;
        this.headers = headers;
        this.synchronous = synchronous;
        this.syncConfigs = syncConfigs;
    }

    @Override
    public ObservableSource<HttpResponse> apply(PendingRequest request) {
        return Observable.fromCallable(() -> {
            try {
                Map<String, String> sent = new HashMap<>(headers != null ? headers : WebRequestHelper.buildRequestHeaders());
                if (syncConfigs != null && syncConfigs.length > 0 && syncConfigs[0] != null) {
                    client.requestEngine.applyConfig(syncConfigs[0]);
                }
                return client.requestEngine.execute(request, sent);
            } catch (Exception e) {
                HttpResponse response = HttpClient.createInterruptedResponse(request);
                response.error = e;
                return response;
            }
        });
    }
}
