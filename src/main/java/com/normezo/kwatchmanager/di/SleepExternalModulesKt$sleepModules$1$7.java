package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.LiveQuery;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Function2;
import unnamed.ScopeParams;
import unnamed.SleepStatisticsRepository;
import unnamed.Scope3;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$7 extends Lambda<LiveQuery> implements Function2<Scope3, ScopeParams, LiveQuery> {
    public static final SleepExternalModulesKt$sleepModules$1$7 INSTANCE = new SleepExternalModulesKt$sleepModules$1$7();

    public SleepExternalModulesKt$sleepModules$1$7() {
        super(2);
    }

    @Override
    public final LiveQuery invoke(Scope3 scope3, ScopeParams scopeParams) {
        Intrinsics.e(scope3, "$this$single");
        Intrinsics.e(scopeParams, "it");
        // A new repository each call; any sharing comes from the Single kind.
        return new SleepStatisticsRepository();
    }
}
