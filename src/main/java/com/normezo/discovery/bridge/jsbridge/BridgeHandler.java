package com.normezo.discovery.bridge.jsbridge;

/**
 * Handles one named call from the page; the answer goes back through the callback.
 */
public interface BridgeHandler {
    void onResult(String data, ResponseCallback callback);
}
