/*
 * Declares a Room database at schema version 5 that holds the Pai, FitnessAge and PaiDataVo
 * entities, with one DAO accessor for each data area. Companion.create builds it under the given
 * file name. Destructive fallback is enabled, so a version change with no migration path drops and
 * recreates the tables, losing stored rows, instead of failing.
 */
package com.normezo.pai.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.normezo.pai.db.dao.FitnessAgeDao;
import com.normezo.pai.db.dao.PaiDao;
import com.normezo.pai.db.po.FitnessAge;
import com.normezo.pai.db.po.Pai;
import com.normezo.pai.db.userpai.PaiUserDao;

import unnamed.PaiDataVo;

@Database(
        entities = {Pai.class, FitnessAge.class, PaiDataVo.class},
        version = 5,
        exportSchema = false
)
public abstract class PaiDb extends RoomDatabase {
    public static final PaiDb.Companion Companion = new PaiDb.Companion();

    public abstract FitnessAgeDao fitnessAgeDao();

    public abstract PaiDao paiDao();

    public abstract PaiUserDao paiUserDB();

    public static final class Companion {
        public final PaiDb create(Context context, String dbName) {
            RoomDatabase database = Room.databaseBuilder(context, PaiDb.class, dbName)
                    .fallbackToDestructiveMigration()
                    .build();
            return (PaiDb) database;
        }

        public Companion() {
        }
    }
}
