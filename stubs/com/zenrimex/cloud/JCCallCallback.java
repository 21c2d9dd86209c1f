// Stand-in for the video-call SDK's call callback: calls added, changed, removed, messages.
package com.zenrimex.cloud;

public interface JCCallCallback {
    void onCallItemAdd(JCCallItem item);

    void onCallItemRemove(JCCallItem item, int reason, String description);

    void onCallItemUpdate(JCCallItem item);

    void onMessageReceive(String type, String content, JCCallItem item);
}
