package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.BreathQualitySource;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Function2;
import unnamed.ScopeParams;
import unnamed.BreathQualityDataSource;
import unnamed.Scope3;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$10 extends Lambda<BreathQualitySource> implements Function2<Scope3, ScopeParams, BreathQualitySource> {
    public static final SleepExternalModulesKt$sleepModules$1$10 INSTANCE = new SleepExternalModulesKt$sleepModules$1$10();

    public SleepExternalModulesKt$sleepModules$1$10() {
        super(2);
    }

    @Override
    public final BreathQualitySource invoke(Scope3 scope3, ScopeParams scopeParams) {
        Intrinsics.e(scope3, "$this$factory");
        Intrinsics.e(scopeParams, "it");
        // A new data source on every call; neither argument is read.
        return new BreathQualityDataSource();
    }
}
