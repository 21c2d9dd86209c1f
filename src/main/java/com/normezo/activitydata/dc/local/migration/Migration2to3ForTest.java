/*
 * Moves the Room schema from version 2 to 3. It creates the step table if it is missing, then
 * copies step figures from each BandDataEntity row's JSON summary into it, tagged with the band
 * data type. Rows with no summary, a summary that parses to null, or no steps block are skipped.
 * The table is created before the copy so the inserts have a target.
 */
package com.normezo.activitydata.dc.local.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.normezo.activitydata.dc.ext.GsonExtKt;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import kotlin.jvm.internal.Intrinsics;

public final class Migration2to3ForTest extends Migration {
    public Migration2to3ForTest() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");

        // IF NOT EXISTS lets this run on a version 2 database where Migration1to2 already made the
        // table, without an error for an existing table.
        database.execSQL("CREATE TABLE IF NOT EXISTS `StepDataEntity` " +
                "(`uid` TEXT NOT NULL," +
                "`date` TEXT NOT NULL," +
                "`type` TEXT NOT NULL, " +
                "`ttl` INTEGER NOT NULL," +
                "`dis` INTEGER NOT NULL," +
                "`cal` INTEGER NOT NULL," +
                "`walk_time` INTEGER NOT NULL," +
                "`run_time` INTEGER NOT NULL," +
                "`run_dis` INTEGER NOT NULL," +
                "`run_cal` INTEGER NOT NULL," +
                "`stage` TEXT," +
                "`active` TEXT, " +
                "PRIMARY KEY(`uid`, `date`, `type`)) ");


        // The prefill catches its own exceptions, so migrate still returns normally if copying
        // stops partway; rows already inserted stay.
        preFillStepData(database);
    }

    private void preFillStepData(SupportSQLiteDatabase database) {
        Cursor query = database.query("SELECT * FROM BandDataEntity");
        try {
            if (query == null) {
                return;
            }
            // An empty table returns before moveToFirst, so nothing is read or inserted.
            if (query.getCount() == 0) {
                return;
            }
            query.moveToFirst();
            do {
                String uid = query.getString(query.getColumnIndex("uid"));
                String date = query.getString(query.getColumnIndex("date"));
                String summaryStr = query.getString(query.getColumnIndex("summary"));
                com.normezo.activitydata.dc.dto.HmSummary summary = null;
                // A NULL summary column leaves summary null, and the row is skipped below.
                if (summaryStr != null) {
                    // The anonymous TypeToken subclass gives Gson the full target type.
                    TypeToken<com.normezo.activitydata.dc.dto.HmSummary> typeToken =
                            new TypeToken<com.normezo.activitydata.dc.dto.HmSummary>() {
                            };
                    Type type = typeToken.getType();
                    summary = (com.normezo.activitydata.dc.dto.HmSummary) GsonExtKt.getGson().fromJson(summaryStr,
                            type);
                }
                if (summary == null) {
                    // In a do-while, continue jumps to the while condition, so moveToNext still
                    // advances past the skipped row.
                    continue;
                }

                com.normezo.activitydata.dc.dto.HmSummary.Steps steps = summary.getSteps();
                if (steps == null) {
                    continue;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", uid);
                contentValues.put("date", date);
                contentValues.put("ttl", steps.getSteps());
                contentValues.put("dis", steps.getDistance());
                // The cast turns calories into an int for the INTEGER column; a fractional value
                // such as 123.9 is stored as 123.
                contentValues.put("cal", (int) steps.getCalories());
                contentValues.put("walk_time", steps.getWalktime());
                contentValues.put("run_time", steps.getRuntime());
                contentValues.put("run_dis", steps.getRunDistance());
                contentValues.put("run_cal", steps.getRunCalories());
                // stage and active are stored as JSON text in the nullable TEXT columns.
                contentValues.put("stage", GsonExtKt.toJsonStr(steps.getStage()));
                contentValues.put("active", GsonExtKt.toJsonStr(steps.getActive()));
                // type is part of the primary key with uid and date, so band rows sit apart from
                // other types for the same day.
                contentValues.put("type", com.normezo.activitydata.dc.dto.DataType.BAND.getValue());

                // With CONFLICT_REPLACE, an existing row with the same uid,
                // date and type is overwritten.
                database.insert("StepDataEntity", SQLiteDatabase.CONFLICT_REPLACE, contentValues);
            } while (query.moveToNext());
        } catch (Exception ignore) {
            // prefill is best effort; a failure stops it without failing the migration
        } finally {
            // Running in finally closes the cursor on every exit, including the early returns
            // above.
            if (query != null) {
                query.close();
            }
        }
    }
}
