package unnamed;

/**
 * What a web request tells its caller: the response (success or failure), progress, completion
 * and errors. Success and failure both reach onResponse; a listener that does not take
 * onResponse gets them as onEnter (success) and onLeave (failure).
 */
public interface WebRequestListener {
    default void onSuccess(HttpResponse response) {
        onResponse(response);
    }

    default void onFailure(HttpResponse response) {
        onResponse(response);
    }

    default void onResponse(HttpResponse response) {
        if (response.isHttpSuccess()) {
            onEnter(response);
        } else {
            onLeave(response);
        }
    }

    default void onEnter(HttpResponse response) {
    }

    default void onLeave(HttpResponse response) {
    }

    default void onProgress(int read) {
    }

    default void onCompleted() {
    }

    default void onError(Throwable throwable) {
    }

    /** A request refused before it was sent: 1 without a login, 4 without a connection. */
    default void onError(int code) {
    }
}
