package unnamed;

import java.util.List;

/**
 * Keeps each answer of a request in the given list, successes and failures alike, for a caller that
 * sends the request synchronously and reads the answer after.
 */
public final class ResponseCollector implements WebRequestListener {
    private final List<HttpResponse> responses;

    public ResponseCollector(List<HttpResponse> responses) {
        this.responses = responses;
    }

    @Override
    public void onResponse(HttpResponse response) {
        responses.add(response);
    }

    /** A request refused before it was sent (1 without a login, 4 without a connection) is kept as a failed answer. */
    @Override
    public void onError(int code) {
        HttpResponse refused = new HttpResponse();
        refused.statusCode = code;
        refused.error = new IllegalStateException(code == 1 ? "not logged in" : "no network");
        responses.add(refused);
    }
}
