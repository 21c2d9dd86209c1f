package com.normezo.passport.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The one request queue of the account requests. A RestfulRequest may ask for redirects not to be
 * followed, so that the caller reads the redirect itself.
 */
public class RequestQueueHolder {
    private static RequestQueue queue;

    public static synchronized void addRequest(Context context, Request<?> request) {
        if (queue == null) {
            // Built as Volley.newRequestQueue builds it, without that helper's fallback to the
            // Apache HTTP client, which the platform no longer has.
            queue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                    new BasicNetwork(new RedirectAwareStack()));
            queue.start();
        }
        queue.add(request);
    }

    static class RedirectAwareStack extends HurlStack {
        private final ThreadLocal<Boolean> followRedirects = new ThreadLocal<>();

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            followRedirects.set(!(request instanceof RestfulRequest)
                    || ((RestfulRequest) request).isInstanceFollowRedirects());
            return super.executeRequest(request, additionalHeaders);
        }

        @Override
        protected HttpURLConnection createConnection(URL url) throws IOException {
            HttpURLConnection connection = super.createConnection(url);
            connection.setInstanceFollowRedirects(!Boolean.FALSE.equals(followRedirects.get()));
            return connection;
        }
    }
}
