package unnamed;

import okhttp3.Response;

/** A web API's answer with an unsuccessful HTTP status. */
public final class HttpStatusException extends RuntimeException {
    public final Response response;

    public HttpStatusException(Response response) {
        super("HTTP " + response.code() + " " + response.message());
        this.response = response;
    }
}
