package com.normezo.kwatchmanager.di;

import com.normezo.activitydata.dc.koin.IGetFlowUserInfo;

import unnamed.Function2;
import unnamed.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import unnamed.Scope3;
import unnamed.ScopeParams;

/**
 * Factory lambda for IGetFlowUserInfo; it builds a new provider on every resolution, bound to the
 * scope that resolves it.
 */
@Metadata
public final class FlowUserInfoFactory extends Lambda<IGetFlowUserInfo> implements Function2<Scope3, ScopeParams, IGetFlowUserInfo> {
    public static final FlowUserInfoFactory INSTANCE = new FlowUserInfoFactory();

    public FlowUserInfoFactory() {
        // Arity 2 matches the (scope, params) signature of invoke.
        super(2);
    }

    @Override
    public final IGetFlowUserInfo invoke(Scope3 scope, ScopeParams it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new FlowUserInfoProvider(scope);
    }
}
