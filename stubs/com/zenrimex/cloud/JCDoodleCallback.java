// Stand-in for the video-call SDK's doodle callback.
package com.zenrimex.cloud;

public interface JCDoodleCallback {
    void onDoodleActionGenerated(JCDoodleAction action);
}
