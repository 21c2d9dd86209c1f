/*
 * Builds the ChildInfoProvider binding: when the scope resolves it, the factory fetches the
 * unqualified ChildInfoApi from that same scope and returns a new OutdoorActivityApiImpl around
 * it. Both parameters are null-checked, and the definition parameters are otherwise unused.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.kwatchmanager.api.ChildInfoApi;
import com.normezo.kwatchmanager.api.OutdoorActivityApiImpl;

import unnamed.ChildInfoProvider;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;

public final class OutdoorActivityApiFactory extends Lambda<ChildInfoProvider> implements Function2<Scope, DefinitionParameters, ChildInfoProvider> {
    /**
     * Shared instance with no fields, registered by HollywoodModuleBuilder under the
     * ChildInfoProvider key.
     */
    public static final OutdoorActivityApiFactory INSTANCE = new OutdoorActivityApiFactory();

    public OutdoorActivityApiFactory() {
        super(2);
    }

    @Override
    public final ChildInfoProvider invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new OutdoorActivityApiImpl((ChildInfoApi) $this$single.get(Reflection.getOrCreateKotlinClass(ChildInfoApi.class), null, null));
    }
}
