package unnamed;

import okhttp3.OkHttpClient;

/**
 * An HTTP client, and the one the app's downloads share: instance holds it, client is the
 * configured client it hands out.
 */
public class HttpClientHolder extends OkHttpClient {
    public static HttpClientHolder instance;

    public OkHttpClient client;
}
