/*
 * Declares a separate Room database at schema version 3 with the single PaiHollyVo entity, reached
 * through hollyPaiDao. Companion.create opens it under the given name with destructive fallback,
 * so a version change with no migration drops and recreates its table instead of failing.
 */
package com.normezo.pai.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.normezo.pai.db.hollywood.HollyPaiDao;
import com.normezo.pai.db.hollywood.PaiHollyVo;

@Database(
        entities = {PaiHollyVo.class},
        version = 3,
        exportSchema = false
)
public abstract class PaiHollyWoodDb extends RoomDatabase {
    public static final PaiHollyWoodDb.Companion Companion = new PaiHollyWoodDb.Companion();

    public abstract HollyPaiDao hollyPaiDao();

    public static final class Companion {
        public final PaiHollyWoodDb create(Context context, String dbName) {
            RoomDatabase database = Room.databaseBuilder(context, PaiHollyWoodDb.class, dbName)
                    .fallbackToDestructiveMigration()
                    .build();
            return (PaiHollyWoodDb) database;
        }

        public Companion() {
        }
    }
}
