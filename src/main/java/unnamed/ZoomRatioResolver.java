/*
 * Adapts a zoom request to CallbackToFutureAdapter: attachCompleter hands the stored zoom state
 * and the future's completer to zoomControl.d, and returns a label the adapter uses in the
 * future's debug text.
 */
package unnamed;

import androidx.camera.camera2.internal.ZoomControl;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ZoomRatioResolver implements CallbackToFutureAdapter.Resolver {
    public final ZoomControl zoomControl;
    public final ZoomState zoomState;

    public ZoomRatioResolver(ZoomControl zoomControl, ZoomState zoomState) {
        this.zoomControl = zoomControl;
        this.zoomState = zoomState;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.zoomControl.d(this.zoomState, completer);
        return "setZoomRatio";
    }
}
