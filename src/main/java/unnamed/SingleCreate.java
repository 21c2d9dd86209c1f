package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/** A Single whose value or error the given code signals through a {@link SourceEmitter}. */
public final class SingleCreate<T> extends Single<T> {
    public final SingleOnSubscribe<T> source;

    public SingleCreate(SingleOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        SourceEmitter<T> emitter = new SourceEmitter<>(observer);
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            emitter.signalError(e);
        }
    }

    /** Hands the first value or error on to the observer, none once it is disposed. */
    public static final class SourceEmitter<T> extends AtomicReference<Disposable> implements SingleEmitter<T>, Disposable {
        public final SingleObserver<? super T> downstream;

        SourceEmitter(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        /** Takes the emitter's one signal: the resource it held, or null once a signal has gone. */
        private Disposable take() {
            if (get() == DisposableHelper.DISPOSED) {
                return DisposableHelper.DISPOSED;
            }
            return getAndSet(DisposableHelper.DISPOSED);
        }

        @Override
        public void onSuccess(T value) {
            Disposable previous = take();
            if (previous != DisposableHelper.DISPOSED) {
                try {
                    downstream.onSuccess(value);
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }

        /** An error that comes after the signal goes to the plugins' handler. */
        public void signalError(Throwable t) {
            if (!tryOnError(t)) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            signalError(t);
        }

        @Override
        public boolean tryOnError(Throwable t) {
            Disposable previous = take();
            if (previous == DisposableHelper.DISPOSED) {
                return false;
            }
            try {
                downstream.onError(t);
            } finally {
                if (previous != null) {
                    previous.dispose();
                }
            }
            return true;
        }

        @Override
        public void setDisposable(Disposable d) {
            DisposableHelper.set(this, d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            setDisposable(new CancellableDisposable(c));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
