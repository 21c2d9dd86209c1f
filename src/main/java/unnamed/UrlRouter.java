package unnamed;

/** Opens a link inside the app; the host app registers one in Koin. */
public interface UrlRouter {
    void open(String url);
}
