/*
 * Assembles the HttpDelegate from three APIs resolved in the same scope: IBandDataApi,
 * IManualDataApi and IEarbudDataApi. InnerScopeSet binds the result as a Single under
 * IHttpDelegate, and each flow definition then asks for it.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.remote.api.IBandDataApi;
import com.normezo.activitydata.dc.remote.api.IEarbudDataApi;
import com.normezo.activitydata.dc.remote.api.IManualDataApi;
import com.normezo.activitydata.dc.repo.delegate.impl.HttpDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

@Metadata
public final class HttpDelegateDefinition extends Lambda<HttpDelegate> implements Function2<Scope, DefinitionParameters, HttpDelegate> {
    public static final HttpDelegateDefinition INSTANCE = new HttpDelegateDefinition();

    public HttpDelegateDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final HttpDelegate invoke(Scope scope, DefinitionParameters scopeParams) {
        Scope $receiver = scope;
        // Resolving this delegate first builds any of the three APIs that the scope has not
        // created yet. The remaining constructor arguments are fixed here and none comes from the
        // scope, so Koin bindings cannot change them.
        return new HttpDelegate((IBandDataApi) $receiver.get(Reflection.getOrCreateKotlinClass(IBandDataApi.class), null, null), (IManualDataApi) $receiver.get(Reflection.getOrCreateKotlinClass(IManualDataApi.class), null, null), (IEarbudDataApi) $receiver.get(Reflection.getOrCreateKotlinClass(IEarbudDataApi.class), null, null), null, null, null, 56, null);
    }
}
