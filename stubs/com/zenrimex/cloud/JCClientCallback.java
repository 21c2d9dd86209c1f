// Stand-in for the video-call SDK's client callback: login results.
package com.zenrimex.cloud;

public interface JCClientCallback {
    void onLogin(boolean result, int reason);

    void onLogout(int reason);
}
