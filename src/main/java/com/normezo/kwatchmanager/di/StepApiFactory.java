/*
 * Produces the ChildStepDataSource implementation: invoked with the resolving scope and its
 * definition parameters, it null-checks both, fetches ChildInfoApi from the scope and constructs a
 * StepApiImpl around it.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.kwatchmanager.api.ChildInfoApi;
import com.normezo.kwatchmanager.api.StepApiImpl;

import unnamed.ChildStepDataSource;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;

public final class StepApiFactory extends Lambda<ChildStepDataSource> implements Function2<Scope, DefinitionParameters, ChildStepDataSource> {
    public static final StepApiFactory INSTANCE = new StepApiFactory();

    public StepApiFactory() {
        super(2);
    }

    @Override
    public final ChildStepDataSource invoke(Scope $this$single, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A null qualifier and null parameters request the unqualified ChildInfoApi, and the cast
        // relies on that binding yielding a ChildInfoApi.
        return new StepApiImpl((ChildInfoApi) $this$single.get(Reflection.getOrCreateKotlinClass(ChildInfoApi.class), null, null));
    }
}
