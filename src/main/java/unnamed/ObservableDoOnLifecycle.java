package unnamed;

/**
 * A new wrapper is built for each subscription, so subscribers of the same operator share no
 * lifecycle state.
 */
public final class ObservableDoOnLifecycle<T> extends UpstreamObservable<T, T> {
    public ObservableDoOnLifecycle(Observable2<T> source, Consumer2<? super Disposable> onSubscribe, Action onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        Observable2<T> upstream = super.source;
        DisposableLambdaObserver<T> lambdaObserver = new DisposableLambdaObserver<T>(observer, this.onSubscribe, this.onDispose);
        upstream.subscribe(lambdaObserver);
    }

    public final Consumer2<? super Disposable> onSubscribe;
    public final Action onDispose;
}
