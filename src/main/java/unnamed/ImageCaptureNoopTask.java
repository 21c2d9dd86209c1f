/*
 * Shared singleton Runnable whose run reads ImageCapture.ERROR_UNKNOWN into a local and has no
 * other effect.
 */
package unnamed;

import androidx.camera.core.ImageCapture;

public final class ImageCaptureNoopTask implements Runnable {

    public static final ImageCaptureNoopTask INSTANCE = new ImageCaptureNoopTask();

    @Override
    public final void run() {
        int i = ImageCapture.ERROR_UNKNOWN;
    }
}
