/*
 * Room migration from schema version 1 to 2 that only creates the step table, keyed by uid, date
 * and type. It copies no existing data.
 */
package com.normezo.activitydata.dc.local.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration1to2 extends Migration {
    public Migration1to2() {
        // Room applies this step only to a database opened at version 1 that needs version 2.
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        // Version 2 adds the step table; the statement matches ActivityDataDb_Impl.createAllTables.
        database.execSQL("CREATE TABLE IF NOT EXISTS `StepDataEntity` (`uid` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `ttl` INTEGER NOT NULL, `dis` INTEGER NOT NULL, `cal` INTEGER NOT NULL, `walk_time` INTEGER NOT NULL, `run_time` INTEGER NOT NULL, `run_dis` INTEGER NOT NULL, `run_cal` INTEGER NOT NULL, `stage` TEXT, `active` TEXT, PRIMARY KEY(`uid`, `date`, `type`))");
    }
}
