/*
 * Stamps each upstream item with the time since the previous item, or since subscription for the
 * first item, read from the scheduler's clock in the given unit. subscribeActual wraps each
 * downstream observer in a TimeIntervalObserver. That observer keeps the last timestamp, forwards
 * completion, errors and disposal unchanged, and emits Timed values in place of raw items.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Scheduler;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

public final class TimeIntervalObservable<T> extends UpstreamObservable<T, Timed<T>> {
    public final Scheduler scheduler;
    public final TimeUnit unit;

    public static final class TimeIntervalObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super Timed<T>> downstream;
        /**
         * Scheduler time of the last item, or of subscription, in unit; only onNext and
         * onSubscribe touch it.
         */
        public long lastTime;
        public final Scheduler scheduler;
        public Disposable upstream;
        public final TimeUnit unit;

        public TimeIntervalObserver(Observer<? super Timed<T>> downstream, TimeUnit unit, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
            this.unit = unit;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            // Example: subscribed at 100 ms, items at 130 and 180 give intervals 30 and 50. The
            // clock is read once per item, so each interval ends where the next begins.
            long now = this.scheduler.now(this.unit);
            long previous = this.lastTime;
            this.lastTime = now;
            this.downstream.onNext(new Timed<>(t, now - previous, this.unit));
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate refuses a second upstream. The clock starts before downstream is told, so
            // the first interval counts from subscription.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.lastTime = this.scheduler.now(this.unit);
                this.downstream.onSubscribe(this);
            }
        }
    }

    public TimeIntervalObservable(ObservableSource<T> observableSource, TimeUnit timeUnit, Scheduler scheduler) {
        super(observableSource);
        this.scheduler = scheduler;
        this.unit = timeUnit;
    }

    @Override
    public void subscribeActual(Observer<? super Timed<T>> observer) {
        this.source.subscribe(new TimeIntervalObserver<>(observer, this.unit, this.scheduler));
    }
}
