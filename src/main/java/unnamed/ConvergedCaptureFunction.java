/*
 * Adapts ImageCapture's 3A convergence check into an AsyncFunction step of a future chain. The
 * incoming value is ignored, and apply returns the future from check3AConverged for the capture
 * state captured at construction.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

public final class ConvergedCaptureFunction implements AsyncFunction {
    public final ImageCapture imageCapture;
    public final ImageCapture.TakePictureState takePictureState;

    public ConvergedCaptureFunction(ImageCapture imageCapture, ImageCapture.TakePictureState takePictureState) {
        this.imageCapture = imageCapture;
        this.takePictureState = takePictureState;
    }

    @Override
    public final PendingFuture apply(Object param) {
        return imageCapture.check3AConverged(takePictureState);
    }
}
