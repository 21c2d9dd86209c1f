/*
 * Upgrades the statistics table from schema 1 to 2 by adding a nullable time_group INTEGER column.
 * If the ALTER throws, the exception is caught and the migration still returns normally. When
 * LogcatLog is enabled, the failure is logged through Timber using text built by
 * Migration1To2ErrorMessage.
 */
package com.normezo.health.statisticdata.persistence;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import unnamed.LogcatLog;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class Migration1To2 extends Migration {
    public Migration1To2(int i, int i2) {
        super(i, i2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "database");
        try {
            supportSQLiteDatabase.execSQL("ALTER TABLE 'statistic_data_entity_table' ADD COLUMN 'time_group' INTEGER");
        } catch (Exception e) {
            // The message is wrapped in a function and only built when logging is on, because
            // invoke is called inside the enabled check.
            Function0 message = new Migration1To2ErrorMessage(e);
            String tag = LogcatLog.tag;
            if (LogcatLog.enabled) {
                Object text = message.invoke();
                String s;
                if (text == null || (s = text.toString()) == null) {
                    s = "null";
                }
                // Tag each tree, then log at priority 6
                Timber.tag(tag).log(6, s);
            }
        }
    }
}
