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
import com.normezo.bloodoxygen.core.local.database.entity.OriginOsaEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the origin_osa_event table, the events as first received. The blocking
 * methods run on the calling thread; the Flow method reruns its query whenever origin_osa_event
 * changes.
 */
public final class OriginOsaEventDao_Impl implements OriginOsaEventDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<OriginOsaEvent> __insertionAdapterOfOriginOsaEvent;

  public OriginOsaEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOriginOsaEvent = new EntityInsertionAdapter<OriginOsaEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `origin_osa_event` (`userId`,`utcTimestamp`,`spo2`,`hr`,`spo2Decrease`,`timeZoneId`,`deviceSource`,`deviceId`,`sn`,`date`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OriginOsaEvent value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        stmt.bindLong(2, value.getUtcTimestamp());
        final String _tmp = IntArrayConverter.getStringFromIntArray(value.getSpo2());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = IntArrayConverter.getStringFromIntArray(value.getHr());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, value.getSpo2Decrease());
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeZoneId());
        }
        stmt.bindLong(7, value.getDeviceSource());
        if (value.getDeviceId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceId());
        }
        if (value.getSn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSn());
        }
        if (value.getDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDate());
        }
        final int _tmp_2 = value.getUploaded() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
      }
    };
  }

  @Override
  public long[] insert(final List<OriginOsaEvent> osaEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfOriginOsaEvent.insertAndReturnIdsArray(osaEvent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OriginOsaEvent> queryOriginOsaEvents(final String userId, final String from, final String to) {
    final String _sql = "SELECT * FROM origin_osa_event WHERE userId == ? AND date BETWEEN ? AND ?";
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
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final int _cursorIndexOfSpo2Decrease = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2Decrease");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final List<OriginOsaEvent> _result = new ArrayList<OriginOsaEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OriginOsaEvent _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final List<Integer> _tmpSpo2;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSpo2);
        _tmpSpo2 = IntArrayConverter.getIntArrayFromString(_tmp);
        final List<Integer> _tmpHr;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfHr);
        _tmpHr = IntArrayConverter.getIntArrayFromString(_tmp_1);
        final int _tmpSpo2Decrease;
        _tmpSpo2Decrease = _cursor.getInt(_cursorIndexOfSpo2Decrease);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_2 != 0;
        _item = new OriginOsaEvent(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpHr,_tmpSpo2Decrease,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OriginOsaEvent> getShouldUpload(final String userId) {
    final String _sql = "SELECT * FROM origin_osa_event WHERE userId == ? AND uploaded == 0 ORDER BY date";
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
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final int _cursorIndexOfSpo2Decrease = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2Decrease");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final List<OriginOsaEvent> _result = new ArrayList<OriginOsaEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OriginOsaEvent _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final List<Integer> _tmpSpo2;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSpo2);
        _tmpSpo2 = IntArrayConverter.getIntArrayFromString(_tmp);
        final List<Integer> _tmpHr;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfHr);
        _tmpHr = IntArrayConverter.getIntArrayFromString(_tmp_1);
        final int _tmpSpo2Decrease;
        _tmpSpo2Decrease = _cursor.getInt(_cursorIndexOfSpo2Decrease);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_2 != 0;
        _item = new OriginOsaEvent(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpHr,_tmpSpo2Decrease,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<OriginOsaEvent>> getShouldUploadFlow(final String userId) {
    final String _sql = "SELECT * FROM origin_osa_event WHERE userId == ? AND uploaded == 0 ORDER BY date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"origin_osa_event"}, new Callable<List<OriginOsaEvent>>() {
      @Override
      public List<OriginOsaEvent> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfSpo2Decrease = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2Decrease");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<OriginOsaEvent> _result = new ArrayList<OriginOsaEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OriginOsaEvent _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final List<Integer> _tmpSpo2;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSpo2);
            _tmpSpo2 = IntArrayConverter.getIntArrayFromString(_tmp);
            final List<Integer> _tmpHr;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfHr);
            _tmpHr = IntArrayConverter.getIntArrayFromString(_tmp_1);
            final int _tmpSpo2Decrease;
            _tmpSpo2Decrease = _cursor.getInt(_cursorIndexOfSpo2Decrease);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_2 != 0;
            _item = new OriginOsaEvent(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpHr,_tmpSpo2Decrease,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpDate,_tmpUploaded);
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
