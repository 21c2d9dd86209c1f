/*
 * Supplies the SleepService definition block: each call ignores the scope and the parameters and
 * returns a new SleepServiceImpl. The module lambda of the parent class registers the shared
 * INSTANCE under the Factory kind, keyed by the SleepService interface.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import unnamed.SleepServiceImpl;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.SleepService;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$1 extends Lambda<SleepService> implements Function2<Scope, DefinitionParameters, SleepService> {
    public static final SleepExternalModulesKt$sleepModules$1$1 INSTANCE = new SleepExternalModulesKt$sleepModules$1$1();

    public SleepExternalModulesKt$sleepModules$1$1() {
        // Passes 2 as the arity, which matches the scope and parameters that invoke takes.
        super(2);
    }

    @Override
    public final SleepService invoke(Scope scope3, DefinitionParameters scopeParams) {
        // If either argument is null this throws, with the given name in its message, before any
        // object is built.
        Intrinsics.checkNotNullParameter(scope3, "$this$factory");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new SleepServiceImpl();
    }
}
