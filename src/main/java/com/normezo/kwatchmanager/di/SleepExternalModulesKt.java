package com.normezo.kwatchmanager.di;

import unnamed.DefinitionRegistry;
import unnamed.AppUtils;

public final class SleepExternalModulesKt {
    /**
     * Definitions come from SleepExternalModulesKt$sleepModules$1; the module is built once, when
     * this class initializes.
     */
    public static final DefinitionRegistry sleepModules = AppUtils.createModule(false, false, SleepExternalModulesKt$sleepModules$1.INSTANCE, 3);
    /**
     * One shared array is returned to every caller, so writing to its elements affects all of
     * them. The sleep pages' view models are added by SleepInitializer, at the app's start.
     */
    public static final DefinitionRegistry[] sleepModuleArray = {SleepExternalModulesKt.sleepModules};

    public static final DefinitionRegistry[] getSleepModuleArray() {
        return sleepModuleArray;
    }

    public static final DefinitionRegistry getSleepModules() {
        return sleepModules;
    }
}
