/*
 * Runs when the preview surface is no longer in use and detaches the stream-state observer bound
 * to one camera. It clears the PreviewView's active observer only if the slot still holds this
 * observer, and reports IDLE in that case. It then clears the observer and removes it from the
 * camera's state updates.
 */
package unnamed;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewStreamStateObserver;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$1;
import androidx.camera.view.PreviewViewImplementation;

public final class PreviewSurfaceReleaser implements PreviewViewImplementation.OnSurfaceNotInUseListener {
    public final PreviewView$1 surfaceProvider;
    public final PreviewStreamStateObserver previewStreamStateObserver;
    public final CameraInternal cameraInternal;

    public PreviewSurfaceReleaser(PreviewView$1 surfaceProvider, PreviewStreamStateObserver previewStreamStateObserver, CameraInternal cameraInternal) {
        this.surfaceProvider = surfaceProvider;
        this.previewStreamStateObserver = previewStreamStateObserver;
        this.cameraInternal = cameraInternal;
    }

    @Override
    public final void onSurfaceNotInUse() {
        PreviewView$1 provider = this.surfaceProvider;
        PreviewStreamStateObserver previewStreamStateObserver = this.previewStreamStateObserver;
        CameraInternal cameraInternal = this.cameraInternal;
        // compareAndSet leaves a newer observer in place if one has already replaced this one, so
        // only the current owner of the slot reports IDLE.
        if (provider.this$0.mActiveStreamStateObserver.compareAndSet(previewStreamStateObserver, null)) {
            previewStreamStateObserver.updatePreviewStreamState(PreviewView.StreamState.IDLE);
        }
        // Clearing and unsubscribing happen in either case, so a stale observer stops receiving
        // camera state.
        previewStreamStateObserver.clear();
        cameraInternal.getCameraState().removeObserver(previewStreamStateObserver);
    }
}
