/*
 * Builds the activity-data module once, when this class is initialised, by running
 * ActivityDataModuleInit through loadActivityDataModule, and exposes the result.
 */
package com.normezo.kwatchmanager.di;

import com.normezo.activitydata.dc.koin.ActivityDataModuleKt;

import unnamed.DefinitionRegistry;

public final class ActivityDataModulesKt {
    public static final DefinitionRegistry activityDataModule = ActivityDataModuleKt.loadActivityDataModule(ActivityDataModuleInit.INSTANCE);

    public static final DefinitionRegistry getActivityDataModule() {
        return activityDataModule;
    }
}
