/*
 * A shared singleton runnable whose run only assigns an image-capture error constant to a local
 * variable.
 */
package unnamed;

import androidx.camera.core.ImageCapture;

public final class NoopRunnable implements Runnable {

    public static final NoopRunnable INSTANCE = new NoopRunnable();

    @Override
    public void run() {
        int error = ImageCapture.ERROR_UNKNOWN;
    }
}
