package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.remote.api.EarbudDataApiImpl;

import unnamed.Function2;
import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import unnamed.Scope;
import unnamed.ScopeParams;

@Metadata
public final class EarbudDataApiDefinition extends Lambda<EarbudDataApiImpl> implements Function2<Scope, ScopeParams, EarbudDataApiImpl> {
    public static final EarbudDataApiDefinition INSTANCE = new EarbudDataApiDefinition();

    public EarbudDataApiDefinition() {
        super(2);
    }

    @Override // unnamed.Function2
    public final EarbudDataApiImpl invoke(Scope scope, ScopeParams scopeParams) {
        Intrinsics.checkParam(scope, "$receiver");
        Intrinsics.checkParam(scopeParams, "it");
        return new EarbudDataApiImpl();
    }
}
