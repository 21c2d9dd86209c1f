package unnamed;

/** A logged-in request has no app token to send (WebRequestHelper.buildRequestHeaders). */
public class MissingTokenException extends Exception {
    public MissingTokenException() {
        super("no app token");
    }
}
