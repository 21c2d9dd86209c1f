/*
 * Shared ApiService that delegates both of its calls to AppUtils, fetching the base URL and the
 * OkHttp client anew on every call.
 */
package unnamed;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
public final class ApiConfigProvider implements ApiService {
    public static final ApiConfigProvider INSTANCE = new ApiConfigProvider();

    @Override
    public HttpUrl baseUrl() {
        return AppUtils.getBaseUrl();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return AppUtils.getHttpClient();
    }
}
