package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Function2;
import unnamed.HeartRateRepository;
import unnamed.ScopeParams;
import unnamed.HeartRateRepositoryImpl;
import unnamed.Scope3;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$2 extends Lambda<HeartRateRepository> implements Function2<Scope3, ScopeParams, HeartRateRepository> {
    public static final SleepExternalModulesKt$sleepModules$1$2 INSTANCE = new SleepExternalModulesKt$sleepModules$1$2();

    public SleepExternalModulesKt$sleepModules$1$2() {
        super(2);
    }

    @Override
    public final HeartRateRepository invoke(Scope3 scope3, ScopeParams scopeParams) {
        Intrinsics.e(scope3, "$this$factory");
        Intrinsics.e(scopeParams, "it");
        // Returns a new repository each call, ignoring scope and parameters.
        return new HeartRateRepositoryImpl();
    }
}
