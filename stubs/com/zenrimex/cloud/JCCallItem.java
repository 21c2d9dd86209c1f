// Stand-in for the video-call SDK's call item: one call with the peer and its state (0 init,
// 1 pending, 2 connecting, 3 talking, 4 ok, 5 cancel, 6 canceled, 7 missed, 8 error); direction
// 0 in, 1 out.
package com.zenrimex.cloud;

public class JCCallItem {

    final String userId;
    final int direction;
    final boolean video;
    final String extraParam;
    int state = 1;
    boolean active;
    long talkingBeginTime;
    boolean uploadVideoStreamSelf;
    boolean uploadVideoStreamOther;
    boolean audioRecord;
    boolean localVideoRecord;
    boolean remoteVideoRecord;

    JCCallItem(String userId, int direction, boolean video, String extraParam) {
        this.userId = userId;
        this.direction = direction;
        this.video = video;
        this.extraParam = extraParam;
        this.uploadVideoStreamSelf = video;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public int getState() {
        return state;
    }

    public int getDirection() {
        return direction;
    }

    public boolean getActive() {
        return active;
    }

    public boolean getVideo() {
        return video;
    }

    public boolean getHold() {
        return false;
    }

    public boolean getHeld() {
        return false;
    }

    public boolean getOtherAudioInterrupt() {
        return false;
    }

    /** In seconds, as the callers subtract it from the current time in seconds. */
    public long getTalkingBeginTime() {
        return talkingBeginTime;
    }

    /** 0: normal; no network measurement is made here. */
    public int getAudioNetReceiveStatus() {
        return 0;
    }

    public boolean getUploadVideoStreamSelf() {
        return uploadVideoStreamSelf;
    }

    public boolean getUploadVideoStreamOther() {
        return uploadVideoStreamOther;
    }

    public String getRenderId() {
        return userId;
    }

    public boolean getAudioRecord() {
        return audioRecord;
    }

    public boolean getLocalVideoRecord() {
        return localVideoRecord;
    }

    public boolean getRemoteVideoRecord() {
        return remoteVideoRecord;
    }
}
