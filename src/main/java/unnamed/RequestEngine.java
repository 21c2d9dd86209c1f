package unnamed;

import java.util.Map;

/** Sends one request of HttpClient and gives its answer. */
public interface RequestEngine {
    void applyConfig(SyncConfig config);

    HttpResponse execute(PendingRequest request, Map<String, String> headers) throws Exception;
}
