/*
 * Builds a new SleepConfig on each call from a new SleepConfig.Builder and ignores the scope and
 * the parameters. The parent module lambda registers the shared INSTANCE under the Factory kind,
 * so every invocation yields its own Builder and config object.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.SleepConfig;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$11 extends Lambda<SleepConfig> implements Function2<Scope, DefinitionParameters, SleepConfig> {
    public static final SleepExternalModulesKt$sleepModules$1$11 INSTANCE = new SleepExternalModulesKt$sleepModules$1$11();

    public SleepExternalModulesKt$sleepModules$1$11() {
        super(2);
    }

    @Override
    public final SleepConfig invoke(Scope scope3, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope3, "$this$factory");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        // Only the skin-adjust and sleep-scale TSW steps are enabled
        SleepConfig.Builder builder = new SleepConfig.Builder();
        // All seven flags are assigned here, so the result does not depend on the builder's
        // starting values for these fields.
        builder.shouldAnalyzeRHR = false;
        builder.enableSleepScaleResult = false;
        builder.enableRestSleepTSW = false;
        builder.enableRemSleepTSW = false;
        builder.enableSleepEfficiencyTSW = false;
        builder.enableSkinAdjustTSW = true;
        builder.enableSleepScaleTSW = true;
        // The config is created only after every flag assignment above has run.
        return new SleepConfig(builder);
    }
}
