package unnamed;

import android.util.Size;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.core.impl.SessionConfig;

/**
 * Listens to the {@link SessionConfig} of a {@link Preview} and rebuilds its pipeline
 * when an error is reported while the preview is still bound to the same camera.
 */
public final class PreviewErrorListener implements SessionConfig.ErrorListener {
    public final String mCameraId;
    public final PreviewConfig mPreviewConfig;

    public final Size mResolution;
    public final Preview mPreview;

    public PreviewErrorListener(Preview preview, String cameraId,
                                PreviewConfig config, Size resolution) {
        this.mPreview = preview;
        this.mCameraId = cameraId;
        this.mPreviewConfig = config;
        this.mResolution = resolution;
    }

    /**
     * An error from an earlier binding is ignored. A rebuild uses the config and resolution
     * captured at creation, not the SessionConfig passed in.
     */
    @Override
    public final void onError(SessionConfig config, SessionConfig.SessionError error) {
        Preview preview = mPreview;
        String cameraId = mCameraId;
        PreviewConfig previewConfig = mPreviewConfig;
        Size resolution = mResolution;

        if (preview.isCurrentCamera(cameraId)) {
            SessionConfig.Builder builder = preview.createPipeline(cameraId, previewConfig, resolution);
            // The new session config is set before the reset notice, so listeners see the rebuilt
            // pipeline.
            preview.updateSessionConfig(builder.build());
            preview.notifyReset();
        }
    }
}
