package com.normezo.kwatchmanager.di;

import com.normezo.kwatchmanager.api.ChildInfoApi;
import com.normezo.kwatchmanager.api.SleepApiImpl;

import unnamed.DependencyScope;
import unnamed.Function2;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Reflection;
import unnamed.ScopeParams;
import unnamed.SleepApi;

/**
 * Supplies the SleepApi binding, implemented by SleepApiImpl.
 */
public final class SleepApiFactory extends Lambda<SleepApi> implements Function2<DependencyScope, ScopeParams, SleepApi> {
    public static final SleepApiFactory INSTANCE = new SleepApiFactory();

    public SleepApiFactory() {
        super(2);
    }

    @Override
    public final SleepApi invoke(DependencyScope $this$single, ScopeParams it) {
        Intrinsics.e($this$single, "$this$single");
        Intrinsics.e(it, "it");
        // ChildInfoApi is fetched from the scope rather than built, so its definition must be
        // resolvable here.
        return new SleepApiImpl((ChildInfoApi) $this$single.get(Reflection.a(ChildInfoApi.class), null, null));
    }
}
