/*
 * Hands the future's completer to a shared AtomicReference so other code can complete it later.
 * The future is labeled with statusTag plus "-status", so "open" gives "open-status".
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class StatusResolver implements CallbackToFutureAdapter.Resolver {

    public final AtomicReference completerRef;
    public final String statusTag;

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        this.completerRef.set(completer);
        return this.statusTag + "-status";
    }

    public StatusResolver(AtomicReference completerRef, String statusTag) {
        this.completerRef = completerRef;
        this.statusTag = statusTag;
    }
}
