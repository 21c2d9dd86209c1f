// Stand-in for the video-call SDK's video canvas: the SurfaceView that one render is shown in.
package com.zenrimex.cloud;

import android.content.Context;
import android.view.SurfaceView;

public class JCMediaDeviceVideoCanvas {

    private final SurfaceView videoView;
    private final String renderId;
    boolean stopped;

    JCMediaDeviceVideoCanvas(Context context, String renderId, int renderType) {
        this.videoView = new SurfaceView(context);
        this.renderId = renderId;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }

    public String getRenderId() {
        return renderId;
    }
}
