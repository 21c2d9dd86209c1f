/*
 * Implements HollyPaiDao on a RoomDatabase by binding method arguments into SQL statements and
 * mapping result cursors back into PaiHollyVo objects. The constructor builds two reusable
 * statements, the replacing insert and the table wipe, which the write methods borrow inside a
 * transaction. The two list reads return Flows that rerun their query each time the PaiHollyVo
 * table is invalidated. getMaxTimestamp instead runs once on the calling thread. Both writes and
 * getMaxTimestamp are blocking calls and assert that they are not running inside a
 * coroutine-managed transaction.
 */
package com.normezo.pai.db.hollywood;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class HollyPaiDao_Impl implements HollyPaiDao {
    /**
     * Database shared by every statement here; its transactions wrap the writes, and its
     * invalidation tracking triggers the Flow reruns.
     */
    public final RoomDatabase __db;
    /**
     * One compiled insert statement, rebound for each entity in a batch.
     */
    public final EntityInsertionAdapter<PaiHollyVo> __insertionAdapterOfPaiHollyVo;
    /**
     * Reusable DELETE statement; each user must acquire it and then release it so that later calls
     * can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelTable;

    public HollyPaiDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Parameter positions 1 to 13 follow the column order in createQuery; changing one list
        // without the other writes values into the wrong columns.
        this.__insertionAdapterOfPaiHollyVo = new EntityInsertionAdapter<PaiHollyVo>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PaiHollyVo paiHollyVo) {
                // Nullable strings are bound as SQL NULL explicitly, since a null cannot be passed
                // to bindString.
                if (paiHollyVo.getUserId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, paiHollyVo.getUserId());
                }
                if (paiHollyVo.getEventType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, paiHollyVo.getEventType());
                }
                if (paiHollyVo.getSubType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, paiHollyVo.getSubType());
                }
                // Primitive fields are bound directly with no null check; timestamp is the column
                // the range and MAX queries filter on.
                supportSQLiteStatement.bindLong(4, paiHollyVo.getTimestamp());
                if (paiHollyVo.getDeviceId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, paiHollyVo.getDeviceId());
                }
                supportSQLiteStatement.bindLong(6, paiHollyVo.getDeviceSource());
                if (paiHollyVo.getSn() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, paiHollyVo.getSn());
                }
                supportSQLiteStatement.bindLong(8, paiHollyVo.getMediumZoneLowerLimit());
                supportSQLiteStatement.bindLong(9, paiHollyVo.getHighZoneLowerLimit());
                supportSQLiteStatement.bindLong(10, paiHollyVo.getDailyActivitysTime());
                // The three boxed Integer fields store SQL NULL when unset, so the read path can
                // restore them as null instead of a number.
                if (paiHollyVo.getLowZoneLowerLimit() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindLong(11, paiHollyVo.getLowZoneLowerLimit().intValue());
                }
                if (paiHollyVo.getLowActivityTime() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, paiHollyVo.getLowActivityTime().intValue());
                }
                if (paiHollyVo.getMidHighActivityTime() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindLong(13, paiHollyVo.getMidHighActivityTime().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE deletes any existing row that clashes on the primary key or a unique
                // constraint before inserting the new one, which is how insertOrUpdateHollyPai
                // updates existing records.
                return "INSERT OR REPLACE INTO `PaiHollyVo` (`userId`,`eventType`,`subType`,`timestamp`,`deviceId`,`deviceSource`,`sn`,`mediumZoneLowerLimit`,`highZoneLowerLimit`,`dailyActivitysTime`,`lowZoneLowerLimit`,`lowActivityTime`,`midHighActivityTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDelTable = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM PaiHollyVo";
            }
        };
    }

    @Override // com.normezo.pai.db.hollywood.HollyPaiDao
    public void insertOrUpdateHollyPai(List<PaiHollyVo> list) {
        // Rejects this blocking call if it is made from inside a coroutine-based transaction.
        this.__db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
        // batch. An empty list commits an empty transaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPaiHollyVo.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.normezo.pai.db.hollywood.HollyPaiDao
    public void delTable() {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared statement before the transaction opens, so it is already in hand when
        // the finally block releases it.
        SupportSQLiteStatement statement = this.__preparedStmtOfDelTable.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released only after the transaction has ended, which hands the statement back for
            // the next delTable call.
            this.__preparedStmtOfDelTable.release(statement);
        }
    }

    @Override // com.normezo.pai.db.hollywood.HollyPaiDao
    public Flow<List<PaiHollyVo>> getListByUserId(String userId) {
        // A null userId is bound as NULL, and because userId = NULL is never true in SQL, the Flow
        // then emits only empty lists.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PaiHollyVo WHERE userId=?", 1);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        // false means each run is not wrapped in a transaction. The table name array is what Room
        // watches, so any write to PaiHollyVo, including one made through this DAO, makes the Flow
        // call call() again and emit a fresh list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"PaiHollyVo"}, new Callable<List<PaiHollyVo>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<PaiHollyVo> call() {
                Cursor cursor = DBUtil.query(HollyPaiDao_Impl.this.__db, statement, false, null);
                try {
                    // Columns are looked up by name, so SELECT * maps correctly whatever the
                    // table's column order is; a missing column throws.
                    int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int indexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                    int indexOfSubType = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
                    int indexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int indexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int indexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(cursor, "deviceSource");
                    int indexOfSn = CursorUtil.getColumnIndexOrThrow(cursor, "sn");
                    int indexOfMediumZoneLowerLimit = CursorUtil.getColumnIndexOrThrow(cursor, "mediumZoneLowerLimit");
                    int indexOfHighZoneLowerLimit = CursorUtil.getColumnIndexOrThrow(cursor, "highZoneLowerLimit");
                    int indexOfDailyActivitysTime = CursorUtil.getColumnIndexOrThrow(cursor, "dailyActivitysTime");
                    int indexOfLowZoneLowerLimit = CursorUtil.getColumnIndexOrThrow(cursor, "lowZoneLowerLimit");
                    int indexOfLowActivityTime = CursorUtil.getColumnIndexOrThrow(cursor, "lowActivityTime");
                    int indexOfMidHighActivityTime = CursorUtil.getColumnIndexOrThrow(cursor, "midHighActivityTime");
                    // Presized to the row count so the list does not grow during the loop.
                    ArrayList<PaiHollyVo> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowUserId = cursor.getString(indexOfUserId);
                        String eventType = cursor.getString(indexOfEventType);
                        String subType = cursor.getString(indexOfSubType);
                        long timestamp = cursor.getLong(indexOfTimestamp);
                        String deviceId = cursor.getString(indexOfDeviceId);
                        int deviceSource = cursor.getInt(indexOfDeviceSource);
                        String sn = cursor.getString(indexOfSn);
                        int mediumZoneLowerLimit = cursor.getInt(indexOfMediumZoneLowerLimit);
                        int highZoneLowerLimit = cursor.getInt(indexOfHighZoneLowerLimit);
                        int dailyActivitysTime = cursor.getInt(indexOfDailyActivitysTime);
                        // isNull is checked first so that an SQL NULL becomes a null Integer,
                        // matching how bind stores an unset value.
                        Integer lowZoneLowerLimit = cursor.isNull(indexOfLowZoneLowerLimit) ? null : Integer.valueOf(cursor.getInt(indexOfLowZoneLowerLimit));
                        Integer lowActivityTime = cursor.isNull(indexOfLowActivityTime) ? null : Integer.valueOf(cursor.getInt(indexOfLowActivityTime));
                        Integer midHighActivityTime = cursor.isNull(indexOfMidHighActivityTime) ? null : Integer.valueOf(cursor.getInt(indexOfMidHighActivityTime));
                        list.add(new PaiHollyVo(rowUserId, eventType, subType, timestamp, deviceId, deviceSource, sn, mediumZoneLowerLimit, highZoneLowerLimit, dailyActivitysTime, lowZoneLowerLimit, lowActivityTime, midHighActivityTime));
                    }
                    return list;
                } finally {
                    // Closed in finally so that an exception during mapping does not leak the
                    // cursor; the statement stays bound for the next rerun.
                    cursor.close();
                }
            }
        });
    }

    @Override // com.normezo.pai.db.hollywood.HollyPaiDao
    public Flow<List<PaiHollyVo>> getListByUserIdBetween(String userId, long startTime, long endTime) {
        // Both bounds are inclusive. With startTime 1000 and endTime 2000, rows stamped 1000, 1500
        // and 2000 match and 2001 does not. If startTime is greater than endTime, no row matches.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PaiHollyVo WHERE userId=? and timestamp>=? and timestamp <= ?", 3);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        statement.bindLong(2, startTime);
        statement.bindLong(3, endTime);
        // Same reactive setup as getListByUserId: any change to PaiHollyVo reruns the range query
        // with the same three bound values.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"PaiHollyVo"}, new Callable<List<PaiHollyVo>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<PaiHollyVo> call() {
                Cursor cursor = DBUtil.query(HollyPaiDao_Impl.this.__db, statement, false, null);
                try {
                    int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int indexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                    int indexOfSubType = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
                    int indexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int indexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
                    int indexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(cursor, "deviceSource");
                    int indexOfSn = CursorUtil.getColumnIndexOrThrow(cursor, "sn");
                    int indexOfMediumZoneLowerLimit = CursorUtil.getColumnIndexOrThrow(cursor, "mediumZoneLowerLimit");
                    int indexOfHighZoneLowerLimit = CursorUtil.getColumnIndexOrThrow(cursor, "highZoneLowerLimit");
                    int indexOfDailyActivitysTime = CursorUtil.getColumnIndexOrThrow(cursor, "dailyActivitysTime");
                    int indexOfLowZoneLowerLimit = CursorUtil.getColumnIndexOrThrow(cursor, "lowZoneLowerLimit");
                    int indexOfLowActivityTime = CursorUtil.getColumnIndexOrThrow(cursor, "lowActivityTime");
                    int indexOfMidHighActivityTime = CursorUtil.getColumnIndexOrThrow(cursor, "midHighActivityTime");
                    // The mapping below repeats getListByUserId column for column, so a schema
                    // change has to be applied to both loops.
                    ArrayList<PaiHollyVo> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowUserId = cursor.getString(indexOfUserId);
                        String eventType = cursor.getString(indexOfEventType);
                        String subType = cursor.getString(indexOfSubType);
                        long timestamp = cursor.getLong(indexOfTimestamp);
                        String deviceId = cursor.getString(indexOfDeviceId);
                        int deviceSource = cursor.getInt(indexOfDeviceSource);
                        String sn = cursor.getString(indexOfSn);
                        int mediumZoneLowerLimit = cursor.getInt(indexOfMediumZoneLowerLimit);
                        int highZoneLowerLimit = cursor.getInt(indexOfHighZoneLowerLimit);
                        int dailyActivitysTime = cursor.getInt(indexOfDailyActivitysTime);
                        Integer lowZoneLowerLimit = cursor.isNull(indexOfLowZoneLowerLimit) ? null : Integer.valueOf(cursor.getInt(indexOfLowZoneLowerLimit));
                        Integer lowActivityTime = cursor.isNull(indexOfLowActivityTime) ? null : Integer.valueOf(cursor.getInt(indexOfLowActivityTime));
                        Integer midHighActivityTime = cursor.isNull(indexOfMidHighActivityTime) ? null : Integer.valueOf(cursor.getInt(indexOfMidHighActivityTime));
                        list.add(new PaiHollyVo(rowUserId, eventType, subType, timestamp, deviceId, deviceSource, sn, mediumZoneLowerLimit, highZoneLowerLimit, dailyActivitysTime, lowZoneLowerLimit, lowActivityTime, midHighActivityTime));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // com.normezo.pai.db.hollywood.HollyPaiDao
    public Long getMaxTimestamp(String userId) {
        Long maxTimestamp;
        // MAX over zero matching rows still yields one result row, whose single value is NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MAX(timestamp) FROM PaiHollyVo WHERE userId=?", 1);
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            // For a user with rows stamped 100 and 250 this returns 250. For a user with no rows,
            // or a null userId, the single NULL row falls through to null, so callers must handle
            // a null result.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    maxTimestamp = Long.valueOf(cursor.getLong(0));
                    return maxTimestamp;
                }
            }
            maxTimestamp = null;
            return maxTimestamp;
        } finally {
            cursor.close();
            // Unlike the Flow reads, this statement is used once, so it is released as soon as the
            // cursor is closed.
            statement.release();
        }
    }
}
