package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Function2;
import unnamed.StubAccountProvider;
import unnamed.ScopeParams;
import unnamed.SleepRemoteRepo;
import unnamed.Scope3;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$5 extends Lambda<SleepRemoteRepo> implements Function2<Scope3, ScopeParams, SleepRemoteRepo> {
    public static final SleepExternalModulesKt$sleepModules$1$5 INSTANCE = new SleepExternalModulesKt$sleepModules$1$5();

    public SleepExternalModulesKt$sleepModules$1$5() {
        super(2);
    }

    @Override
    public final SleepRemoteRepo invoke(Scope3 scope3, ScopeParams scopeParams) {
        Intrinsics.e(scope3, "$this$single");
        Intrinsics.e(scopeParams, "it");
        // Creates a new provider each time it runs; any sharing comes from the Single kind.
        return new StubAccountProvider();
    }
}
