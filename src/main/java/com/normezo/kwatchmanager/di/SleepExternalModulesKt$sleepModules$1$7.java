/*
 * Supplies the LiveQuery definition block: each call returns a new SleepStatisticsRepository and
 * uses neither the scope nor the parameters. The parent module lambda registers the shared
 * INSTANCE under Koin's Single kind, keyed by LiveQuery.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.LiveQuery;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.SleepStatisticsRepository;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$7 extends Lambda<LiveQuery> implements Function2<Scope, DefinitionParameters, LiveQuery> {
    public static final SleepExternalModulesKt$sleepModules$1$7 INSTANCE = new SleepExternalModulesKt$sleepModules$1$7();

    public SleepExternalModulesKt$sleepModules$1$7() {
        super(2);
    }

    @Override
    public final LiveQuery invoke(Scope scope3, DefinitionParameters scopeParams) {
        // The null checks come first, so a null argument throws and nothing is constructed.
        Intrinsics.checkNotNullParameter(scope3, "$this$single");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new SleepStatisticsRepository();
    }
}
