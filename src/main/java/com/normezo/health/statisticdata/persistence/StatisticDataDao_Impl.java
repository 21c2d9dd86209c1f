/*
 * Implements StatisticDataDao on a RoomDatabase. Every write follows one pattern: a reusable
 * statement is acquired and bound, then executed inside a transaction, and released in a finally
 * block. Inserts go through an EntityInsertionAdapter that binds ten columns per entity. Each
 * query acquires a RoomSQLiteQuery, binds it, reads the cursor by column name into
 * StatisticDataEntity objects, then closes the cursor and releases the query. Bind positions
 * follow the placeholders in each SQL string, not the order of the method's parameters.
 */
package com.normezo.health.statisticdata.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final
class StatisticDataDao_Impl implements StatisticDataDao {
    public final RoomDatabase __db;
    /**
     * Turns each entity in a list into one execution of the insert statement returned by
     * createQuery.
     */
    public final EntityInsertionAdapter<StatisticDataEntity> __insertionAdapterOfStatisticDataEntity;
    /**
     * Reusable delete statement with a time_group filter. The _1 field holds the variant without
     * one.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByAgeGroupAndGender;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByAgeGroupAndGender_1;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public StatisticDataDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Positions 1 to 10 match the column list in createQuery. Nullable fields are bound as SQL
        // NULL rather than skipped, so every position always receives a value.
        this.__insertionAdapterOfStatisticDataEntity = new EntityInsertionAdapter<StatisticDataEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, StatisticDataEntity statisticDataEntity) {
                supportSQLiteStatement.bindLong(1, statisticDataEntity.getId());
                supportSQLiteStatement.bindLong(2, statisticDataEntity.getVersion());
                supportSQLiteStatement.bindLong(3, statisticDataEntity.getAgeGroup());
                if (statisticDataEntity.getTimeGroup() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, statisticDataEntity.getTimeGroup().intValue());
                }
                if (statisticDataEntity.getItemType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, statisticDataEntity.getItemType());
                }
                supportSQLiteStatement.bindLong(6, statisticDataEntity.getGender());
                // category is stored through bindDouble and read back with getFloat.
                supportSQLiteStatement.bindDouble(7, statisticDataEntity.getCategory());
                supportSQLiteStatement.bindLong(8, statisticDataEntity.getCount());
                if (statisticDataEntity.getLocation() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, statisticDataEntity.getLocation());
                }
                supportSQLiteStatement.bindLong(10, statisticDataEntity.getCategoryCount());
            }


            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in id when the entity's id is 0 and stores any other id
                // as given. OR ABORT makes a constraint conflict throw. In
                // insertStatisticDataEntityList that skips setTransactionSuccessful, so no entity
                // from the list is kept.
                return "INSERT OR ABORT INTO `statistic_data_entity_table` (`id`,`version`,`age_group`,`time_group`,`item_type`,`gender`,`category`,`count`,`location`,`category_count`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteByAgeGroupAndGender = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // Placeholders run item type, age group, time group, gender. The bind calls below
                // must follow this order.
                return "DELETE FROM statistic_data_entity_table WHERE item_type=? AND age_group = ? AND time_group = ? AND gender = ?";
            }
        };
        this.__preparedStmtOfDeleteByAgeGroupAndGender_1 = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM statistic_data_entity_table WHERE item_type=? AND age_group = ? AND gender = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM statistic_data_entity_table";
            }
        };
    }


    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is handed out here and returned in the finally block, so the next
        // call can reuse it even if this one throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Reached only when the delete did not throw. endTransaction commits when the
            // transaction is marked successful and rolls back otherwise.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public void deleteByAgeGroupAndGender(String itemType, int ageGroup, int gender, int timeGroup) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByAgeGroupAndGender.acquire();
        if (itemType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, itemType);
        }
        acquire.bindLong(2, ageGroup);
        // Time group is bound at 3 and gender at 4 to match the SQL, even though the method takes
        // gender first.
        acquire.bindLong(3, timeGroup);
        acquire.bindLong(4, gender);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByAgeGroupAndGender.release(acquire);
        }
    }

    @Override
    public void insertStatisticDataEntityList(List<StatisticDataEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so it is kept entirely or not at all.
            // An empty list inserts nothing and commits an empty transaction.
            this.__insertionAdapterOfStatisticDataEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<StatisticDataEntity> queryStatisticDataEntityList(String itemType, int ageGroup, int gender, int timeGroup) {
        // The second argument, 4, is the number of placeholders to bind. Positions 3 and 4 get
        // timeGroup and gender in SQL order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM statistic_data_entity_table WHERE item_type=? AND age_group = ? AND time_group = ? AND gender = ? ORDER BY category ASC", 4);
        if (itemType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, itemType);
        }
        acquire.bindLong(2, ageGroup);
        acquire.bindLong(3, timeGroup);
        acquire.bindLong(4, gender);
        this.__db.assertNotSuspendingTransaction();
        // false asks for the cursor without copying it, and null passes no cancellation signal.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are found by name, so the table's column order does not matter. A missing
            // column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "version");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "age_group");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "time_group");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "item_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "category");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "count");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "category_count");
            // Pre-sized to the cursor's row count.
            ArrayList<StatisticDataEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // time_group is checked with isNull so a NULL stays null instead of reading as 0.
                // getString returns null for NULL item_type or location.
                arrayList.add(new StatisticDataEntity(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4)), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getFloat(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10)));
            }
            return arrayList;
        } finally {
            // Runs even if mapping a row throws, so the cursor is closed and the query returned to
            // Room's pool.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void deleteByAgeGroupAndGender(String itemType, int ageGroup, int gender) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByAgeGroupAndGender_1.acquire();
        if (itemType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, itemType);
        }
        acquire.bindLong(2, ageGroup);
        // Gender goes at position 3 because this statement has no time_group placeholder.
        acquire.bindLong(3, gender);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByAgeGroupAndGender_1.release(acquire);
        }
    }


    @Override
    public List<StatisticDataEntity> queryStatisticDataEntityList(String itemType, int ageGroup, int gender) {
        // Three placeholders. Rows of every time group, NULL included, match.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM statistic_data_entity_table WHERE item_type=? AND age_group = ? AND gender = ? ORDER BY category ASC", 3);
        if (itemType == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, itemType);
        }
        acquire.bindLong(2, ageGroup);
        acquire.bindLong(3, gender);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "version");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "age_group");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "time_group");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "item_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "gender");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "category");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "count");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "category_count");
            ArrayList<StatisticDataEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new StatisticDataEntity(query.getLong(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow4)), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getFloat(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getInt(columnIndexOrThrow10)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
