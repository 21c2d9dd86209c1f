/*
 * Wraps a throwable handler so it runs at most once. Both invoke and onCancellation go through a
 * compare-and-set on _invoked, and only the caller that moves it from 0 to 1 runs the handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * 确保处理程序只被调用一次的包装器
 */
public final class InvokeOnceHandler extends ContentWrapper<ContentModel> {
    public final Function1<Throwable, Unit> handler;
    private volatile int _invoked;

    /**
     * The updater must name the exact volatile int field. Concurrent cancellations race on it, and
     * every loser sees 1 and returns without calling the handler.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");

    public InvokeOnceHandler(ContentModel job, Function1<? super Throwable, Unit> handler) {
        super(job);
        this.handler = (Function1<Throwable, Unit>) handler;
        _invoked = 0;
    }

    @Override
    public Object invoke(Object p1) {
        onCancellation((Throwable) p1);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancellation(Throwable cause) {
        // 如果当前值等于0，则将其原子更新为1
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            handler.invoke(cause);
        }

    }
}
