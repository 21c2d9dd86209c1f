/*
 * Provides the IBandDataApi binding for the activity data scope by returning whatever
 * DcConfigManager.INSTANCE.getBandDataWebApi gives back, instead of building a client here.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.config.DcConfigManager;
import com.normezo.activitydata.dc.remote.api.IBandDataApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class BandDataApiDefinition extends Lambda<IBandDataApi> implements Function2<Scope, DefinitionParameters, IBandDataApi> {
    public static final BandDataApiDefinition INSTANCE = new BandDataApiDefinition();

    public BandDataApiDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final IBandDataApi invoke(Scope scope, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        // Because the binding is a Single, the value read here stays for the scope's lifetime, and
        // later changes in DcConfigManager do not reach an api that has already been resolved.
        return DcConfigManager.INSTANCE.getBandDataWebApi();
    }
}
