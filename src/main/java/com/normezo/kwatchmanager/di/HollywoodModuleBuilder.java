/*
 * Fills a module: given a DefinitionRegistry, it registers five bindings, each pairing a Kotlin
 * class key with one of this package's factory singletons and marking it Kind.Single. ChildInfoApi
 * is registered first. The exercise, outdoor activity, step and sleep factories each resolve
 * ChildInfoApi from the scope when they run, so they rely on that binding being in the same
 * container. The registry is the only state touched, and the builder itself holds none.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.kwatchmanager.api.ChildInfoApi;

import unnamed.ChildInfoProvider;
import unnamed.ChildStepDataSource;
import unnamed.Definition;
import org.koin.core.definition.Kind;
import unnamed.DefinitionOptions;
import unnamed.DefinitionRegistry;
import unnamed.ExerciseChildInfoProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import unnamed.SleepChildDataSource;
import kotlin.Unit;

public final class HollywoodModuleBuilder extends Lambda implements Function1 {
    public static final HollywoodModuleBuilder INSTANCE = new HollywoodModuleBuilder();

    public HollywoodModuleBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Generic Function1 entry point: it casts its argument, so anything other than a
        // DefinitionRegistry fails with ClassCastException, and it returns Unit as the Kotlin
        // function type requires.
        invoke((DefinitionRegistry) o);
        return Unit.INSTANCE;
    }

    public final void invoke(DefinitionRegistry $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ChildInfoApiFactory childInfoFactory = ChildInfoApiFactory.INSTANCE;
        Kind singleKind = Kind.Single;
        // Each block repeats the same steps: create a Definition keyed by the bound class, attach
        // the factory, set Kind.Single, then add it with identical options.
        Definition created = new Definition(null, null, Reflection.getOrCreateKotlinClass(ChildInfoApi.class));
        Definition definition = created;
        definition.setFactory(childInfoFactory);
        definition.setScope(singleKind);
        $this$module.addDefinition(definition, new DefinitionOptions(false, false));
        ExerciseApiFactory exerciseFactory = ExerciseApiFactory.INSTANCE;
        created = new Definition(null, null, Reflection.getOrCreateKotlinClass(ExerciseChildInfoProvider.class));
        definition = created;
        definition.setFactory(exerciseFactory);
        definition.setScope(singleKind);
        $this$module.addDefinition(definition, new DefinitionOptions(false, false));
        OutdoorActivityApiFactory outdoorActivityFactory = OutdoorActivityApiFactory.INSTANCE;
        // The key here is ChildInfoProvider while the factory builds an OutdoorActivityApiImpl, so
        // consumers ask for ChildInfoProvider to get it.
        created = new Definition(null, null, Reflection.getOrCreateKotlinClass(ChildInfoProvider.class));
        definition = created;
        definition.setFactory(outdoorActivityFactory);
        definition.setScope(singleKind);
        $this$module.addDefinition(definition, new DefinitionOptions(false, false));
        StepApiFactory stepFactory = StepApiFactory.INSTANCE;
        created = new Definition(null, null, Reflection.getOrCreateKotlinClass(ChildStepDataSource.class));
        definition = created;
        definition.setFactory(stepFactory);
        definition.setScope(singleKind);
        $this$module.addDefinition(definition, new DefinitionOptions(false, false));
        SleepApiFactory sleepFactory = SleepApiFactory.INSTANCE;
        created = new Definition(null, null, Reflection.getOrCreateKotlinClass(SleepChildDataSource.class));
        definition = created;
        definition.setFactory(sleepFactory);
        definition.setScope(singleKind);
        $this$module.addDefinition(definition, new DefinitionOptions(false, false));
    }
}
