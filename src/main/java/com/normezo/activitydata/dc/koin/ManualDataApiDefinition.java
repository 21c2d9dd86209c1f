package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.remote.api.ManualDataApiImpl;

import unnamed.Function2;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import unnamed.Scope;
import unnamed.ScopeParams;

@Metadata
public final class ManualDataApiDefinition extends Lambda<ManualDataApiImpl> implements Function2<Scope, ScopeParams, ManualDataApiImpl> {
    public static final ManualDataApiDefinition INSTANCE = new ManualDataApiDefinition();

    public ManualDataApiDefinition() {
        super(2);
    }

    @Override // unnamed.Function2
    public final ManualDataApiImpl invoke(Scope scope, ScopeParams scopeParams) {
        Intrinsics.checkParam(scope, "$receiver");
        Intrinsics.checkParam(scopeParams, "it");
        return new ManualDataApiImpl();
    }
}
