/*
 * Splits a source sequence into consecutive UnicastSubject windows and opens a new window each
 * time the current boundary source emits. The main observer puts source items and NEXT_WINDOW
 * markers on one queue. A single drain loop closes the current window, opens the next one and
 * subscribes a fresh boundary from the supplier. Each boundary observer acts on its first signal
 * only. The windows counter starts at 1 for the main sequence and grows by one per opened window;
 * upstream is disposed only when dispose() and run() calls bring it to 0.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Splits the source sequence into consecutive windows; a new window starts each time the
 * boundary source obtained from the supplier emits an item.
 * @param <T> the source value type
 * @param <B> the boundary value type (ignored)
 */
public final class ObservableWindowBoundary<T, B> extends UpstreamObservable<T, Observable<T>> {
    /**
     * Called once for each new window, so every window gets its own boundary source.
     */
    public final Callable<? extends ObservableSource<B>> boundarySupplier;
    public final int bufferSize;

    public ObservableWindowBoundary(ObservableSource<T> source, Callable<? extends ObservableSource<B>> boundarySupplier, int bufferSize) {
        super(source);
        this.boundarySupplier = boundarySupplier;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(final Observer<? super Observable<T>> t) {
        // No window is opened here; the first window comes from the marker queued in onSubscribe.
        WindowMainObserver<T, B> parent = new WindowMainObserver<T, B>(t, bufferSize, boundarySupplier);
        source.subscribe(parent);
    }

    public static final class WindowBoundaryObserver<T, B> extends DisposableObserver<B> {

        public final WindowMainObserver<T, B> parent;

        public boolean done;

        public WindowBoundaryObserver(WindowMainObserver<T, B> parent) {
            this.parent = parent;
        }

        @Override
        public void onNext(B value) {
            // Only the first boundary item counts: it disposes this boundary, frees the parent's
            // slot and queues a marker so drain switches windows.
            if (done) {
                return;
            }
            done = true;
            dispose();

            // Clears the slot only if it still holds this observer. If disposeBoundary has already
            // stored CLOSED_BOUNDARY, the slot stays closed and no further boundary gets
            // subscribed.
            parent.boundaryObserver.compareAndSet(this, null);
            parent.queue.offer(WindowMainObserver.NEXT_WINDOW);
            parent.drain();
        }

        @Override
        public void onError(Throwable t) {
            // Errors that arrive after this observer has finished go to the global reporter.
            if (done) {
                AppUtils.reportError(t);
                return;
            }
            done = true;
            parent.upstream.dispose();
            if (ExceptionHelper.addThrowable(parent.errors, t)) {
                parent.done = true;
                parent.drain();
            } else {
                AppUtils.reportError(t);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            // Completion of the boundary ends the whole operator: upstream is cut, and drain
            // completes the open window and downstream.
            parent.upstream.dispose();
            parent.done = true;
            parent.drain();
        }
    }

    /**
     * The inherited AtomicInteger counts pending drain requests, and run() is handed to each
     * window as its callback.
     */
    public static final class WindowMainObserver<T, B>
    extends AtomicInteger implements Observer<T>, Disposable, Runnable {

        private static final long serialVersionUID = 2233020065421370272L;

        public final Observer<? super Observable<T>> downstream;

        public final Callable<? extends ObservableSource<B>> boundarySupplier;

        public final int bufferSize;

        public final AtomicReference<WindowBoundaryObserver<T, B>> boundaryObserver;

        /**
         * Sentinel left in boundaryObserver after termination or dispose. drain installs a
         * boundary only over null, so the sentinel blocks every later boundary. Its parent is
         * null.
         */
        public static final WindowBoundaryObserver<Object, Object> CLOSED_BOUNDARY
                = new WindowBoundaryObserver<Object, Object>(null);

        /**
         * Queue marker compared by identity; it means close the current window and open the next
         * one.
         */
        public static final Object NEXT_WINDOW = new Object();

        public Disposable upstream;

        public UnicastSubject<T> window;

        public final AtomicInteger windows;

        public final UnboundedQueue<Object> queue;

        public final ErrorHolder errors;

        public final AtomicBoolean cancelled;

        public volatile boolean done;

        public WindowMainObserver(Observer<? super Observable<T>> downstream, int bufferSize,
                Callable<? extends ObservableSource<B>> boundarySupplier) {
            this.downstream = downstream;
            this.bufferSize = bufferSize;
            this.boundaryObserver = new AtomicReference<WindowBoundaryObserver<T, B>>();
            this.windows = new AtomicInteger(1);
            this.queue = new UnboundedQueue<Object>();
            this.errors = new ErrorHolder();
            this.cancelled = new AtomicBoolean();
            this.boundarySupplier = boundarySupplier;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;

                // Downstream gets this object as its Disposable before any window is emitted. The
                // queued marker then makes drain open the first window.
                downstream.onSubscribe(this);

                queue.offer(NEXT_WINDOW);
                drain();
            }
        }

        @Override
        public void onNext(T t) {
            // Items go through the queue rather than straight to the window, so they stay in order
            // with window switches.
            queue.offer(t);
            drain();
        }

        @Override
        public void onError(Throwable t) {
            // The boundary is closed first, so no new boundary can be installed once the sequence
            // has ended.
            disposeBoundary();
            if (ExceptionHelper.addThrowable(errors, t)) {
                done = true;
                drain();
            } else {
                AppUtils.reportError(t);
            }
        }

        @Override
        public void onComplete() {
            disposeBoundary();
            done = true;
            drain();
        }

        @Override
        public boolean isDisposed() {
            return cancelled.get();
        }

        @Override
        public void dispose() {
            // Only the first call counts down. Example: with one window open the counter is 2.
            // dispose brings it to 1 and keeps upstream alive, and the window's later run() call
            // brings it to 0 and disposes upstream.
            if (cancelled.compareAndSet(false, true)) {
                disposeBoundary();
                if (windows.decrementAndGet() == 0) {
                    upstream.dispose();
                }
            }
        }

        public void disposeBoundary() {
            // getAndSet leaves CLOSED_BOUNDARY in place for good and disposes whichever real
            // boundary was active.
            Disposable boundary = boundaryObserver.getAndSet((WindowBoundaryObserver) CLOSED_BOUNDARY);
            if (boundary != null && boundary != CLOSED_BOUNDARY) {
                boundary.dispose();
            }
        }

        @Override
        public void run() {
            if (windows.decrementAndGet() == 0) {
                upstream.dispose();
            }
        }

        public void drain() {
            // Only the caller that raises the counter from 0 runs the loop; other callers just
            // raise it so the loop runs again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            Observer<? super Observable<T>> downstream = this.downstream;
            UnboundedQueue<Object> queue = this.queue;
            ErrorHolder errors = this.errors;

            for (;;) {
                for (;;) {
                    // A count of 0 means the operator was disposed and no windows are left, so
                    // queued items are dropped.
                    if (windows.get() == 0) {
                        queue.clear();
                        window = null;
                        return;
                    }

                    UnicastSubject<T> w = window;

                    boolean d = done;

                    if (d) {
                        if (errors.get() != null) {
                            queue.clear();
                            Throwable ex = ExceptionHelper.terminate(errors);
                            if (w != null) {
                                window = null;
                                w.onError(ex);
                            }
                            downstream.onError(ex);
                            return;
                        }
                    }

                    Object o = queue.poll();

                    boolean empty = o == null;

                    // Done with nothing left in the queue: the open window and downstream both get
                    // the final error or the completion.
                    if (d && empty) {
                        Throwable ex = ExceptionHelper.terminate(errors);
                        if (ex == null) {
                            if (w != null) {
                                window = null;
                                w.onComplete();
                            }
                            downstream.onComplete();
                        } else {
                            if (w != null) {
                                window = null;
                                w.onError(ex);
                            }
                            downstream.onError(ex);
                        }
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    if (o != NEXT_WINDOW) {
                        w.onNext((T) o);
                        continue;
                    }

                    // The current window completes before the next one opens, so windows never
                    // overlap.
                    if (w != null) {
                        window = null;
                        w.onComplete();
                    }

                    if (cancelled.get()) {
                        continue;
                    }

                    w = UnicastSubject.create(bufferSize, this);
                    window = w;
                    windows.getAndIncrement();

                    ObservableSource<B> boundary;

                    try {
                        boundary = Objects.requireNonNull(boundarySupplier.call(), "The other Callable returned a null ObservableSource");
                    } catch (Throwable e) {
                        // A failing supplier ends the sequence with an error. The error is
                        // recorded and done is set, and the next pass delivers it to the new
                        // window and to downstream.
                        TimeUtils.throwIfFatal(e);
                        ExceptionHelper.addThrowable(errors, e);
                        done = true;
                        continue;
                    }

                    WindowBoundaryObserver<T, B> bo = new WindowBoundaryObserver<T, B>(this);

                    // Installs the boundary only into an empty slot, so with a closed slot the new
                    // window is never emitted. The boundary is subscribed before the window
                    // reaches downstream.
                    if (boundaryObserver.compareAndSet(null, bo)) {
                        boundary.subscribe(bo);
                        downstream.onNext(w);
                    }
                }

                // Subtracts the drain requests already handled; any that arrived meanwhile keep
                // the outer loop going.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
