/*
 * Supplies the SleepHelper definition block: each call returns a new SleepHelperImpl and uses
 * neither the scope nor the parameters. The parent module lambda registers the shared INSTANCE
 * under the Factory kind.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import unnamed.SleepHelper;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.SleepHelperImpl;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$4 extends Lambda<SleepHelper> implements Function2<Scope, DefinitionParameters, SleepHelper> {
    /**
     * The instance holds no state, so one object serves the registration and every call.
     */
    public static final SleepExternalModulesKt$sleepModules$1$4 INSTANCE = new SleepExternalModulesKt$sleepModules$1$4();

    public SleepExternalModulesKt$sleepModules$1$4() {
        super(2);
    }

    @Override
    public final SleepHelper invoke(Scope scope3, DefinitionParameters scopeParams) {
        Intrinsics.checkNotNullParameter(scope3, "$this$factory");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new SleepHelperImpl();
    }
}
