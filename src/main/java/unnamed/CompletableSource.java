package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

/** A Completable whose subscription the crop screen starts itself. */
public abstract class CompletableSource extends Completable {
    @Override
    public abstract void subscribeActual(CompletableObserver observer);
}
