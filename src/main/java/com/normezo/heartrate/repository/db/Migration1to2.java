/*
 * Room migration from schema version 1 to 2 whose migrate step only null-checks the database and
 * leaves the schema unchanged.
 */
package com.normezo.heartrate.repository.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1to2 extends Migration {
    public Migration1to2() {
        super(1, 2);
    }

    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
    }
}
