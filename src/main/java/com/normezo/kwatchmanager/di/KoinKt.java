package com.normezo.kwatchmanager.di;

import unnamed.AppUtils;
import unnamed.DefinitionRegistry;

public final class KoinKt {
    // Registers the child info, exercise, outdoor activity, step and sleep APIs as singletons.
    public static final DefinitionRegistry hollywoodModule = AppUtils.createModule(false, false, HollywoodModuleBuilder.INSTANCE, 3);

    /**
     * Always returns the same module instance, built once when the class loads.
     */
    public static final DefinitionRegistry getHollywoodModule() {
        return hollywoodModule;
    }
}
