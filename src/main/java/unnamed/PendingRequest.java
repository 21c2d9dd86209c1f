/*
 * Describes a request to send later: a url, an HTTP method and parameters held either as a map or
 * as a set. The constructor used decides which parameter field is filled, while the other stays
 * null. Each instance gets a fresh random requestId.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PendingRequest {
    public String url;
    public Map<String, Object> params;
    public Set<Object> paramSet;
    public HttpMethod method;
    public String requestId;
    // 0 when built with a map, 1 when built with a set
    public int type;

    public PendingRequest(String str,Map<String, Object> map, HttpMethod httpMethod) {
        this.url = str;
        this.method = httpMethod;
        // A new random id is made per construction, so two requests with the same data still
        // differ.
        this.requestId = UUID.randomUUID().toString();
        this.params = map;
        this.type = 0;
    }

    public PendingRequest(String str,Set<Object> set, HttpMethod httpMethod) {
        this.url = str;
        this.method = httpMethod;
        this.requestId = UUID.randomUUID().toString();
        this.paramSet= set;
        this.type = 1;
    }
}
