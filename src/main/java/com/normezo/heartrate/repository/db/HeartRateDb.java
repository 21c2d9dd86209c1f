/*
 * Declares the Room database that holds the HEART_RATE table and hands out its DAO. A synchronized
 * companion factory builds the database on the first call and stores it in a static field, so
 * later calls return that same object.
 */
package com.normezo.heartrate.repository.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.normezo.heartrate.repository.entity.HeartRateEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Database(
        entities = {HeartRateEntity.class},
        version = 1
)
public abstract class HeartRateDb extends RoomDatabase {

    // Static entry point that gives Java callers access to the factory methods.
    public static final HeartRateDb.Companion Companion = new HeartRateDb.Companion((DefaultConstructorMarker)null);
    // Set only by create. It stays null until the first call.
    public static HeartRateDb instance;

    public abstract HeartRateDao manualHeartRateDao();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Synchronization stops two threads from both seeing null and building two databases. Only
         * the first call's context is used, and later contexts are ignored.
         */
        public final synchronized HeartRateDb create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            HeartRateDb current = HeartRateDb.instance;
            HeartRateDb db;
            if (current == null) {
                // Opens or creates the file "heart_rate_data.db" and registers the migration from
                // version 1 to version 2.
                RoomDatabase database = Room.databaseBuilder(context, HeartRateDb.class, "heart_rate_data.db").addMigrations(new Migration1to2()).build();
                Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(\n  …\n                .build()");
                db = (HeartRateDb)database;
                HeartRateDb.instance = db;
            } else {
                db = current;
            }

            return db;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
