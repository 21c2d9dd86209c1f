package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.plugins.RxJavaPlugins;

/** Hands each signal on to the observer, then runs the final action once the source has ended. */
public final class ObserverWrapper implements CompletableObserver {
    public final CompletableObserver downstream;
    public final Action onFinally;

    public ObserverWrapper(CompletableObserver downstream, Action onFinally) {
        this.downstream = downstream;
        this.onFinally = onFinally;
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
        runFinally();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
        runFinally();
    }

    private void runFinally() {
        try {
            onFinally.run();
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            RxJavaPlugins.onError(t);
        }
    }
}
