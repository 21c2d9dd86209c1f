package unnamed;

/**
 * Turns raw HTTP responses into parsed WebResponse callbacks; progress, completion and error
 * events do nothing unless overridden.
 */
public abstract class ResponseHandler implements EventListener2 {

    public abstract void handle(WebResponse response, HttpResponse httpResponse);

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
