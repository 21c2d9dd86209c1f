/*
 * Supplies the RemoteHeartRateSource definition block. Unlike its sibling blocks, it passes both
 * the scope and the definition parameters on to DependencyModuleFactory.INSTANCE and returns that
 * result. The parent module lambda registers the shared INSTANCE under the Factory kind.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import unnamed.RemoteHeartRateSource;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.DependencyModuleFactory;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$2 extends Lambda<RemoteHeartRateSource> implements Function2<Scope, DefinitionParameters, RemoteHeartRateSource> {
    public static final SleepExternalModulesKt$sleepModules$1$2 INSTANCE = new SleepExternalModulesKt$sleepModules$1$2();

    public SleepExternalModulesKt$sleepModules$1$2() {
        super(2);
    }

    /**
     * Returns the delegate's result cast to RemoteHeartRateSource; the cast throws
     * ClassCastException for an object of another type and lets null through.
     */
    @Override
    public final RemoteHeartRateSource invoke(Scope scope3, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope3, "$this$factory");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        // Returns a new repository each call, built on the heart-rate sources of the scope.
        return (RemoteHeartRateSource) DependencyModuleFactory.INSTANCE.invoke(scope3, scopeParams);
    }
}
