/*
 * Buffers AnalyticsItem objects in a ConcurrentLinkedQueue and hands them out in batches. The
 * queue is created on first access by QueueFactory, through a Kotlin lazy delegate, and getQueue
 * reads it. pollBatch is synchronized, so two batch calls on the same ItemQueue never take items
 * at the same time.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ItemQueue {
    public static final KProperty[] $$delegatedProperties;
    public final Lazy queue$delegate = LazyKt.lazy(QueueFactory.INSTANCE);

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ItemQueue.class), "queue", "getQueue()Ljava/util/concurrent/ConcurrentLinkedQueue;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        kPropertyArr[0] = propertyReference1Impl;
        $$delegatedProperties = kPropertyArr;
    }

    /**
     * Returns at most i items in queue order. Zero or negative i, or an empty queue, gives the
     * immutable empty list, and i of 1 gives a fixed-size one-element list. With 3 items queued
     * and i of 5, the loop runs five times and returns 3 items.
     */
    public synchronized List<AnalyticsItem> pollBatch(int i) {
        if (i <= 0) {
            return EmptyList.INSTANCE;
        }
        if (getQueue().isEmpty()) {
            return EmptyList.INSTANCE;
        }
        if (i == 1) {
            List<AnalyticsItem> asList = Arrays.asList(getQueue().poll());
            Intrinsics.checkNotNullExpressionValue(asList, "Arrays.asList(queue.poll())");
            return asList;
        }
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < i; i2++) {
            // Checking first keeps poll from returning null, which the null check below would
            // reject.
            if (!getQueue().isEmpty()) {
                AnalyticsItem poll = getQueue().poll();
                Intrinsics.checkNotNullExpressionValue(poll, "queue.poll()");
                arrayList.add(poll);
            }
        }
        return arrayList;
    }

    public final ConcurrentLinkedQueue<AnalyticsItem> getQueue() {
        Lazy lazy = this.queue$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ConcurrentLinkedQueue) lazy.getValue();
    }
}
