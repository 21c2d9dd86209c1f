/*
 * Coroutine scope whose context is built on the first getCoroutineContext call and reused after
 * that. Each instance owns its own lazy delegate, so every scope gets a separate supervisor job,
 * and cancelling one scope leaves the others running.
 */
package com.normezo.activitydata.dc.ext;

import java.util.Objects;

import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.CoroutineContext;

public final class ActivityDcCoroutineScope implements CoroutineScope {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * context per instance.
     */
    public final Lazy context$delegate = LazyKt.lazy(ActivityDcCoroutineScope$context$2.INSTANCE);

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl contextProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ActivityDcCoroutineScope.class), "context",
                "getContext()Lkotlin/coroutines/CoroutineContext;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = contextProperty;
        $$delegatedProperties = properties;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return getContext();
    }

    private final CoroutineContext getContext() {
        Lazy lazyContext = context$delegate;
        KProperty property = $$delegatedProperties[0];
        return (CoroutineContext) lazyContext.getValue();
    }
}
