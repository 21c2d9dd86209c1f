package unnamed;

import android.content.Context;

/** Stand-in for the request settings of the map SDK's static-data update. */
public class UpdateRequestConfig {
    public final Context context;
    public final boolean https;
    public final int connectTimeout;
    public final int readTimeout;
    public final String name;
    public final int retries;

    public UpdateRequestConfig(Context context, boolean https, int connectTimeout, int readTimeout, String name, int retries) {
        this.context = context;
        this.https = https;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.name = name;
        this.retries = retries;
    }
}
