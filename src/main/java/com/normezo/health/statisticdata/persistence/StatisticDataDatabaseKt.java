/*
 * Opens the Room database file statisticDataDb with both migration steps registered, so a file at
 * version 1 or 2 is upgraded in order to version 3. Each migration object sits in a static lazy
 * delegate filled by its factory, so it is created on first use and then shared by every later
 * call.
 */
package com.normezo.health.statisticdata.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class StatisticDataDatabaseKt {

    public static final Lazy migrations1to2$delegate;
    public static final Lazy migrations2to3$delegate;

    public static final StatisticDataDatabase getStatisticDataDatabase(Context context) {

        RoomDatabase.Builder databaseBuilder;
        Intrinsics.checkNotNullParameter(context, "context");
        databaseBuilder = Room.databaseBuilder(context, StatisticDataDatabase.class, "statisticDataDb");

        RoomDatabase.Builder builder = databaseBuilder;
        // With both steps registered, Room chains 1→2 and then 2→3 for a version 1 file; without
        // one of them that upgrade path would be missing.
        builder.addMigrations(getMigrations1to2());
        RoomDatabase.Builder builder2 = builder;
        builder2.addMigrations(getMigrations2to3());
        RoomDatabase build = builder2.build();
        Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(con\u2026s(migrations2to3).build()");
        // Room builds the concrete StatisticDataDatabase_Impl, so this cast holds; each call
        // returns a new instance.
        return (StatisticDataDatabase) build;
    }

    public static final Migration1To2 getMigrations1to2() {
        Lazy delegate = migrations1to2$delegate;
        return (Migration1To2) delegate.getValue();
    }

    public static final Migration2To3 getMigrations2to3() {
        Lazy delegate = migrations2to3$delegate;
        return (Migration2To3) delegate.getValue();
    }

    static {

        migrations1to2$delegate = LazyKt.lazy(Migration1To2Factory.INSTANCE);

        migrations2to3$delegate = LazyKt.lazy(Migration2To3Factory.INSTANCE);
    }
}
