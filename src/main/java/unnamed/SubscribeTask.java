package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

/** Subscribes to the source when it runs (on the thread it is scheduled on) and hands the result on. */
public final class SubscribeTask<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable, Runnable {
    public final SingleObserver<? super T> downstream;
    public final SingleSource<? extends T> source;
    /** The scheduled run, disposed with the task. */
    public final SequentialDisposable disposable = new SequentialDisposable();

    public SubscribeTask(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public void run() {
        source.subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
