/*
 * Process-wide holder for a PublishSubject that emits Unit signals only to current subscribers,
 * plus a mutable timeout that starts at 10000.
 */
package unnamed;

import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class SignalBus {
    public static final SignalBus INSTANCE = null;
    public static final PublishSubject<Unit> events;
    public static long timeoutMillis;

    static {
        PublishSubject<Unit> publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "PublishSubject.create<Unit>()");
        events = publishSubject;
        timeoutMillis = 10000L;
    }
}
