/*
 * Declares the single-table Room database for outdoor activity records and hands out one shared
 * instance through the Companion's getInstance. getInstance uses double-checked locking on the
 * volatile instance field. It first reads the field without a lock, then reads it again under the
 * Companion's lock before building, so concurrent first callers create only one database. The DAO
 * accessor is abstract, left to the implementing subclass.
 */
package com.normezo.outdooractivitytime.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.normezo.outdooractivitytime.model.OutdoorActivityTime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Database(entities = OutdoorActivityTime.class, version = 1, exportSchema = false)
public abstract class OutdoorDatabase extends RoomDatabase {

    public abstract OutdoorActivityDao getOutdoorActivityDao();

    public static volatile OutdoorDatabase instance;

    public static final String DATABASE_NAME = "outdoorActivityTime";

    public static final OutdoorDatabase.Companion Companion = new OutdoorDatabase.Companion((DefaultConstructorMarker) null);

    public static final class Companion {

        public Companion() {
        }

        private final OutdoorDatabase buildDatabase(Context context) {
            // The file name given here equals DATABASE_NAME; no migrations or other options are
            // set, so the builder's defaults apply.
            RoomDatabase database = Room.databaseBuilder(context, OutdoorDatabase.class, "outdoorActivityTime").build();
            Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(con\u2026\n                .build()");
            return (OutdoorDatabase) database;
        }

        public final OutdoorDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            OutdoorDatabase instance = OutdoorDatabase.instance;
            if (instance == null) {
                synchronized (this) {
                    // Re-read inside the lock because another thread may have built and published
                    // the database between the first check and taking the lock.
                    instance = OutdoorDatabase.instance;
                    if (instance == null) {
                        instance = buildDatabase(context);
                        OutdoorDatabase.instance = instance;
                    }
                }
            }

            return instance;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
