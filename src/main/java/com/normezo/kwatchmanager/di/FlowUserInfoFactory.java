/*
 * Koin factory lambda that creates a FlowUserInfoProvider tied to the scope it is resolved from;
 * the provider keeps that scope to resolve ChildInfoApi later. Since ActivityDataModuleInit
 * registers it with Kind.Factory, each lookup of IGetFlowUserInfo builds a fresh provider.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.activitydata.dc.koin.IGetFlowUserInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class FlowUserInfoFactory extends Lambda<IGetFlowUserInfo> implements Function2<Scope, DefinitionParameters, IGetFlowUserInfo> {
    public static final FlowUserInfoFactory INSTANCE = new FlowUserInfoFactory();

    public FlowUserInfoFactory() {
        super(2);
    }

    @Override
    public final IGetFlowUserInfo invoke(Scope scope, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        return new FlowUserInfoProvider(scope);
    }
}
