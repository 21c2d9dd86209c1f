package com.normezo.discovery.bridge.jsbridge;

/**
 * Receives the data that the page or a native handler answers with.
 */
public interface ResponseCallback {
    void onResponse(String data);
}
