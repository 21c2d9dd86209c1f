/*
 * CameraX attach-state filter that keeps only use cases that are both active and attached; one
 * stateless INSTANCE serves all callers.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseAttachState;

public final class ActiveAttachFilter implements UseCaseAttachState.AttachStateFilter {
    public static final ActiveAttachFilter INSTANCE = new ActiveAttachFilter();

    public final boolean filter(UseCaseAttachState.UseCaseAttachInfo useCaseAttachInfo) {
        return useCaseAttachInfo.getActive() && useCaseAttachInfo.getAttached();
    }
}
