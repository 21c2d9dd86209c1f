/*
 * Passes the upstream Observable's items and errors straight to the downstream observer, but on
 * upstream completion subscribes the same observer to a Maybe-style fallback. A fallback value is
 * emitted and followed by completion, and an empty fallback completes downstream because done is
 * already set. ResumeMainObserver holds one Disposable at a time: first upstream's, then the
 * fallback's. dispose therefore cancels whichever one is active.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 上游完成后改为订阅 {@link #fallback}，将其结果发给下游；错误直接传给下游
 *
 * @param <T> 事件类型
 */
public final class ObservableResumeWith<T> extends UpstreamObservable<T, T> {
    public final MaybeSource2<? extends T> fallback;

    public ObservableResumeWith(Observable<T> source, MaybeSource2<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Observer<? super T> o) {
        final ResumeMainObserver<T> parent = new ResumeMainObserver<T>(o, fallback);
        source.subscribe(parent);
    }

    public static final class ResumeMainObserver<T> extends AtomicReference<Disposable> implements Observer<T>,  MaybeObserver2<T>, Disposable {

        private static final long serialVersionUID = -1953724749712440952L;

        public final Observer<? super T> downstream;
        public MaybeSource2<? extends T> fallback;

        public boolean done;

        public ResumeMainObserver(Observer<? super T> actual, MaybeSource2<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Before done, setOnce rejects a second disposable; after done the slot was cleared to
            // null, so the fallback's disposable is stored without subscribing downstream again.
            if (DisposableHelper.setOnce(this, d)) {
                if (!done) {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // Reaching here with done set means the fallback finished without a value, so the
            // stream ends.
            if (done) {
                downstream.onComplete();
                return;
            }
            done = true;

            // Clearing the slot without disposing lets the fallback's onSubscribe store its own
            // disposable through setOnce.
            DisposableHelper.replace(this, null);

            MaybeSource2<? extends T> f = fallback;
            fallback = null;

            f.subscribe(this);
        }

        @Override
        public void onSuccess(T value) {
            // A fallback value ends the stream, so completion follows it at once.
            downstream.onNext(value);
            downstream.onComplete();
        }
    }
}
