/*
 * Supplies the IEarbudDataApi binding by constructing a new EarbudDataApiImpl that needs no
 * dependencies. InnerScopeSet declares it as a Single, so the scope builds it once and
 * HttpDelegateDefinition receives that instance.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.remote.api.EarbudDataApiImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class EarbudDataApiDefinition extends Lambda<EarbudDataApiImpl> implements Function2<Scope, DefinitionParameters, EarbudDataApiImpl> {
    public static final EarbudDataApiDefinition INSTANCE = new EarbudDataApiDefinition();

    public EarbudDataApiDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final EarbudDataApiImpl invoke(Scope scope, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        // The scope and the parameters are only null-checked and play no part in the result.
        return new EarbudDataApiImpl();
    }
}
