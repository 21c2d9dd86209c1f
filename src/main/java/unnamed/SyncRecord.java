package unnamed;

/**
 * Pairs a request builder with its HTTP response and a status code.
 */
public class SyncRecord extends BaseRecord {
    public HttpResponse2 response;
    public RequestBuilder2 source;
    public int status;
}
