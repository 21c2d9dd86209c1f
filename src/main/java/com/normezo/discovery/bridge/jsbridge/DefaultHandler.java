package com.normezo.discovery.bridge.jsbridge;

/**
 * Answers a call that names no handler by echoing its data back to the page.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void onResult(String data, ResponseCallback callback) {
        if (callback != null) {
            callback.onResponse(data);
        }
    }
}
