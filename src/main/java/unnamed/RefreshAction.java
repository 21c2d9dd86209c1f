/*
 * A coroutine body that tells every registered invalidation observer about a set of tables. create
 * and invoke each build a fresh copy bound to the given scope and completion, and the copy shares
 * the same tracker and holder. invokeSuspend then runs without suspending. While holding the lock
 * on the tracker's observer map, it walks the entries and passes the holder's current value, cast
 * to a set, to each observer's onInvalidated.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.xiaomi.hm.health.databases.invalidation.InvalidationTracker$refresh$1", f = "InvalidationTracker.kt", l = {}, m = "invokeSuspend")
public final class RefreshAction extends SuspendLambda implements Function2 {
    public CoroutineScope scope;
    public final InvalidationTracker2 tracker;
    public final Holder observedTables;

    public RefreshAction(InvalidationTracker2 invalidationTracker, Holder holder,
            Continuation continuation) {
        super(2, continuation);
        this.tracker = invalidationTracker;
        this.observedTables = holder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((Continuation) obj2, "completion");
        RefreshAction action =
                new RefreshAction(this.tracker, this.observedTables, (Continuation) obj2);
        action.scope = (CoroutineScope) obj;
        Unit unit = Unit.INSTANCE;
        // invoke runs the body at once on the new copy rather than starting it through the
        // continuation.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption value is rethrown here, before any observer is notified.
        ResultKt.throwOnFailure(obj);
        // Other code that synchronizes on this same map cannot change it while the observers are
        // being notified.
        synchronized (this.tracker.observerMap) {
            Iterator it = this.tracker.observerMap.iterator();
            while (true) {
                SetIterators.EntryIterator entries = (SetIterators.EntryIterator) it;
                if (!entries.hasNext()) {
                    break;
                }
                ((InvalidationObserver)
                        ((Map.Entry) entries.next()).getValue()).onInvalidated((Set) this.observedTables.value);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        RefreshAction action =
                new RefreshAction(this.tracker, this.observedTables, continuation);
        action.scope = (CoroutineScope) obj;
        return (Continuation) action;
    }
}
