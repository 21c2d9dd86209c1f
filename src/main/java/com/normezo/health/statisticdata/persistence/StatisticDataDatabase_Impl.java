/*
 * Concrete StatisticDataDatabase that creates, validates and clears the single
 * statistic_data_entity_table, tracks changes to it for observers, and hands out one shared DAO.
 * createOpenHelper places a RoomOpenHelper delegate for schema version 3 into the configured
 * SQLite helper factory. On a fresh file the helper calls createAllTables; on an older one it runs
 * the registered migrations and then onValidateSchema. onOpen stores the database and starts the
 * invalidation tracker before any user callbacks run.
 */
package com.normezo.health.statisticdata.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class StatisticDataDatabase_Impl extends com.normezo.health.statisticdata.persistence.StatisticDataDatabase {

    /**
     * Holds the lazily created DAO. It is volatile so that the unlocked first read in
     * statisticDataDao sees an instance that another thread has fully published.
     */
    public volatile com.normezo.health.statisticdata.persistence.StatisticDataDao _statisticDataDao;

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread, because it writes to the file and vacuums it.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            String str = "DELETE FROM `statistic_data_entity_table`";
            writableDatabase.execSQL(str);
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the DELETE throws; without setTransactionSuccessful the
            // delete is rolled back.
            super.endTransaction();
            // A full WAL checkpoint moves committed pages into the main file, and VACUUM then
            // shrinks it. VACUUM is skipped while an outer transaction is still open, because
            // SQLite refuses to run it inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        // Only this one table is observed; there are no shadow tables or views, so both maps are
        // empty.
        final String str = "statistic_data_entity_table";
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        InvalidationTracker invalidationTracker = new InvalidationTracker(this, shadowTables, viewTables, str);
        return invalidationTracker;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration databaseConfiguration) {
        // Version 3 must match the end version of the migrations. The two strings are the identity
        // hash and the legacy hash that Room compares against room_master_table to detect schema
        // changes.
        RoomOpenHelper helper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                String str = "CREATE TABLE IF NOT EXISTS `statistic_data_entity_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `age_group` INTEGER NOT NULL, `time_group` INTEGER, `item_type` TEXT NOT NULL, `gender` INTEGER NOT NULL, `category` REAL NOT NULL, `count` INTEGER NOT NULL, `location` TEXT NOT NULL, `category_count` INTEGER NOT NULL)";
                supportSQLiteDatabase.execSQL(str);
                str = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
                supportSQLiteDatabase.execSQL(str);
                // Row 42 stores the identity hash, which Room reads on later opens to check that
                // the file matches this schema.
                String str2 = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c53574d86197c3891c3c86fb764a55c')";
                supportSQLiteDatabase.execSQL(str2);
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                String sql = "DROP TABLE IF EXISTS `statistic_data_entity_table`";
                supportSQLiteDatabase.execSQL(sql);
                // mCallbacks may be null when no callbacks were added. Listeners are told only
                // after the table has been dropped.
                if (StatisticDataDatabase_Impl.this.mCallbacks != null) {
                    int size = StatisticDataDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) StatisticDataDatabase_Impl.this.mCallbacks.get(i))
                                .onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                if (StatisticDataDatabase_Impl.this.mCallbacks != null) {
                    int size = StatisticDataDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) StatisticDataDatabase_Impl.this.mCallbacks.get(i))
                                .onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set up before user onOpen callbacks
                // run, so those callbacks can already query and observe.
                StatisticDataDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                StatisticDataDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (StatisticDataDatabase_Impl.this.mCallbacks != null) {
                    int size = StatisticDataDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) StatisticDataDatabase_Impl.this.mCallbacks.get(i))
                                .onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any FTS sync triggers before the migrations run, so they cannot fire on
                // tables that are being changed.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each expected column gives its name, type affinity, not-null flag and
                // primary-key position (1 only for id), with no default. Only time_group is
                // nullable, matching the boxed Integer field on StatisticDataEntity.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(10);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                hashMap.put("age_group", new TableInfo.Column("age_group", "INTEGER", true, 0, null, 1));
                hashMap.put("time_group", new TableInfo.Column("time_group", "INTEGER", false, 0, null, 1));
                hashMap.put("item_type", new TableInfo.Column("item_type", "TEXT", true, 0, null, 1));
                hashMap.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                // Migration2To3 declares this column as FLOAT, but SQLite gives FLOAT real
                // affinity, so TableInfo reads it as REAL and the comparison still passes.
                hashMap.put("category", new TableInfo.Column("category", "REAL", true, 0, null, 1));
                hashMap.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
                hashMap.put("category_count", new TableInfo.Column("category_count", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo expected = new TableInfo("statistic_data_entity_table", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "statistic_data_entity_table");
                // Any difference in columns, foreign keys or indices returns failure, and Room
                // then refuses to open the file, reporting both table descriptions.
                if (!expected.equals(read)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("statistic_data_entity_table(com.normezo.health.statisticdata.persistence.StatisticDataEntity).\n Expected:\n");
                    stringBuilder.append(expected);
                    stringBuilder.append("\n Found:\n");
                    stringBuilder.append(read);
                    String message = stringBuilder.toString();
                    RoomOpenHelper.ValidationResult validationResult = new RoomOpenHelper.ValidationResult(false, message);
                    return validationResult;
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase supportSQLiteDatabase) {}
        }, "0c53574d86197c3891c3c86fb764a55c", "cdd7585ae2359a3228af10177afe49d7");

        // Only the name and this callback are taken from the configuration; the configured factory
        // chooses the actual SQLite helper.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(helper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public com.normezo.health.statisticdata.persistence.StatisticDataDao statisticDataDao() {
        com.normezo.health.statisticdata.persistence.StatisticDataDao statisticDataDao;
        com.normezo.health.statisticdata.persistence.StatisticDataDao statisticDataDao2;
        // Double-checked locking: a fast path without the lock, then a re-check under it, so only
        // one StatisticDataDao_Impl is ever stored.
        if (this._statisticDataDao != null) {
            return this._statisticDataDao;
        }
        synchronized (this) {
            if (this._statisticDataDao == null) {
                statisticDataDao2 = new StatisticDataDao_Impl(this);
                this._statisticDataDao = statisticDataDao2;
            }
            statisticDataDao = this._statisticDataDao;
            return statisticDataDao;
        }
    }
}
