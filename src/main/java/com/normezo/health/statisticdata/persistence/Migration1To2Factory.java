/*
 * Supplies a Migration1To2 covering versions 1 to 2. StatisticDataDatabaseKt passes the shared
 * INSTANCE to a Kotlin lazy delegate, so invoke runs only on first access and that one migration
 * object is reused.
 */
package com.normezo.health.statisticdata.persistence;

import kotlin.jvm.functions.Function0;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;

@Metadata
public final class Migration1To2Factory extends Lambda<com.normezo.health.statisticdata.persistence.Migration1To2>
        implements Function0<com.normezo.health.statisticdata.persistence.Migration1To2>
{
    /**
     * Single shared instance that holds no state.
     */
    public static final com.normezo.health.statisticdata.persistence.Migration1To2Factory INSTANCE = new com.normezo.health.statisticdata.persistence.Migration1To2Factory();

    @Override
    public final com.normezo.health.statisticdata.persistence.Migration1To2 invoke()
    {
        com.normezo.health.statisticdata.persistence.Migration1To2 migrations1To2 = new com.normezo.health.statisticdata.persistence.Migration1To2(1, 2);
        return migrations1To2;
    }

    public Migration1To2Factory()
    {
        // Arity 0 marks a function that takes no arguments.
        super(0);

    }
}
