/*
 * Maps StepDataEntity rows to and from SQLite through Room with a batch insert, a full wipe, a
 * one-shot range query and an observable range query. The constructor builds the insert adapter
 * and the shared delete statement once, and every later call on the same database reuses them.
 * Both range queries bind the same three arguments and build each row into a StepDataEntity the
 * same way. The shared DataTypeConvert turns the type column into text on write and back into a
 * DataType on read. The blocking methods refuse to run inside a suspending transaction, while the
 * Flow variant runs its own query each time the table changes.
 */
package com.normezo.activitydata.dc.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.local.convert.DataTypeConvert;
import com.normezo.activitydata.dc.local.entity.StepDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class StepDataDao_Impl implements StepDataDao {
    /**
     * One converter instance serves both directions: toDataTypeStr in bind and getDataType in the
     * queries. A type round-trips only if getDataType maps toDataTypeStr's string back to the same
     * DataType.
     */
    public final DataTypeConvert __dataTypeConvert = new DataTypeConvert();

    public final RoomDatabase __db;

    /**
     * Holds the insert SQL and the binding for one entity, and insert() applies it across a whole
     * list.
     */
    public final EntityInsertionAdapter<StepDataEntity> __insertionAdapterOfStepDataEntity;

    /**
     * Pooled DELETE statement; clear() must release what it acquires so that later calls can reuse
     * it.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public StepDataDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStepDataEntity = new EntityInsertionAdapter<StepDataEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing key is deleted and the new
                // one written, so re-inserting the same key overwrites instead of failing. The
                // placeholder order must match the bind indices below.
                return "INSERT OR REPLACE INTO `StepDataEntity` (`uid`,`date`,`type`,`ttl`,`dis`,`cal`,`walk_time`,`run_time`,`run_dis`,`run_cal`,`stage`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StepDataEntity value) {
                // Indices follow the column list in createQuery: 1 uid, 2 date, 3 type, 4 to 10
                // the seven counters, 11 stage, 12 active. Reordering either side silently shifts
                // values into the wrong columns.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDate());
                }
                // The DataType is stored as text, and when the converter returns null the column
                // gets NULL.
                final String _tmp = StepDataDao_Impl.this.__dataTypeConvert.toDataTypeStr(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // The counters are bound without a null check, unlike the text columns around
                // them.
                stmt.bindLong(4, value.getTotalSteps());
                stmt.bindLong(5, value.getDistance());
                stmt.bindLong(6, value.getCal());
                stmt.bindLong(7, value.getWalkTime());
                stmt.bindLong(8, value.getRunTime());
                stmt.bindLong(9, value.getRunDistance());
                stmt.bindLong(10, value.getRunCal());
                if (value.getStage() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getStage());
                }
                if (value.getActive() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getActive());
                }
            }
        };
        // Deletes every row for every user, not only the rows of one uid.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from StepDataEntity";
                return _query;
            }
        };
    }

    @Override
    public long[] insert(final List<StepDataEntity> dataList) {
        // Rejects calls made inside a suspending transaction, because this method opens its own
        // blocking transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per entity in list order, and an empty list gives an empty array.
            // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // the whole batch.
            final long[] _result = __insertionAdapterOfStepDataEntity.insertAndReturnIdsArray(dataList);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public List<StepDataEntity> getDataByRange(final String userId, final String startDate,
            final String endDate) {
        // BETWEEN includes both ends and compares the date strings as text, so the range is
        // correct only if stored dates sort as text in time order. There is no ORDER BY, so rows
        // come in whatever order SQLite returns them.
        final String _sql = "select * from StepDataEntity where uid=? and date between ? and ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null argument binds SQL NULL, and neither uid = NULL nor BETWEEN with a NULL bound is
        // ever true, so any null argument gives an empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        __db.assertNotSuspendingTransaction();
        // A blocking read on the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, outside the loop, and a missing column
            // throws instead of reading the wrong index.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "dis");
            final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
            final int _cursorIndexOfWalkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_time");
            final int _cursorIndexOfRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "run_time");
            final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "run_dis");
            final int _cursorIndexOfRunCal = CursorUtil.getColumnIndexOrThrow(_cursor, "run_cal");
            final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            // The list is sized to the row count up front, so zero matching rows give an empty
            // list, never null.
            final List<StepDataEntity> _result = new ArrayList<StepDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StepDataEntity _item;
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfType);
                }
                final DataType _tmpType;
                // The raw text, which may be null, goes through getDataType, and the converter
                // decides what null or unknown text becomes.
                _tmpType = __dataTypeConvert.getDataType(_tmp);
                final int _tmpTotalSteps;
                // The counter columns are read back with getInt, although bind wrote them with
                // bindLong.
                _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
                final int _tmpDistance;
                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                final int _tmpCal;
                _tmpCal = _cursor.getInt(_cursorIndexOfCal);
                final int _tmpWalkTime;
                _tmpWalkTime = _cursor.getInt(_cursorIndexOfWalkTime);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRunTime);
                final int _tmpRunDistance;
                _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
                final int _tmpRunCal;
                _tmpRunCal = _cursor.getInt(_cursorIndexOfRunCal);
                final String _tmpStage;
                if (_cursor.isNull(_cursorIndexOfStage)) {
                    _tmpStage = null;
                } else {
                    _tmpStage = _cursor.getString(_cursorIndexOfStage);
                }
                final String _tmpActive;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmpActive = null;
                } else {
                    _tmpActive = _cursor.getString(_cursorIndexOfActive);
                }
                // The argument order must match StepDataEntity's constructor, and all twelve
                // columns are passed.
                _item = new StepDataEntity(_tmpUserId,_tmpDate,_tmpType,_tmpTotalSteps,_tmpDistance,_tmpCal,_tmpWalkTime,_tmpRunTime,_tmpRunDistance,_tmpRunCal,_tmpStage,_tmpActive);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled query
            // even if building an entity throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<StepDataEntity>> getDataByRangeFlow(final String userId, final String startDate,
            final String endDate) {
        // Uses the same filter as getDataByRange but sorts newest date first, so the first element
        // has the highest date string.
        final String _sql = "select * from StepDataEntity where uid=? and date between ? and ? order by date desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The arguments are bound once, here, before the Flow exists, and every re-run of the
        // query reuses these values.
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        // Emits a list when collected and again each time a write invalidates the StepDataEntity
        // table, so both inserts and clear() trigger a new query. The false flag means the query
        // does not run inside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"StepDataEntity"}, new Callable<List<StepDataEntity>>() {
            @Override
            public List<StepDataEntity> call() {
                // The same statement runs again on every emission, so only the cursor is closed
                // after each run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "dis");
                    final int _cursorIndexOfCal = CursorUtil.getColumnIndexOrThrow(_cursor, "cal");
                    final int _cursorIndexOfWalkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "walk_time");
                    final int _cursorIndexOfRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "run_time");
                    final int _cursorIndexOfRunDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "run_dis");
                    final int _cursorIndexOfRunCal = CursorUtil.getColumnIndexOrThrow(_cursor, "run_cal");
                    final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final List<StepDataEntity> _result = new ArrayList<StepDataEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StepDataEntity _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfType);
                        }
                        final DataType _tmpType;
                        _tmpType = __dataTypeConvert.getDataType(_tmp);
                        final int _tmpTotalSteps;
                        _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
                        final int _tmpDistance;
                        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                        final int _tmpCal;
                        _tmpCal = _cursor.getInt(_cursorIndexOfCal);
                        final int _tmpWalkTime;
                        _tmpWalkTime = _cursor.getInt(_cursorIndexOfWalkTime);
                        final int _tmpRunTime;
                        _tmpRunTime = _cursor.getInt(_cursorIndexOfRunTime);
                        final int _tmpRunDistance;
                        _tmpRunDistance = _cursor.getInt(_cursorIndexOfRunDistance);
                        final int _tmpRunCal;
                        _tmpRunCal = _cursor.getInt(_cursorIndexOfRunCal);
                        final String _tmpStage;
                        if (_cursor.isNull(_cursorIndexOfStage)) {
                            _tmpStage = null;
                        } else {
                            _tmpStage = _cursor.getString(_cursorIndexOfStage);
                        }
                        final String _tmpActive;
                        if (_cursor.isNull(_cursorIndexOfActive)) {
                            _tmpActive = null;
                        } else {
                            _tmpActive = _cursor.getString(_cursorIndexOfActive);
                        }
                        _item = new StepDataEntity(_tmpUserId,_tmpDate,_tmpType,_tmpTotalSteps,_tmpDistance,_tmpCal,_tmpWalkTime,_tmpRunTime,_tmpRunDistance,_tmpRunCal,_tmpStage,_tmpActive);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement outlives each call and goes back to the pool only when this
            // Callable is garbage-collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
