/*
 * Builds the sleep feature's dependency module by registering eleven definitions on the registry
 * it receives. Each definition pairs a block from the sibling classes with the KClass of the
 * interface that the block declares. The definitions are created and registered one at a time in a
 * fixed order: four Factory, then five Single, then two more Factory. Factory definitions go
 * through TextHelpers.registerDefinition, and Single ones go straight to the registry's
 * addDefinition with a DefinitionOptions that holds two false flags. SleepExternalModulesKt hands
 * this shared INSTANCE to AppUtils.createModule.
 */
package com.normezo.kwatchmanager.di;

import kotlin.Metadata;
import unnamed.LiveQuery;
import unnamed.BreathQualitySource;
import unnamed.TextHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import unnamed.SleepStore;
import unnamed.SleepHelper;
import kotlin.Unit;
import unnamed.DefinitionRegistry;
import unnamed.RemoteHeartRateSource;
import unnamed.SleepService;
import unnamed.Definition;
import unnamed.SleepConfig;
import org.koin.core.definition.Kind;
import unnamed.SleepDataSource;
import kotlin.jvm.internal.Reflection;
import unnamed.SleepRemoteRepo;
import unnamed.DefinitionOptions;
import unnamed.ActivityCheckTask;
import unnamed.FeatureConfig;

@Metadata
public final class SleepExternalModulesKt$sleepModules$1 extends Lambda implements Function1 {
    /**
     * The object holds no state and is shared, so the module factory receives this one instance.
     */
    public static final SleepExternalModulesKt$sleepModules$1 INSTANCE = new SleepExternalModulesKt$sleepModules$1();

    public SleepExternalModulesKt$sleepModules$1() {
        super(1);
    }

    /**
     * Untyped entry point of Function1: any argument that is not a DefinitionRegistry throws
     * ClassCastException. It returns Unit.INSTANCE because the interface requires a return value.
     */
    @Override
    public Object invoke(Object registry) {
        invoke((DefinitionRegistry) registry);
        return Unit.INSTANCE;
    }

    // Registers the sleep feature's factory and single definitions
    public final void invoke(DefinitionRegistry definitionRegistry) {
        // Runs before any definition is made, so a null registry registers nothing. If a later
        // step throws, the definitions registered before it stay in place.
        Intrinsics.checkNotNullParameter(definitionRegistry, "$this$module");
        SleepExternalModulesKt$sleepModules$1$1 block1 = SleepExternalModulesKt$sleepModules$1$1.INSTANCE;
        // This one Kind value is reused for all six Factory definitions: SleepService,
        // RemoteHeartRateSource, ActivityCheckTask, SleepHelper, BreathQualitySource and
        // SleepConfig.
        Kind factoryKind = Kind.Factory;
        // The KClass comes from the interface, not from SleepServiceImpl, so the block alone
        // decides which class is built.
        Definition definition = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(SleepService.class));
        definition.setFactory(block1);
        definition.setKind(factoryKind);
        // Every Factory registration passes the same two false flags and the 1; only the
        // definition differs.
        TextHelpers.registerDefinition(false, false, 1, definitionRegistry, definition);
        SleepExternalModulesKt$sleepModules$1$2 block2 = SleepExternalModulesKt$sleepModules$1$2.INSTANCE;
        Definition definition2 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(RemoteHeartRateSource.class));
        definition2.setFactory(block2);
        definition2.setKind(factoryKind);
        TextHelpers.registerDefinition(false, false, 1, definitionRegistry, definition2);
        SleepExternalModulesKt$sleepModules$1$3 block3 = SleepExternalModulesKt$sleepModules$1$3.INSTANCE;
        Definition definition3 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(ActivityCheckTask.class));
        definition3.setFactory(block3);
        definition3.setKind(factoryKind);
        TextHelpers.registerDefinition(false, false, 1, definitionRegistry, definition3);
        SleepExternalModulesKt$sleepModules$1$4 block4 = SleepExternalModulesKt$sleepModules$1$4.INSTANCE;
        Definition definition4 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(SleepHelper.class));
        definition4.setFactory(block4);
        definition4.setKind(factoryKind);
        TextHelpers.registerDefinition(false, false, 1, definitionRegistry, definition4);
        SleepExternalModulesKt$sleepModules$1$5 block5 = SleepExternalModulesKt$sleepModules$1$5.INSTANCE;
        // Only the five definitions from SleepRemoteRepo through SleepStore use this kind, and
        // each is added to the registry directly rather than through TextHelpers.
        Kind singleKind = Kind.Single;
        Definition definition5 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(SleepRemoteRepo.class));
        definition5.setFactory(block5);
        definition5.setKind(singleKind);
        // Each Single definition gets its own new DefinitionOptions, built with the same two false
        // flags.
        definitionRegistry.addDefinition(definition5, new DefinitionOptions(false, false));
        SleepExternalModulesKt$sleepModules$1$6 block6 = SleepExternalModulesKt$sleepModules$1$6.INSTANCE;
        Definition definition6 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(SleepDataSource.class));
        definition6.setFactory(block6);
        definition6.setKind(singleKind);
        definitionRegistry.addDefinition(definition6, new DefinitionOptions(false, false));
        SleepExternalModulesKt$sleepModules$1$7 block7 = SleepExternalModulesKt$sleepModules$1$7.INSTANCE;
        Definition definition7 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(LiveQuery.class));
        definition7.setFactory(block7);
        definition7.setKind(singleKind);
        definitionRegistry.addDefinition(definition7, new DefinitionOptions(false, false));
        SleepExternalModulesKt$sleepModules$1$8 block8 = SleepExternalModulesKt$sleepModules$1$8.INSTANCE;
        Definition definition8 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(FeatureConfig.class));
        definition8.setFactory(block8);
        definition8.setKind(singleKind);
        definitionRegistry.addDefinition(definition8, new DefinitionOptions(false, false));
        SleepExternalModulesKt$sleepModules$1$9 block9 = SleepExternalModulesKt$sleepModules$1$9.INSTANCE;
        Definition definition9 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(SleepStore.class));
        definition9.setFactory(block9);
        definition9.setKind(singleKind);
        definitionRegistry.addDefinition(definition9, new DefinitionOptions(false, false));
        // These are registered after the five Single definitions, yet they go back to the Factory
        // kind and the TextHelpers path used by the first four.
        SleepExternalModulesKt$sleepModules$1$10 block10 = SleepExternalModulesKt$sleepModules$1$10.INSTANCE;
        Definition definition10 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(BreathQualitySource.class));
        definition10.setFactory(block10);
        definition10.setKind(factoryKind);
        TextHelpers.registerDefinition(false, false, 1, definitionRegistry, definition10);
        SleepExternalModulesKt$sleepModules$1$11 block11 = SleepExternalModulesKt$sleepModules$1$11.INSTANCE;
        // This is the last registration; its block builds a new SleepConfig from explicitly set
        // flags on each call.
        Definition definition11 = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(SleepConfig.class));
        definition11.setFactory(block11);
        definition11.setKind(factoryKind);
        TextHelpers.registerDefinition(false, false, 1, definitionRegistry, definition11);
    }
}
