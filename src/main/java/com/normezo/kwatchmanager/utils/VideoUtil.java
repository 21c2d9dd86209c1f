/*
 * Holds process-wide video-call state in a lazily created singleton: the current video type and
 * whether the terminal is on a call. Setters ignore repeated values and post EventBus events only
 * on specific transitions.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.base.Event;

import de.greenrobot.event.EventBus;

public class VideoUtil {
    private static VideoUtil videoUtil;
    private int videoType = 0;
    private boolean terOnCall = false;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * second check stops two threads from both creating one.
     */
    public static VideoUtil getInstance(){
        if (videoUtil == null){
            synchronized (VideoUtil.class){
                if (videoUtil == null){
                    videoUtil = new VideoUtil();
                }
            }
        }
        return videoUtil;
    }

    public int getVideoType(){
        return videoType;
    }

    public boolean isTerOnCall() {
        return terOnCall;
    }

    public void setTerOnCall(boolean terOnCall) {
        if (this.terOnCall == terOnCall){
            return;
        }
        this.terOnCall = terOnCall;
        // Only a change to true posts VIDEO_CALL_ON_CALL; going back to false is silent.
        if (terOnCall) {
            EventBus.getDefault().post(Event.VIDEO_CALL_ON_CALL);
        }
    }

    public void setVideoType(int videoType){
        if (this.videoType == videoType){
            return;
        }
        this.videoType = videoType;
        // A change to 0 logs and posts DISPOSE_VIDEO. For example, 2 then 0 posts once, and a
        // second 0 returns early with no post.
        if (videoType == 0) {
            Logger.i("setVideoType=" + this.videoType);
            EventBus.getDefault().post(Event.DISPOSE_VIDEO);
        }
    }
}
