/*
 * Supplies the BreathQualitySource definition block: each call returns a new
 * BreathQualityDataSource and uses neither the scope nor the parameters. The parent module lambda
 * registers its INSTANCE under the Factory kind, after the five Single definitions.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.BreathQualitySource;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.BreathQualityDataSource;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$10 extends Lambda<BreathQualitySource> implements Function2<Scope, DefinitionParameters, BreathQualitySource> {
    public static final SleepExternalModulesKt$sleepModules$1$10 INSTANCE = new SleepExternalModulesKt$sleepModules$1$10();

    public SleepExternalModulesKt$sleepModules$1$10() {
        super(2);
    }

    @Override
    public final BreathQualitySource invoke(Scope scope3, DefinitionParameters scopeParams) {
        // Both null checks run before construction, so a null argument throws and no object is
        // made.
        Intrinsics.checkNotNullParameter(scope3, "$this$factory");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new BreathQualityDataSource();
    }
}
