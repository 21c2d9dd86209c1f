package unnamed;

/**
 * Turns raw HTTP responses into parsed WebResponse callbacks; progress, completion and error
 * events do nothing unless overridden.
 */
public abstract class ResponseHandler implements WebRequestListener {

    /**
     * The parsed response. Subclasses take it under one of the names it is handed on to below;
     * each does nothing unless overridden.
     */
    public void handle(WebResponse response, HttpResponse httpResponse) {
        onSuccess(response, httpResponse);
        onResponse(response, httpResponse);
        onResult(response, httpResponse);
        copyIfValid(response, httpResponse);
    }

    public void onSuccess(WebResponse response, HttpResponse httpResponse) {
    }

    public void onResponse(WebResponse response, HttpResponse httpResponse) {
    }

    public void onResult(WebResponse response, HttpResponse httpResponse) {
    }

    public void copyIfValid(WebResponse response, HttpResponse httpResponse) {
    }

    /** A response with a failure status goes to the failure callbacks, under each of their names. */
    @Override
    public void onFailure(HttpResponse response) {
        onError2(response);
        onChanged(response);
        onError(response);
    }

    public void onError2(HttpResponse response) {
    }

    public void onChanged(HttpResponse response) {
    }

    public void onError(HttpResponse response) {
    }

    /** A request refused before it was sent, under each of the names its handlers use. */
    @Override
    public void onError(int code) {
        onCode(code);
        onError3(code);
        onCancel(code);
    }

    public void onCancel(int reason) {
    }

    public void onCode(int code) {
    }

    public void onError3(int code) {
    }

    @Override 
    public final void onResponse(HttpResponse response) {
        // The body is decoded with the platform default charset before parsing.
        if (!(response.isHttpSuccess() && response.responseBody == null)) {
            handle(WebResponse.parse(new String(response.responseBody)), response);
            return;
        }
        // A successful response without a body yields an empty result
        WebResponse wrapper = new WebResponse();
        wrapper.code = 1;
        wrapper.data = null;
        wrapper.json = "";
        handle(wrapper, response);
    }

    @Override 
    public void onProgress(int read) {
    }

    @Override 
    public void onCompleted() {
    }

    @Override 
    public void onError(Throwable throwable) {
    }
}
