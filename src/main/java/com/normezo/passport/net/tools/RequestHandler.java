/*
 * Holds one global callback to which handle forwards each non-null network response with its
 * request; handle does nothing while no callback is set, so setHandler(null) turns forwarding off.
 */
package com.normezo.passport.net.tools;

import com.android.volley.Request;
import com.android.volley.NetworkResponse;

public class RequestHandler {
    public interface OnReceiveNetworkResponse {
        void onReceive(Request<?> request, NetworkResponse response);
    }

    public static volatile OnReceiveNetworkResponse sHandler;

    public static void handle(Request<?> request, NetworkResponse response) {
        if (sHandler != null && response != null) {
            sHandler.onReceive(request, response);
        }
    }

    public static synchronized void setHandler(OnReceiveNetworkResponse handler) {
        sHandler = handler;
    }
}
