/*
 * Decorates an upstream Observable so that each subscriber is wrapped in a
 * DisposableLambdaObserver, which carries the onSubscribe and onDispose callbacks, before the
 * upstream subscription is made.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
public final class ObservableDoOnLifecycle<T> extends UpstreamObservable<T, T> {
    public ObservableDoOnLifecycle(Observable<T> source, Consumer<? super Disposable> onSubscribe, Action onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Observable<T> upstream = super.source;
        // A new wrapper is made on each subscribe, so subscribers never share one.
        DisposableLambdaObserver<T> lambdaObserver = new DisposableLambdaObserver<T>(observer, this.onSubscribe, this.onDispose);
        upstream.subscribe(lambdaObserver);
    }

    public final Consumer<? super Disposable> onSubscribe;
    public final Action onDispose;
}
