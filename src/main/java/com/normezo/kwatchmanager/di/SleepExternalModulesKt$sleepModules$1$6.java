/*
 * Supplies the SleepDataSource definition block: each call returns a new SleepDayDataSource and
 * ignores the scope and parameters. The parent module lambda registers the shared INSTANCE under
 * Koin's Single kind, keyed by the SleepDataSource interface.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import unnamed.SleepDataSource;
import unnamed.SleepDayDataSource;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$6 extends Lambda<SleepDataSource> implements Function2<Scope, DefinitionParameters, SleepDataSource> {
    public static final SleepExternalModulesKt$sleepModules$1$6 INSTANCE = new SleepExternalModulesKt$sleepModules$1$6();

    public SleepExternalModulesKt$sleepModules$1$6() {
        super(2);
    }

    @Override
    public final SleepDataSource invoke(Scope scope3, DefinitionParameters scopeParams) {
        // A null scope or null parameters make this throw before the data source is created.
        Intrinsics.checkNotNullParameter(scope3, "$this$single");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new SleepDayDataSource();
    }
}
