/*
 * Holds the statistic-data module that AppUtils.createModule builds from
 * StatisticDataModuleDefinition.INSTANCE.
 */
package unnamed;

import org.koin.core.module.Module;
public final class StatisticDataModule {
    public static final DefinitionRegistry koinModule = AppUtils.createModule(false, false, StatisticDataModuleDefinition.INSTANCE, 3);
}
