/*
 * Holds what one request needs: the OkHttp client, the request object and the Android context from
 * the constructor. The callback, error handler and progress listener are assigned afterwards
 * through public fields.
 */
package unnamed;

import okhttp3.OkHttpClient;
import android.content.Context;

public class RequestTask<Request extends StatusHolder, Result extends BaseRecord> {

    public PlaceholderModel helper = new PlaceholderModel();

    public OkHttpClient client;
    public Request request;

    public Context context;

    public ErrorHandler errorHandler;

    public RequestCallback2 callback;
    public Task2 progressListener;

    public RequestTask(OkHttpClient client, Request request, Context context) {
        this.client = client;
        this.request = request;
        this.context = context;
    }
}
