/*
 * Adds to BaseRecord an OkHttp Response, a RequestBuilder2 held as its source, and an int status,
 * all public and mutable.
 */
package unnamed;

import okhttp3.Response;
public class SyncRecord extends BaseRecord {
    public Response response;
    public RequestBuilder2 source;
    public int status;
}
