package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Function2;
import unnamed.FeatureToggles;
import unnamed.ScopeParams;
import unnamed.FeatureToggleSource;
import unnamed.Scope3;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$8 extends Lambda<FeatureToggleSource> implements Function2<Scope3, ScopeParams, FeatureToggleSource> {
    public static final SleepExternalModulesKt$sleepModules$1$8 INSTANCE = new SleepExternalModulesKt$sleepModules$1$8();

    public SleepExternalModulesKt$sleepModules$1$8() {
        super(2);
    }

    @Override
    public final FeatureToggleSource invoke(Scope3 scope3, ScopeParams scopeParams) {
        Intrinsics.e(scope3, "$this$single");
        Intrinsics.e(scopeParams, "it");
        // A new instance per call; any sharing comes from the Single kind.
        return new FeatureToggles();
    }
}
