/*
 * Supplies the SleepRemoteRepo definition block: each call returns a new StubAccountProvider and
 * ignores the scope and parameters. The parent module lambda registers the shared INSTANCE under
 * Koin's Single kind, which is meant for one shared instance.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import unnamed.StubAccountProvider;
import org.koin.core.parameter.DefinitionParameters;
import unnamed.SleepRemoteRepo;
import org.koin.core.scope.Scope;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1$5 extends Lambda<SleepRemoteRepo> implements Function2<Scope, DefinitionParameters, SleepRemoteRepo> {
    public static final SleepExternalModulesKt$sleepModules$1$5 INSTANCE = new SleepExternalModulesKt$sleepModules$1$5();

    public SleepExternalModulesKt$sleepModules$1$5() {
        super(2);
    }

    @Override
    public final SleepRemoteRepo invoke(Scope scope3, DefinitionParameters scopeParams) {
        // The string only labels the argument in the error; a null scope throws before
        // construction.
        Intrinsics.checkNotNullParameter(scope3, "$this$single");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new StubAccountProvider();
    }
}
