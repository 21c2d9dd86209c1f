/*
 * An RxJava Observer that forwards each signal to one of four callbacks and is itself the
 * Disposable handed to the onSubscribe callback. It stores the upstream Disposable in its own
 * AtomicReference. Once onError or onComplete runs, that reference becomes
 * DisposableHelper.DISPOSED, so later signals are dropped. A failing onNext or onSubscribe
 * callback disposes the upstream and is routed to onError. A failing onError or onComplete
 * callback is reported through AppUtils.reportError instead.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public final class LambdaObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    private static final long serialVersionUID = -7251123623727029452L;
    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final CompletionAction onComplete;
    public final Consumer<? super Disposable> onSubscribe;

    public LambdaObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, CompletionAction onComplete, Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.a(this);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (DisposableHelper.e(this, disposable)) {
            try {
                this.onSubscribe.accept(this);
            } catch (Throwable t) {
                TimeUtils.throwIfFatal(t);
                disposable.dispose();
                // The upstream is already stored at this point, so onError marks this observer
                // disposed before it delivers the failure.
                onError(t);
            }
        }
    }

    @Override 
    public void onNext(T t) {
        // Values that arrive after disposal or termination are dropped without any report.
        if (!isDisposed()) {
            try {
                onNext.accept(t);
            } catch (Throwable t2) {
                TimeUtils.throwIfFatal(t2);
                get().dispose();
                onError(t2);
            }
        }
    }

    @Override 
    public void onError(Throwable e) {
        if (!isDisposed()) {
            // Marking this observer disposed before the callback runs means a second or re-entrant
            // terminal signal sees isDisposed and is not delivered twice.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onError.accept(e);
            } catch (Throwable t) {
                TimeUtils.throwIfFatal(t);
                // The original error and the callback's own failure are reported together, so
                // neither is lost.
                AppUtils.reportError(new CompositeThrowable(e, t));
            }
        } else {
            // An error that arrives after termination can no longer reach the callback, so it goes
            // to the global report instead.
            AppUtils.reportError(e);
        }
    }

    @Override 
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable t) {
                TimeUtils.throwIfFatal(t);
                AppUtils.reportError(t);
            }
        }
    }
}
