/*
 * Runnable that force-closes every capture session the repository tracks, both those still being
 * created and those already open.
 */
package unnamed;

import androidx.camera.camera2.internal.CaptureSessionRepository;
import androidx.camera.camera2.internal.CaptureSessionRepository$1;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class SessionCloser implements Runnable {
    public final CaptureSessionRepository$1 sessionCallback;

    public SessionCloser(CaptureSessionRepository$1 callback) {
        this.sessionCallback = callback;
    }

    @Override
    public final void run() {
        CaptureSessionRepository$1 callback = this.sessionCallback;
        Objects.requireNonNull(callback);
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        // Both collections are copied under the repository lock, and the force-close runs only
        // after the lock is released. The LinkedHashSet keeps first-seen order and holds a session
        // listed in both only once.
        synchronized (callback.this$0.mLock) {
            linkedHashSet.addAll(new LinkedHashSet(callback.this$0.mCreatingCaptureSessions));
            linkedHashSet.addAll(new LinkedHashSet(callback.this$0.mCaptureSessions));
        }
        CaptureSessionRepository.forceOnClosed(linkedHashSet);
    }
}
