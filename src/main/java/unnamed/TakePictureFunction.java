/*
 * Adapts an ImageCapture and one stored ImageCaptureRequest to AsyncFunction, so a futures chain
 * can issue the capture when an earlier step finishes. apply ignores its input and returns the
 * future from issueTakePicture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

/**
 * A function that issues the stored take-picture request.
 *
 */
public final class TakePictureFunction implements AsyncFunction {

    @NonNull
    public final ImageCapture mImageCapture;
    @NonNull
    public final ImageCapture.ImageCaptureRequest mImageCaptureRequest;

    public TakePictureFunction(@NonNull ImageCapture imageCapture,
                               @NonNull ImageCapture.ImageCaptureRequest imageCaptureRequest) {
        this.mImageCapture = imageCapture;
        this.mImageCaptureRequest = imageCaptureRequest;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // The previous stage's result goes unused; every call issues the same stored request
        // again.
        return mImageCapture.issueTakePicture(mImageCaptureRequest);
    }
}
