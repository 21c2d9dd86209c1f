/*
 * Supplies the ActivityCheckTask definition block: each call returns a new BandDetailCheckTask and
 * ignores the scope and parameters. The parent module lambda registers the shared INSTANCE under
 * the Factory kind, keyed by ActivityCheckTask.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.BandDetailCheckTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.ActivityCheckTask;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$3 extends Lambda<ActivityCheckTask> implements Function2<Scope, DefinitionParameters, ActivityCheckTask> {
    public static final SleepExternalModulesKt$sleepModules$1$3 INSTANCE = new SleepExternalModulesKt$sleepModules$1$3();

    public SleepExternalModulesKt$sleepModules$1$3() {
        super(2);
    }

    @Override
    public final ActivityCheckTask invoke(Scope scope3, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope3, "$this$factory");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        // The concrete class is chosen only here, since the registration names ActivityCheckTask
        // alone.
        return new BandDetailCheckTask();
    }
}
