/*
 * Carries out the HeartRateDao calls on the Room database passed to the constructor. The inserts
 * run through a reusable insertion adapter, and the delete through a shared prepared statement.
 * The two reads bind their arguments into a pooled query, map each cursor row into a
 * HeartRateEntity by column name, and then close the cursor and return the query to its pool.
 * Every write runs inside a transaction that is marked successful only after the statement
 * returns.
 */
package com.normezo.heartrate.repository.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.heartrate.repository.entity.HeartRateEntity;

import java.util.ArrayList;
import java.util.List;

public final class HeartRateDao_Impl implements HeartRateDao {
    /**
     * The database that every method queries and whose transactions wrap every write.
     */
    public final RoomDatabase __db;

    /**
     * Holds the INSERT statement and binds each entity's fields into it. It is built once and
     * reused for each insert call.
     */
    public final EntityInsertionAdapter<HeartRateEntity> __insertionAdapterOfHeartRateEntity;

    /**
     * A single DELETE statement that is acquired for each delete call and must be released
     * afterwards so later calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteHeartRateByUserId;

    public HeartRateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHeartRateEntity = new EntityInsertionAdapter<HeartRateEntity>(__db) {
            public String createQuery() {
                // Placeholders 1 to 9 follow this column list, so bind must use the same
                // positions. Because time is the table's primary key, inserting a row whose time
                // already exists aborts the statement.
                return "INSERT OR ABORT INTO `HEART_RATE` (`type`,`deviceType`,`deviceSource`,`time`,`hr`,`state`,`timeZone`,`deviceId`,`userId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable Integer or String field is bound as SQL NULL when absent. Time is a
            // primitive long and is always bound, which fits its NOT NULL column.
            public void bind(SupportSQLiteStatement stmt, HeartRateEntity value) {
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getType().intValue());
                }

                if (value.getDeviceType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getDeviceType().intValue());
                }

                if (value.getDeviceSource() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getDeviceSource().intValue());
                }

                stmt.bindLong(4, value.getTime());
                if (value.getHr() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getHr().intValue());
                }

                if (value.getState() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getState().intValue());
                }

                if (value.getTimeZone() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getTimeZone().intValue());
                }

                if (value.getDeviceId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDeviceId());
                }

                if (value.getUserId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserId());
                }

            }
        };
        this.__preparedStmtOfDeleteHeartRateByUserId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM HEART_RATE WHERE userId = ? AND type = ? AND time between ? and ? AND state = ?";
            }
        };
    }

    /**
     * If any entity in the batch fails, for example on a duplicate time, the exception skips
     * setTransactionSuccessful and endTransaction rolls back the whole batch, not just the failing
     * row.
     */
    public void insertManualHeartRate(HeartRateEntity... heartRate) {
        // Guards against running this blocking call inside a suspending transaction, where it
        // could deadlock.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfHeartRateEntity.insert(heartRate);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Binds the three arguments in the order the SQL expects, runs the query, and maps at most one
     * row, since the query has LIMIT 1.
     */
    public HeartRateEntity queryEarliestHeartRateByUserId(String userId, int type, int state) {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM HEART_RATE WHERE userId = ? AND type = ? AND state != ? Order by time ASC LIMIT 1", 3);
        int _argIndex = 1;
        // A null userId binds SQL NULL, and "userId = NULL" is never true in SQL, so no row
        // matches and the method returns null.
        if (userId == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, userId);
        }

        _argIndex = _argIndex + 1;
        _sql.bindLong(_argIndex, (long) type);
        _argIndex = _argIndex + 1;
        _sql.bindLong(_argIndex, (long) state);
        this.__db.assertNotSuspendingTransaction();
        RoomDatabase _database = this.__db;
        HeartRateEntity _result = null;
        Cursor _cursor = DBUtil.query(_database, _sql, false, null);

        try {
            // Column positions are looked up by name once before reading, and a missing column
            // throws rather than reading the wrong field.
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // An empty result leaves moveToFirst false, so _result stays null.
            if (_cursor.moveToFirst()) {
                Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }

                Integer _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                }

                Integer _tmpDeviceSource;
                if (_cursor.isNull(_cursorIndexOfDeviceSource)) {
                    _tmpDeviceSource = null;
                } else {
                    _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
                }

                // Time is read without a null check because the column is NOT NULL.
                long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                Integer _tmpHr;
                if (_cursor.isNull(_cursorIndexOfHr)) {
                    _tmpHr = null;
                } else {
                    _tmpHr = _cursor.getInt(_cursorIndexOfHr);
                }

                Integer _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getInt(_cursorIndexOfState);
                }

