/*
 * Builds the heart-rate extension module and bundles it with HeartRateKoinModule.heartRateModule.
 */
package com.normezo.kwatchmanager.di;

import unnamed.AppUtils;
import unnamed.DefinitionRegistry;
import unnamed.HeartRateKoinModule;

public final class HeartRateModulesKt {
    public static final DefinitionRegistry heartRateExtModule = AppUtils.module$default(false, false, HeartRateExtModuleInit.INSTANCE, 3);
    /**
     * Declared after heartRateExtModule so that field is already set when this array is built;
     * swapping the two declarations would put null in the array.
     */
    public static final DefinitionRegistry[] heartRateModules = {HeartRateModulesKt.heartRateExtModule, HeartRateKoinModule.heartRateModule};

    public static final DefinitionRegistry getHeartRateExtModule() {
        return heartRateExtModule;
    }

    public static final DefinitionRegistry[] getHeartRateModules() {
        return heartRateModules;
    }
}
