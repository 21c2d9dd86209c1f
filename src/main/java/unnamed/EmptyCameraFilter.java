/*
 * Shared through the single INSTANCE; the given camera infos are never read, so the result does
 * not depend on the input list.
 */
package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.Collections;
import java.util.List;

public final class EmptyCameraFilter implements CameraFilter {

    public static final EmptyCameraFilter INSTANCE = new EmptyCameraFilter();

    @Override
    public List filter(List cameraInfos) {
        CameraFilter filter = CameraFilters.ANY;
        // Filters out every camera.
        return Collections.emptyList();
    }
}
