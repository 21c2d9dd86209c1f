/*
 * Adapts a CameraX shutdown to a future through CallbackToFutureAdapter. The completer is handed
 * to CameraX.i, and the returned text only labels the future for debugging.
 */
package unnamed;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraShutdownResolver implements CallbackToFutureAdapter.Resolver {

    public final CameraX cameraX;

    public CameraShutdownResolver(CameraX cameraX) {
        this.cameraX = cameraX;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
        CameraX.i(cameraX, completer);
        return "CameraX shutdown";
    }
}
