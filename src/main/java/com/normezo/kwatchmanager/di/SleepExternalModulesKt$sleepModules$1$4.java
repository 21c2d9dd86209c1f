package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Function2;
import unnamed.SleepHelper;
import unnamed.ScopeParams;
import unnamed.SleepHelperImpl;
import unnamed.Scope3;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$4 extends Lambda<SleepHelper> implements Function2<Scope3, ScopeParams, SleepHelper> {
    public static final SleepExternalModulesKt$sleepModules$1$4 INSTANCE = new SleepExternalModulesKt$sleepModules$1$4();

    public SleepExternalModulesKt$sleepModules$1$4() {
        super(2);
    }

    @Override
    public final SleepHelper invoke(Scope3 scope3, ScopeParams scopeParams) {
        Intrinsics.e(scope3, "$this$factory");
        Intrinsics.e(scopeParams, "it");
        // Builds a new SleepHelperImpl on every call; scope and parameters go unused.
        return new SleepHelperImpl();
    }
}
