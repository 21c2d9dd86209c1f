/*
 * Builds a new BandDataFlow on each request, because InnerScopeSet registers it as a Factory. The
 * caller supplies a FlowUserInfo as the first definition parameter. The IHttpDelegate and
 * IActivityDataRepo come from the scope as Single instances, so every BandDataFlow shares them
 * with the other flows.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.dto.FlowUserInfo;
import com.normezo.activitydata.dc.flow.BandDataFlow;
import com.normezo.activitydata.dc.repo.IActivityDataRepo;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class BandDataFlowDefinition extends Lambda<BandDataFlow> implements Function2<Scope, DefinitionParameters, BandDataFlow> {
    public static final BandDataFlowDefinition INSTANCE = new BandDataFlowDefinition();

    public BandDataFlowDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final BandDataFlow invoke(Scope scope, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "<name for destructuring parameter 0>");
        // The first parameter is cast to FlowUserInfo; passing a value of another type fails here
        // with ClassCastException.
        FlowUserInfo userInfo = (FlowUserInfo) scopeParams.get(0);
        Scope $receiver = scope;
        // Both dependencies are looked up by interface with no qualifier, which matches how
        // InnerScopeSet declares them; resolving the delegate may first create the three APIs it
        // needs.
        return new BandDataFlow(userInfo, (IHttpDelegate) $receiver.get(Reflection.getOrCreateKotlinClass(IHttpDelegate.class), null, null), (IActivityDataRepo) $receiver.get(Reflection.getOrCreateKotlinClass(IActivityDataRepo.class), null, null));
    }
}
