package com.normezo.bodymeasurements.temperature.model.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.bodymeasurements.temperature.model.local.entity.SingleTempEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for the SingleTemp table. Every method runs on the calling thread,
 * except getLatestSingleTempFlow.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SingleTempDao_Impl implements SingleTempDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SingleTempEntity> __insertionAdapterOfSingleTempEntity;

  public final SharedSQLiteStatement __preparedStmtOfClean;

  public SingleTempDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSingleTempEntity = new EntityInsertionAdapter<SingleTempEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SingleTemp` (`syncStatus`,`timestamp`,`temp`,`envTemp`,`userId`,`deviceSource`,`deviceId`,`deviceMac`,`deviceSn`,`deviceType`,`appName`,`firmVersion`,`phoneSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleTempEntity value) {
        final int _tmp;
        _tmp = value.getSyncStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getTimestamp());
        stmt.bindDouble(3, value.getTemp());
        stmt.bindDouble(4, value.getEnvTemp());
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        stmt.bindLong(6, value.getDeviceSource());
        if (value.getDeviceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceId());
        }
        if (value.getDeviceMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceMac());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceSn());
        }
        stmt.bindLong(10, value.getDeviceType());
        if (value.getAppName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppName());
        }
        if (value.getFirmVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFirmVersion());
        }
        if (value.getPhoneSource() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhoneSource());
        }
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SingleTemp";
        return _query;
      }
    };
  }

  @Override
  public SingleTempEntity getLatestSingleTemp(final String userId) {
    final String _sql = "SELECT * FROM SingleTemp WHERE userId = ? ORDER BY timestamp DESC LIMIT 1";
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
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfEnvTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "envTemp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      final SingleTempEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpTemp;
        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        final float _tmpEnvTemp;
        _tmpEnvTemp = _cursor.getFloat(_cursorIndexOfEnvTemp);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        final String _tmpDeviceSn;
        _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpFirmVersion;
        _tmpFirmVersion = _cursor.getString(_cursorIndexOfFirmVersion);
        final String _tmpPhoneSource;
        _tmpPhoneSource = _cursor.getString(_cursorIndexOfPhoneSource);
        _result = new SingleTempEntity(_tmpTimestamp,_tmpTemp,_tmpEnvTemp,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final boolean _tmpSyncStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp != 0;
        _result.setSyncStatus(_tmpSyncStatus);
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
  public Flow<SingleTempEntity> getLatestSingleTempFlow() {
    final String _sql = "SELECT * FROM SingleTemp ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SingleTemp"}, new Callable<SingleTempEntity>() {
      @Override
      public SingleTempEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
          final int _cursorIndexOfEnvTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "envTemp");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
          final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
          final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
          final SingleTempEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpTemp;
            _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
            final float _tmpEnvTemp;
            _tmpEnvTemp = _cursor.getFloat(_cursorIndexOfEnvTemp);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpDeviceMac;
            _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
            final String _tmpDeviceSn;
            _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
            final int _tmpDeviceType;
            _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpFirmVersion;
            _tmpFirmVersion = _cursor.getString(_cursorIndexOfFirmVersion);
            final String _tmpPhoneSource;
            _tmpPhoneSource = _cursor.getString(_cursorIndexOfPhoneSource);
            _result = new SingleTempEntity(_tmpTimestamp,_tmpTemp,_tmpEnvTemp,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
            final boolean _tmpSyncStatus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
            _tmpSyncStatus = _tmp != 0;
            _result.setSyncStatus(_tmpSyncStatus);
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
  public List<SingleTempEntity> getUnSyncSingleTempList() {
    final String _sql = "SELECT * FROM SingleTemp WHERE syncStatus = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfEnvTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "envTemp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      final List<SingleTempEntity> _result = new ArrayList<SingleTempEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpTemp;
        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        final float _tmpEnvTemp;
        _tmpEnvTemp = _cursor.getFloat(_cursorIndexOfEnvTemp);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        final String _tmpDeviceSn;
        _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpFirmVersion;
        _tmpFirmVersion = _cursor.getString(_cursorIndexOfFirmVersion);
        final String _tmpPhoneSource;
        _tmpPhoneSource = _cursor.getString(_cursorIndexOfPhoneSource);
        final SingleTempEntity _item;
        _item = new SingleTempEntity(_tmpTimestamp,_tmpTemp,_tmpEnvTemp,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final boolean _tmpSyncStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SingleTempEntity> getSingleTempAll() {
    final String _sql = "SELECT * FROM SingleTemp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfEnvTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "envTemp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      final List<SingleTempEntity> _result = new ArrayList<SingleTempEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpTemp;
        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        final float _tmpEnvTemp;
        _tmpEnvTemp = _cursor.getFloat(_cursorIndexOfEnvTemp);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        final String _tmpDeviceSn;
        _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpFirmVersion;
        _tmpFirmVersion = _cursor.getString(_cursorIndexOfFirmVersion);
        final String _tmpPhoneSource;
        _tmpPhoneSource = _cursor.getString(_cursorIndexOfPhoneSource);
        final SingleTempEntity _item;
        _item = new SingleTempEntity(_tmpTimestamp,_tmpTemp,_tmpEnvTemp,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final boolean _tmpSyncStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SingleTempEntity> getSingleTempBetweenTimestamp(final long start, final long end, final String userId) {
    final String _sql = "SELECT * FROM SingleTemp WHERE timestamp > ? AND timestamp < ? AND userId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfEnvTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "envTemp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      final List<SingleTempEntity> _result = new ArrayList<SingleTempEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpTemp;
        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        final float _tmpEnvTemp;
        _tmpEnvTemp = _cursor.getFloat(_cursorIndexOfEnvTemp);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpDeviceMac;
        _tmpDeviceMac = _cursor.getString(_cursorIndexOfDeviceMac);
        final String _tmpDeviceSn;
        _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        final int _tmpDeviceType;
        _tmpDeviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpFirmVersion;
        _tmpFirmVersion = _cursor.getString(_cursorIndexOfFirmVersion);
        final String _tmpPhoneSource;
        _tmpPhoneSource = _cursor.getString(_cursorIndexOfPhoneSource);
        final SingleTempEntity _item;
        _item = new SingleTempEntity(_tmpTimestamp,_tmpTemp,_tmpEnvTemp,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final boolean _tmpSyncStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
        _tmpSyncStatus = _tmp != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertOrUpdateSingleTemp(final List<SingleTempEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSingleTempEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }
}
