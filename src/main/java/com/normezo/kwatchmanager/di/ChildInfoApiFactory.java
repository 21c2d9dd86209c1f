/*
 * Builds the ChildInfoApi binding as a two-argument function: given the resolving scope and the
 * definition parameters, it checks that both are non-null and returns a new ChildInfoImpl, which
 * needs no other dependencies.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.kwatchmanager.api.ChildInfoApi;
import com.normezo.kwatchmanager.api.ChildInfoImpl;

import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;

public final class ChildInfoApiFactory extends Lambda<ChildInfoApi> implements Function2<Scope, DefinitionParameters, ChildInfoApi> {
    /**
     * Shared instance with no fields; HollywoodModuleBuilder passes it as the factory of the
     * ChildInfoApi definition.
     */
    public static final ChildInfoApiFactory INSTANCE = new ChildInfoApiFactory();

    public ChildInfoApiFactory() {
        super(2);
    }

    @Override
    public final ChildInfoApi invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ChildInfoImpl();
    }
}
