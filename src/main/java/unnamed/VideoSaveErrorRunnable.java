/*
 * Holds an error code, message and cause so that a video save failure can be delivered as a
 * Runnable. run passes all three unchanged to the wrapped listener's onError callback.
 */
package unnamed;

import androidx.camera.core.VideoCapture;

public final class VideoSaveErrorRunnable implements Runnable {
    public final int errorCode;
    public final String errorMessage;
    public final Throwable cause;
    public final VideoCapture.VideoSavedListenerWrapper listenerWrapper;

    public VideoSaveErrorRunnable(VideoCapture.VideoSavedListenerWrapper listenerWrapper, int errorCode, String errorMessage, Throwable cause) {
        this.listenerWrapper = listenerWrapper;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    @Override
    public void run() {
        listenerWrapper.mOnVideoSavedCallback.onError(errorCode, errorMessage, cause);
    }
}
