package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.camera2.interop.Camera2CameraFilter;
import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements {@link androidx.camera.core.CameraFilter} by wrapping a {@link androidx.camera.camera2.interop.Camera2CameraFilter.Camera2Filter} object.
 */
public final class Camera2FilterAdapter implements CameraFilter {
    public final Camera2CameraFilter.Camera2Filter mCamera2Filter;

    /**
     * Creates a CameraFilter by wrapping the underlying {@link Camera2CameraFilter.Camera2Filter}
     *
     * @param camera2Filter {@link Camera2CameraFilter.Camera2Filter} to wrap in a {@link androidx.camera.core.CameraFilter}
     */
    public Camera2FilterAdapter(@NonNull Camera2CameraFilter.Camera2Filter camera2Filter) {
        mCamera2Filter = camera2Filter;
    }

    /**
     * An empty input yields an empty result. A duplicate input entry is kept once for each time it
     * appears, if it matches.
     */
    @NonNull
    @Override
    public final List<CameraInfo> filter(@NonNull List<CameraInfo> cameraInfos) {
        // Covert the list of CameraInfo instances to Camera2CameraInfo.
        List<Camera2CameraInfo> camera2CameraInfos = new ArrayList<>();
        for (CameraInfo info : cameraInfos) {
            camera2CameraInfos.add(Camera2CameraInfo.from(info));
        }

        // Filter the Camera2CameraInfo list by applying the underlying Camera2Filter.
        camera2CameraInfos = mCamera2Filter.filter(Collections.unmodifiableList(camera2CameraInfos));

        // Convert the Camera2CameraInfo objects back to the corresponding CameraInfo.
        List<CameraInfo> result = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfos) {
            // Matching goes through equals on a fresh Camera2CameraInfo.from result, so it depends
            // on from() giving equal objects for the same camera.
            if (camera2CameraInfos.contains(Camera2CameraInfo.from(cameraInfo))) {
                result.add(cameraInfo);
            }
        }

        return result;
    }
}
