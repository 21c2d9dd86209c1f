package com.normezo.bloodoxygen.core.local.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.bloodoxygen.core.local.database.entity.IntArrayConverter;
import com.normezo.bloodoxygen.core.local.database.entity.ClickMeasuredSpo2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the click_spo2 table (spot measurements). The blocking methods run on the
 * calling thread; the Flow methods rerun their query whenever click_spo2 changes.
 */
public final class ClickMeasureSpo2Dao_Impl implements ClickMeasureSpo2Dao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ClickMeasuredSpo2> __insertionAdapterOfClickMeasuredSpo2;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public ClickMeasureSpo2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClickMeasuredSpo2 = new EntityInsertionAdapter<ClickMeasuredSpo2>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `click_spo2` (`userId`,`timestamp`,`spo2`,`deviceSource`,`deviceId`,`sn`,`spo2History`,`timeZoneId`,`date`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClickMeasuredSpo2 value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        stmt.bindLong(2, value.getUtcTimestamp());
        stmt.bindLong(3, value.getSpo2());
        stmt.bindLong(4, value.getDeviceSource());
        if (value.getDeviceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceId());
        }
        if (value.getSn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSn());
        }
        final String _tmp = IntArrayConverter.getStringFromIntArray(value.getSpo2History());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimeZoneId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        final int _tmp_1 = value.getUploaded() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE click_spo2 SET uploaded = 1 WHERE userId == ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final List<ClickMeasuredSpo2> clickSpo2List) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfClickMeasuredSpo2.insertAndReturnIdsArray(clickSpo2List);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ClickMeasuredSpo2 clickSpo2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfClickMeasuredSpo2.insertAndReturnId(clickSpo2);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ClickMeasuredSpo2 getLatest(final String userId) {
    final String _sql = "SELECT * FROM click_spo2 WHERE timestamp == (SELECT MAX(timestamp) FROM click_spo2  WHERE  userId == ?) AND userId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSpo2History = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2History");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final ClickMeasuredSpo2 _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpSpo2;
        _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final List<Integer> _tmpSpo2History;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSpo2History);
        _tmpSpo2History = IntArrayConverter.getIntArrayFromString(_tmp);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        _result = new ClickMeasuredSpo2(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2History,_tmpTimeZoneId,_tmpDate,_tmpUploaded);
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
  public List<ClickMeasuredSpo2> query(final String userId, final String from, final String to) {
    final String _sql = "SELECT * FROM click_spo2 WHERE userId == ? AND date BETWEEN ? AND ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 3;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSpo2History = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2History");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final List<ClickMeasuredSpo2> _result = new ArrayList<ClickMeasuredSpo2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClickMeasuredSpo2 _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpSpo2;
        _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final List<Integer> _tmpSpo2History;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSpo2History);
        _tmpSpo2History = IntArrayConverter.getIntArrayFromString(_tmp);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        _item = new ClickMeasuredSpo2(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2History,_tmpTimeZoneId,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<ClickMeasuredSpo2>> getFlow(final String userId, final String from, final String to) {
    final String _sql = "SELECT * FROM click_spo2 WHERE userId == ? AND date BETWEEN ? AND ? ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 3;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"click_spo2"}, new Callable<List<ClickMeasuredSpo2>>() {
      @Override
      public List<ClickMeasuredSpo2> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfSpo2History = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2History");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<ClickMeasuredSpo2> _result = new ArrayList<ClickMeasuredSpo2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClickMeasuredSpo2 _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpSpo2;
            _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final List<Integer> _tmpSpo2History;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSpo2History);
            _tmpSpo2History = IntArrayConverter.getIntArrayFromString(_tmp);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _item = new ClickMeasuredSpo2(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2History,_tmpTimeZoneId,_tmpDate,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ClickMeasuredSpo2> getShouldUpload(final String userId) {
    final String _sql = "SELECT * FROM click_spo2 WHERE userId == ? AND uploaded == 0 ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSpo2History = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2History");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final List<ClickMeasuredSpo2> _result = new ArrayList<ClickMeasuredSpo2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClickMeasuredSpo2 _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpSpo2;
        _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final List<Integer> _tmpSpo2History;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSpo2History);
        _tmpSpo2History = IntArrayConverter.getIntArrayFromString(_tmp);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_1 != 0;
        _item = new ClickMeasuredSpo2(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2History,_tmpTimeZoneId,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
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
  public Flow<ClickMeasuredSpo2> getRangeLatestFlow(final String userId, final String from, final String to) {
    final String _sql = "SELECT * FROM click_spo2 WHERE userId == ? AND date BETWEEN ? AND ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 3;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"click_spo2"}, new Callable<ClickMeasuredSpo2>() {
      @Override
      public ClickMeasuredSpo2 call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfSpo2History = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2History");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final ClickMeasuredSpo2 _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpSpo2;
            _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final List<Integer> _tmpSpo2History;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSpo2History);
            _tmpSpo2History = IntArrayConverter.getIntArrayFromString(_tmp);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _result = new ClickMeasuredSpo2(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2History,_tmpTimeZoneId,_tmpDate,_tmpUploaded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ClickMeasuredSpo2> getLatestFlow(final String userId) {
    final String _sql = "SELECT * FROM click_spo2 WHERE timestamp == (SELECT MAX(timestamp) FROM click_spo2  WHERE  userId == ?) AND userId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"click_spo2"}, new Callable<ClickMeasuredSpo2>() {
      @Override
      public ClickMeasuredSpo2 call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfSpo2History = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2History");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final ClickMeasuredSpo2 _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpSpo2;
            _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final List<Integer> _tmpSpo2History;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSpo2History);
            _tmpSpo2History = IntArrayConverter.getIntArrayFromString(_tmp);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _result = new ClickMeasuredSpo2(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2History,_tmpTimeZoneId,_tmpDate,_tmpUploaded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> getIfRawExistsFlow(final String userId) {
    final String _sql = "SELECT count(*) >= 1 FROM click_spo2 WHERE userId == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"click_spo2"}, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ClickMeasuredSpo2>> getShouldUploadFlow(final String userId) {
    final String _sql = "SELECT * FROM click_spo2 WHERE userId == ? AND uploaded == 0 ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"click_spo2"}, new Callable<List<ClickMeasuredSpo2>>() {
      @Override
      public List<ClickMeasuredSpo2> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfSpo2History = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2History");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<ClickMeasuredSpo2> _result = new ArrayList<ClickMeasuredSpo2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClickMeasuredSpo2 _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpSpo2;
            _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final List<Integer> _tmpSpo2History;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSpo2History);
            _tmpSpo2History = IntArrayConverter.getIntArrayFromString(_tmp);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_1 != 0;
            _item = new ClickMeasuredSpo2(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2History,_tmpTimeZoneId,_tmpDate,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
