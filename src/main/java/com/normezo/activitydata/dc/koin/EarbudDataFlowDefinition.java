/*
 * Builds a new EarbudDataFlow on each request, because InnerScopeSet registers it as a Factory.
 * The caller supplies a FlowUserInfo as the first definition parameter. The IHttpDelegate and
 * IActivityDataRepo are the scope's Single instances, so they are shared with the band, manual and
 * shoes flows.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.dto.FlowUserInfo;
import com.normezo.activitydata.dc.flow.EarbudDataFlow;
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
public final class EarbudDataFlowDefinition extends Lambda<EarbudDataFlow> implements Function2<Scope, DefinitionParameters, EarbudDataFlow> {
    public static final EarbudDataFlowDefinition INSTANCE = new EarbudDataFlowDefinition();

    public EarbudDataFlowDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final EarbudDataFlow invoke(Scope scope, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "<name for destructuring parameter 0>");
        // The first parameter is cast to FlowUserInfo; a value of another type fails here with
        // ClassCastException.
        FlowUserInfo userInfo = (FlowUserInfo) scopeParams.get(0);
        Scope $receiver = scope;
        // Both dependencies are resolved by interface with no qualifier; the first request may
        // also create the database, the repository and the three APIs behind the delegate.
        return new EarbudDataFlow(userInfo, (IHttpDelegate) $receiver.get(Reflection.getOrCreateKotlinClass(IHttpDelegate.class), null, null), (IActivityDataRepo) $receiver.get(Reflection.getOrCreateKotlinClass(IActivityDataRepo.class), null, null));
    }
}
