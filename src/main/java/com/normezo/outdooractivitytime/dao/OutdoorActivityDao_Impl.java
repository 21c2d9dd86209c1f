/*
 * Implements the outdoor-activity DAO on Room. An insertion adapter binds entity fields to an
 * INSERT OR REPLACE statement, and two readers map cursor rows back to OutdoorActivityTime by
 * column name. Writes run in a transaction on the shared RoomDatabase. The latest-record lookup
 * runs synchronously and releases its statement at once. The ranged query returns a Flow that
 * re-runs whenever the outdooractivitytime table is invalidated.
 */
package com.normezo.outdooractivitytime.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.outdooractivitytime.model.OutdoorActivityTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class OutdoorActivityDao_Impl implements OutdoorActivityDao {
  public final RoomDatabase __db;

  /**
   * Created once in the constructor and reused for every insert; it holds the SQL text and the
   * binding of one entity into it.
   */
  public final EntityInsertionAdapter<OutdoorActivityTime> __insertionAdapterOfOutdoorActivityTime;

  public OutdoorActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOutdoorActivityTime = new EntityInsertionAdapter<OutdoorActivityTime>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 follow this column order, which bind() below must match exactly;
        // REPLACE makes a row with an existing (userId, timestamp) key overwrite the old row.
        return "INSERT OR REPLACE INTO `OutdoorActivityTime` (`userId`,`deviceId`,`deviceSource`,`sn`,`totalActivitysCount`,`activitys`,`lastUpdateTime`,`timestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutdoorActivityTime value) {
        // Each nullable field is checked and bound as SQL NULL when absent; the count and time
        // fields at positions 5, 7 and 8 are primitives and are bound directly.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        if (value.getDeviceSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDeviceSource());
        }
        if (value.getSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSn());
        }
        stmt.bindLong(5, value.getTotalActivitysCount());
        if (value.getActivitys() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivitys());
        }
        stmt.bindLong(7, value.getLastUpdateTime());
        stmt.bindLong(8, value.getTimestamp());
      }
    };
  }

  @Override
  public void insertOutdoorActivity(OutdoorActivityTime... activityTimes) {
    // Fails fast when called inside a suspending transaction. It then wraps the whole batch in one
    // transaction: if insert throws, success is never marked and endTransaction rolls back every
    // row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOutdoorActivityTime.insert(activityTimes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public OutdoorActivityTime getLatestOutdoorActivity(String userId) {
    final String _sql = "SELECT * FROM outdooractivitytime WHERE userId=? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as NULL, and since userId=NULL is never true in SQL, the query then
    // matches nothing and the method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before reading, so the mapping does not depend on
      // the table's column order; a missing column throws.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfTotalActivitysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActivitysCount");
      final int _cursorIndexOfActivitys = CursorUtil.getColumnIndexOrThrow(_cursor, "activitys");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final OutdoorActivityTime _result;
      // With DESC order and LIMIT 1, the first row, if any, is the one with the greatest
      // timestamp; an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final Integer _tmpDeviceSource;
        // isNull is checked first because getInt cannot return null, so an absent deviceSource
        // would otherwise come back as a number.
        if (_cursor.isNull(_cursorIndexOfDeviceSource)) {
          _tmpDeviceSource = null;
        } else {
          _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        }
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final int _tmpTotalActivitysCount;
        _tmpTotalActivitysCount = _cursor.getInt(_cursorIndexOfTotalActivitysCount);
        final String _tmpActivitys;
        _tmpActivitys = _cursor.getString(_cursorIndexOfActivitys);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new OutdoorActivityTime(_tmpUserId,_tmpDeviceId,_tmpDeviceSource,_tmpSn,_tmpTotalActivitysCount,_tmpActivitys,_tmpLastUpdateTime,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<OutdoorActivityTime>> getOutdoorActivity(String userId, long start, long end) {
    final String _sql = "SELECT * FROM outdooractivitytime WHERE userId=? AND (timestamp >= ? AND timestamp <= ?) AND totalActivitysCount > 0 ORDER BY timestamp ASC";
    // Bound once here and reused by every re-run of the flow's query, so the statement is released
    // only in finalize and not after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    // The flow observes the outdooractivitytime table: each committed change to it calls call()
    // again and emits a fresh list; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"outdooractivitytime"}, new Callable<List<OutdoorActivityTime>>() {
      @Override
      public List<OutdoorActivityTime> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfTotalActivitysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActivitysCount");
          final int _cursorIndexOfActivitys = CursorUtil.getColumnIndexOrThrow(_cursor, "activitys");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Rows arrive already filtered to totalActivitysCount > 0 and sorted; for example,
          // timestamps 100, 50 and 200 with start=0 and end=200 come out as 50, 100, 200.
          final List<OutdoorActivityTime> _result = new ArrayList<OutdoorActivityTime>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OutdoorActivityTime _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final Integer _tmpDeviceSource;
            if (_cursor.isNull(_cursorIndexOfDeviceSource)) {
              _tmpDeviceSource = null;
            } else {
              _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            }
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final int _tmpTotalActivitysCount;
            _tmpTotalActivitysCount = _cursor.getInt(_cursorIndexOfTotalActivitysCount);
            final String _tmpActivitys;
            _tmpActivitys = _cursor.getString(_cursorIndexOfActivitys);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new OutdoorActivityTime(_tmpUserId,_tmpDeviceId,_tmpDeviceSource,_tmpSn,_tmpTotalActivitysCount,_tmpActivitys,_tmpLastUpdateTime,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Only the cursor is closed after each run; the shared statement goes back to the pool
        // when this callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
