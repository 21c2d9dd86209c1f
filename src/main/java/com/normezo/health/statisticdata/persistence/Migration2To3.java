/*
 * Upgrades the statistics table from schema 2 to 3 by rebuilding it. It creates a table with the
 * version 3 columns, drops the old table and renames the new one into its place. No rows are
 * copied, so existing data is lost. Unlike the 1-to-2 step, failures here are not caught.
 */
package com.normezo.health.statisticdata.persistence;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration2To3 extends Migration {
    public Migration2To3(int i, int i2) {
        super(i, i2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "database");
        supportSQLiteDatabase.execSQL("CREATE TABLE new_statistic_data_entity_table (\n    id INTEGER PRIMARY KEY NOT NULL,\n    version INTEGER NOT NULL,\n    age_group INTEGER NOT NULL,\n    time_group INTEGER,\n    item_type TEXT NOT NULL,\n    gender INTEGER NOT NULL,\n    category FLOAT NOT NULL,\n    count INTEGER NOT NULL,\n    location TEXT NOT NULL,\n    category_count INTEGER NOT NULL\n)");
        // The drop must come before the rename, otherwise the target name would still be taken.
        supportSQLiteDatabase.execSQL("DROP TABLE statistic_data_entity_table");
        supportSQLiteDatabase.execSQL("ALTER TABLE new_statistic_data_entity_table RENAME TO statistic_data_entity_table");
    }
}
