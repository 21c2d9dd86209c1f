package com.normezo.kwatchmanager.di;

import unnamed.Function2;
import unnamed.HeartRateDelegate;
import unnamed.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import unnamed.Scope3;
import unnamed.ScopeParams;

/**
 * Used as a Single definition, so HeartRateDataImpl is created once and shared by every lookup.
 */
@Metadata
public final class HeartRateDataFactory extends Lambda<HeartRateDelegate> implements Function2<Scope3, ScopeParams, HeartRateDelegate> {
    public static final HeartRateDataFactory INSTANCE = new HeartRateDataFactory();

    public HeartRateDataFactory() {
        // Arity 2 matches the (scope, params) signature of invoke.
        super(2);
    }

    @Override
    public final HeartRateDelegate invoke(Scope3 scope, ScopeParams it) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new HeartRateDataImpl();
    }
}
