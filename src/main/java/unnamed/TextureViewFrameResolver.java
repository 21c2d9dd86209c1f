/*
 * Bridges CallbackToFutureAdapter to a TextureView implementation. attachCompleter stores the
 * completer in the implementation's next-frame slot so it can complete the future later, and
 * returns the label that describes the future.
 */
package unnamed;

import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class TextureViewFrameResolver implements CallbackToFutureAdapter.Resolver {
    public final TextureViewImplementation implementation;

    public TextureViewFrameResolver(TextureViewImplementation implementation) {
        this.implementation = implementation;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        TextureViewImplementation textureViewImplementation = this.implementation;
        textureViewImplementation.mNextFrameCompleter.set(completer);
        return "textureViewImpl_waitForNextFrame";
    }
}
