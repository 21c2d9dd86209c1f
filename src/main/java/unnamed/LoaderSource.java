package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromCallable;

import java.util.concurrent.Callable;

/** Completes once the loader has run, or fails with what it threw. */
public final class LoaderSource extends CompletableSource {
    public final Callable<?> loader;

    public LoaderSource(Callable<?> loader) {
        this.loader = loader;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        new CompletableFromCallable(loader).subscribe(observer);
    }
}
