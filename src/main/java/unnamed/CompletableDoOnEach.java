package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.completable.CompletablePeek;

/** The source, with a call at its subscription, error, completion, end, after the end and disposal. */
public final class CompletableDoOnEach extends CompletableSource {
    public final CompletablePeek peek;

    public CompletableDoOnEach(io.reactivex.CompletableSource source, Consumer<? super Disposable> onSubscribe,
                               Consumer<? super Throwable> onError, Action onComplete, Action onTerminate,
                               Action onAfterTerminate, Action onDispose) {
        this.peek = new CompletablePeek(source, onSubscribe, onError, onComplete, onTerminate, onAfterTerminate, onDispose);
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        peek.subscribe(observer);
    }
}
