/*
 * Each reader notification becomes an ImageAvailableTask built from the stored proxy and listener
 * and handed to the executor, so the executor decides which thread the listener runs on.
 */
package unnamed;

import android.media.ImageReader;

import androidx.camera.core.AndroidImageReaderProxy;
import androidx.camera.core.impl.ImageReaderProxy;

import java.util.concurrent.Executor;

/**
 * Forwards onImageAvailable events to an outer listener through an executor.
 */
public final class ImageAvailableForwarder implements ImageReader.OnImageAvailableListener {
    public final AndroidImageReaderProxy imageReaderProxy;
    public final Executor executor;
    public final ImageReaderProxy.OnImageAvailableListener listener;

    public ImageAvailableForwarder(final AndroidImageReaderProxy imageReaderProxy,
            final Executor executor, final ImageReaderProxy.OnImageAvailableListener listener) {
        this.imageReaderProxy = imageReaderProxy;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(final ImageReader imageReader) {
        // The task is given the stored proxy rather than the raw ImageReader argument, so the
        // outer listener sees the ImageReaderProxy type.
        executor.execute(new ImageAvailableTask(imageReaderProxy, listener));
    }
}
