// Stand-in for the video-call SDK's media device (camera, video renders, speaker): each render is a
// plain SurfaceView on this device; no camera or network video is captured.
package com.zenrimex.cloud;

import android.content.Context;
import android.media.AudioManager;

public class JCMediaDevice {

    private final Context context;
    private boolean cameraOpen;
    private boolean frontCamera = true;

    private JCMediaDevice(Context context) {
        this.context = context.getApplicationContext();
    }

    public static JCMediaDevice create(Context context) {
        return new JCMediaDevice(context);
    }

    public boolean startCamera() {
        cameraOpen = true;
        return true;
    }

    public boolean stopCamera() {
        cameraOpen = false;
        return true;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public boolean switchCamera() {
        frontCamera = !frontCamera;
        return true;
    }

    /** The own camera's preview. */
    public JCMediaDeviceVideoCanvas startCameraVideo(int renderType) {
        startCamera();
        return new JCMediaDeviceVideoCanvas(context, "camera", renderType);
    }

    /** The peer's video, by its render id. */
    public JCMediaDeviceVideoCanvas startVideo(String renderId, int renderType) {
        return new JCMediaDeviceVideoCanvas(context, renderId, renderType);
    }

    public void stopVideo(JCMediaDeviceVideoCanvas canvas) {
        if (canvas != null) canvas.stopped = true;
    }

    public boolean enableSpeaker(boolean enable) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) am.setSpeakerphoneOn(enable);
        return true;
    }
}
