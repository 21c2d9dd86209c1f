/*
 * Supplies the FeatureConfig definition block: each call returns a new FeatureToggles and ignores
 * the scope and parameters. The parent module lambda registers the shared INSTANCE under Koin's
 * Single kind, keyed by FeatureConfig.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import unnamed.FeatureToggles;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.FeatureConfig;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$8 extends Lambda<FeatureConfig> implements Function2<Scope, DefinitionParameters, FeatureConfig> {
    public static final SleepExternalModulesKt$sleepModules$1$8 INSTANCE = new SleepExternalModulesKt$sleepModules$1$8();

    public SleepExternalModulesKt$sleepModules$1$8() {
        super(2);
    }

    @Override
    public final FeatureConfig invoke(Scope scope3, DefinitionParameters scopeParams) {
        // Throws, with the given name in its message, if the scope is null, before anything is
        // built.
        Intrinsics.checkNotNullParameter(scope3, "$this$single");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new FeatureToggles();
    }
}
