/*
 * Supplies a Migration2To3 covering versions 2 to 3. StatisticDataDatabaseKt passes the shared
 * INSTANCE to a Kotlin lazy delegate, so invoke runs only on first access and that one migration
 * object is reused.
 */
package com.normezo.health.statisticdata.persistence;

import kotlin.jvm.functions.Function0;
import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;

@Metadata
public final class Migration2To3Factory extends Lambda<com.normezo.health.statisticdata.persistence.Migration2To3>
        implements Function0<com.normezo.health.statisticdata.persistence.Migration2To3>
{
    /**
     * Single shared instance that holds no state.
     */
    public static final com.normezo.health.statisticdata.persistence.Migration2To3Factory INSTANCE = new com.normezo.health.statisticdata.persistence.Migration2To3Factory();

    @Override
    public final com.normezo.health.statisticdata.persistence.Migration2To3 invoke()
    {
        com.normezo.health.statisticdata.persistence.Migration2To3 migrations2To3 = new com.normezo.health.statisticdata.persistence.Migration2To3(2, 3);
        return migrations2To3;
    }

    public Migration2To3Factory()
    {
        // Arity 0 marks a function that takes no arguments.
        super(0);

    }
}
