package com.normezo.activitydata.dc.koin;

import unnamed.Intrinsics;
import unnamed.KoinHolder;
import unnamed.Lambda;
import unnamed.Metadata;
import unnamed.Producer;
import unnamed.Scope;
import unnamed.ScopeManager;
import unnamed.StringValue;

@Metadata
public final class AcKoinScopeLambda extends Lambda<Scope> implements Producer<Scope> {
    public static final AcKoinScopeLambda INSTANCE = new AcKoinScopeLambda();

    @Override
    public final Scope invoke() {
        ScopeManager scopeManager = KoinHolder.getKoinApplication().scopeManager;
        Intrinsics.checkParam("activity_data_koin_scope_id", "name");
        return scopeManager.createScope("activity_data_koin_scope_id", new StringValue("activity_data_koin_scope_id"));
    }

    public AcKoinScopeLambda() {
        super(0);
    }
}
