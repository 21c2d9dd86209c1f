package unnamed;

import com.android.volley.Response;

/**
 * Volley's response listeners under the names the requests use.
 */
public final class ResponseListener {

    private ResponseListener() {
    }

    public interface Success<T> extends Response.Listener<T> {
    }

    public interface Error extends Response.ErrorListener {
    }

    public interface Failure extends Response.ErrorListener {
    }
}
