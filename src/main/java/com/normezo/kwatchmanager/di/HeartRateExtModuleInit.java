/*
 * Module body applied to a DefinitionRegistry: it registers one definition, HeartRateDelegate
 * built by HeartRateDataFactory with Kind.Single, through addDefinition.
 */
package com.normezo.kwatchmanager.di;

import unnamed.Definition;
import org.koin.core.definition.Kind;
import unnamed.DefinitionOptions;
import unnamed.DefinitionRegistry;
import kotlin.jvm.functions.Function1;
import unnamed.HeartRateDelegate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

@Metadata
public final class HeartRateExtModuleInit extends Lambda implements Function1 {
    public static final HeartRateExtModuleInit INSTANCE = new HeartRateExtModuleInit();

    public HeartRateExtModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument, so anything other than a DefinitionRegistry fails with
        // ClassCastException, and returns Unit.
        invoke((DefinitionRegistry) o);
        return Unit.INSTANCE;
    }

    public final void invoke(DefinitionRegistry module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        HeartRateDataFactory heartRateDataFactory = HeartRateDataFactory.INSTANCE;
        Kind singleKind = Kind.Single;
        // Unlike ActivityDataModuleInit, which passes the scope's qualifier as the second
        // argument, both qualifier arguments here are null.
        Definition definition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(HeartRateDelegate.class));
        definition.setFactory(heartRateDataFactory);
        definition.setKind(singleKind);
        module.addDefinition(definition, new DefinitionOptions(false, false));
    }
}
