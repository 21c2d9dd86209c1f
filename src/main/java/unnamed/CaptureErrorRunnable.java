/*
 * When run, reports a capture failure to the stored callback, putting the ImageCapture's string
 * form in the message; both objects are fixed at construction.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * Executes the callback error with an {@link ImageCaptureException} with an invalid camera error.
 */
public final class CaptureErrorRunnable implements Runnable {
    public final ImageCapture imageCapture;
    public final ImageCapture.OnImageCapturedCallback callback;

    public CaptureErrorRunnable(final ImageCapture imageCapture,
            final ImageCapture.OnImageCapturedCallback callback) {
        this.imageCapture = imageCapture;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The error code 4 is passed as given, and the null last argument means no cause exception
        // is attached.
        callback.onError(new ImageCaptureException(4,
                "Not bound to a valid Camera [" + imageCapture + "]", null));
    }
}