                Integer _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
                }

                String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result = new HeartRateEntity(_tmpType, _tmpDeviceType, _tmpDeviceSource, _tmpTime, _tmpHr, _tmpState, _tmpTimeZone, _tmpDeviceId, _tmpUserId);
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Placeholders follow the SQL order (userId, type, from, to, state), not the parameter order.
     * State is bound last even though it is the third parameter.
     */
    public List<HeartRateEntity> getHeartRateByUserId(String userId, int type, int state, long from, long to) {
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM HEART_RATE WHERE userId = ? AND type = ? AND time between ? and ? AND state != ? Order by time Desc", 5);
        int _argIndex = 1;
        if (userId == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, userId);
        }

        _argIndex = _argIndex + 1;
        _sql.bindLong(_argIndex, (long) type);
        _argIndex = _argIndex + 1;
        // With from=1000 and to=2000, rows at time 1000 and at time 2000 are both included,
        // because BETWEEN is inclusive.
        _sql.bindLong(_argIndex, from);
        _argIndex = _argIndex + 1;
        _sql.bindLong(_argIndex, to);
        _argIndex = _argIndex + 1;
        _sql.bindLong(_argIndex, (long) state);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _sql, false, null);

        try {
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
            int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
            int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // The list is sized from the cursor's row count up front. When no rows match, an empty
            // list is returned, never null.
            ArrayList<HeartRateEntity> _result = new ArrayList<>(_cursor.getCount());

            // Rows keep the query's descending time order as they are added.
            while (_cursor.moveToNext()) {
                Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }

                Integer _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
                }

                Integer _tmpDeviceSource;
                if (_cursor.isNull(_cursorIndexOfDeviceSource)) {
                    _tmpDeviceSource = null;
                } else {
                    _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
                }

                long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                Integer _tmpHr;
                if (_cursor.isNull(_cursorIndexOfHr)) {
                    _tmpHr = null;
                } else {
                    _tmpHr = _cursor.getInt(_cursorIndexOfHr);
                }

                Integer _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null;
                } else {
                    _tmpState = _cursor.getInt(_cursorIndexOfState);
                }

                Integer _tmpTimeZone;
                if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                    _tmpTimeZone = null;
                } else {
                    _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
                }

                String _tmpDeviceId;
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                HeartRateEntity _item = new HeartRateEntity(_tmpType, _tmpDeviceType, _tmpDeviceSource, _tmpTime, _tmpHr, _tmpState, _tmpTimeZone, _tmpDeviceId, _tmpUserId);
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Deletes the rows in the inclusive time window whose state equals the given value. The
     * binding order again follows the SQL, with state last.
     */
    public void deleteHeartRateByUserId(String userId, int type, int state, long from, long to) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteHeartRateByUserId.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }

        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, (long) type);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, from);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, to);
        _argIndex = _argIndex + 1;
        _stmt.bindLong(_argIndex, (long) state);
        // The statement is bound before the transaction starts. It runs inside the transaction so
        // that a failure rolls back any partial deletion.
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The shared statement goes back for reuse whether or not the delete succeeded.
            this.__preparedStmtOfDeleteHeartRateByUserId.release(_stmt);
        }
    }
}
