/*
 * Runnable that passes its SurfaceRequest to the surface provider of the PreviewView that owns the
 * given PreviewView$1. The provider is read when run executes, not when the runnable is built.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.PreviewView$1;

public final class SurfaceProviderRunnable implements Runnable {
    public final SurfaceRequest surfaceRequest;
    public final PreviewView$1 surfaceProvider;

    public SurfaceProviderRunnable(PreviewView$1 surfaceProvider, SurfaceRequest surfaceRequest) {
        this.surfaceProvider = surfaceProvider;
        this.surfaceRequest = surfaceRequest;
    }

    public final void run() {
        this.surfaceProvider.this$0.mSurfaceProvider.onSurfaceRequested(this.surfaceRequest);
    }
}
