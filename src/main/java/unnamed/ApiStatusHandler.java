package unnamed;

/** Told the status of every answer HttpClient gets; the app's handler ignores them. */
public interface ApiStatusHandler {
    default void handleApiStatus(String url, int statusCode) {
    }
}
