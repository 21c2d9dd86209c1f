/*
 * Supplies the SleepStore definition block: each call returns a new SleepStoreImpl and uses
 * neither the scope nor the parameters. The parent module lambda registers the shared INSTANCE
 * under Koin's Single kind.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import unnamed.SleepStore;
import unnamed.SleepStoreImpl;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$9 extends Lambda<SleepStore> implements Function2<Scope, DefinitionParameters, SleepStore> {
    public static final SleepExternalModulesKt$sleepModules$1$9 INSTANCE = new SleepExternalModulesKt$sleepModules$1$9();

    public SleepExternalModulesKt$sleepModules$1$9() {
        // Passes 2 as the arity, which matches the two arguments of invoke.
        super(2);
    }

    @Override
    public final SleepStore invoke(Scope scope3, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope3, "$this$single");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new SleepStoreImpl();
    }
}
