/*
 * Keeps temperature readings in the SQLite table EightySecondsTemp through Room, writing them as
 * whole lists and reading them back as lists, as the newest single row, or as a stream of that
 * newest row. The constructor builds two reusable statements on the shared RoomDatabase: an
 * insertion adapter that maps each entity onto 15 positional parameters, and a statement that
 * deletes every row. Writes run inside a transaction that commits only if every step succeeds.
 * Reads bind their parameters to a pooled RoomSQLiteQuery, look up column indexes by name, turn
 * each cursor row into an entity, and close the cursor and release the query in a finally block.
 * The Flow method instead keeps its query alive and reruns it whenever the table changes.
 */
package com.normezo.bodymeasurements.temperature.model.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.bodymeasurements.temperature.model.local.entity.EightySecondsTempEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of EightySecondsTempDao; every method goes through the single RoomDatabase
 * passed to the constructor, so all of them see the same transactions and the same table-change
 * tracking.
 */
@SuppressWarnings("unchecked")
public final class EightySecondsTempDao_Impl implements EightySecondsTempDao {
  /**
   * Database handle that every method and both prepared statements share; it supplies
   * transactions, queries and the invalidation tracking that the Flow depends on.
   */
  public final RoomDatabase __db;

  /**
   * Built once and reused for every batch insert, so the INSERT text is compiled against this
   * database rather than rebuilt per call.
   */
  public final EntityInsertionAdapter<EightySecondsTempEntity> __insertionAdapterOfEightySecondsTempEntity;

  /**
   * Shared delete statement that one caller at a time borrows with acquire and hands back with
   * release, as clean does.
   */
  public final SharedSQLiteStatement __preparedStmtOfClean;

  /**
   * Only creates the two statement holders and runs no SQL; the table is touched only when a DAO
   * method is called.
   */
  public EightySecondsTempDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEightySecondsTempEntity = new EntityInsertionAdapter<EightySecondsTempEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes the bind positions used in bind, for example syncStatus is
        // 1, temp is 5 and phoneSource is 15. OR REPLACE means that a row breaking a uniqueness
        // constraint of the table replaces the stored row instead of failing the batch.
        return "INSERT OR REPLACE INTO `EightySecondsTemp` (`syncStatus`,`timestamp`,`flag`,`wearDuration`,`temp`,`rawData`,`userId`,`deviceSource`,`deviceId`,`deviceMac`,`deviceSn`,`deviceType`,`appName`,`firmVersion`,`phoneSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the 15 placeholders. Each index must match the column list above,
      // so adding or reordering a column means changing both places together.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final EightySecondsTempEntity entity) {
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the read methods turn it
        // back with a non-zero test.
        _tmp = entity.getSyncStatus() ? 1 : 0;
        statement.bindLong(1, _tmp);
        statement.bindLong(2, entity.getTimestamp());
        statement.bindLong(3, entity.getFlag());
        statement.bindLong(4, entity.getWearDuration());
        // The float temperature is widened to double for binding, and getFloat narrows it again on
        // the way back.
        statement.bindDouble(5, entity.getTemp());
        // Each nullable text field takes one of two branches: a missing value is stored as SQL
        // NULL and is never handed to bindString. The same pattern repeats for the other string
        // columns down to position 15.
        if (entity.getRawData() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRawData());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        // Numeric fields are bound without a null branch, so they always end up as integers in the
        // row.
        statement.bindLong(8, entity.getDeviceSource());
        if (entity.getDeviceId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeviceId());
        }
        if (entity.getDeviceMac() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDeviceMac());
        }
        if (entity.getDeviceSn() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDeviceSn());
        }
        statement.bindLong(12, entity.getDeviceType());
        if (entity.getAppName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getAppName());
        }
        if (entity.getFirmVersion() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFirmVersion());
        }
        if (entity.getPhoneSource() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPhoneSource());
        }
      }
    };
    // Holder for the delete-all statement that clean runs.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause this removes every row for every user, synced or not.
        final String _query = "delete from EightySecondsTemp";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either every entity is stored or, if any insert
   * throws, setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. An
   * empty list opens and commits a transaction that changes nothing.
   */
  @Override
  public void insertOrUpdateEightySecondsTemp(final List<EightySecondsTempEntity> tmpList) {
    // Runs before the transaction begins, so this blocking write is refused when the calling
    // thread holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list and binds each entity through bind before executing its
      // insert.
      __insertionAdapterOfEightySecondsTempEntity.insert(tmpList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed on success and on failure
      // alike; without it the database would stay locked inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in a transaction, using the shared statement that is borrowed here and
   * returned in finally.
   */
  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction opens and released only after it ends, so no other caller
    // can use the statement while this delete is in progress.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used; clean reports nothing to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  /**
   * Reads every row of the table for every user. With no ORDER BY, row order is whatever SQLite
   * returns and should not be relied on.
   */
  @Override
  public List<EightySecondsTempEntity> getEightySecondsTempAll() {
    final String _sql = "select * from EightySecondsTemp ";
    // Takes a pooled query object with zero bind arguments; it must go back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // given, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the row loop does only positional
      // reads. getColumnIndexOrThrow throws if the result lacks a column, which surfaces a schema
      // mismatch instead of reading wrong data.
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfWearDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wearDuration");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      // Presized to the row count so the list does not grow while rows are added.
      final List<EightySecondsTempEntity> _result = new ArrayList<EightySecondsTempEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row; an empty table
      // gives an empty list rather than null.
      while (_cursor.moveToNext()) {
        final EightySecondsTempEntity _item;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpWearDuration;
        _tmpWearDuration = _cursor.getInt(_cursorIndexOfWearDuration);
        final float _tmpTemp;
        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        final String _tmpRawData;
        _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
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
        // The entity constructor takes 14 values in this exact order; syncStatus is not among them
        // and is filled in afterwards through its setter.
        _item = new EightySecondsTempEntity(_tmpTimestamp,_tmpFlag,_tmpWearDuration,_tmpTemp,_tmpRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        // Any non-zero stored value reads back as true, so 1 becomes true and 0 becomes false.
        _item.setSyncStatus(_tmpSyncStatus != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both are freed even when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows of one user whose timestamp lies in the closed range from start to end. For
   * example, start 100 and end 200 include rows stamped exactly 100 and exactly 200, while start
   * greater than end yields an empty list.
   */
  @Override
  public List<EightySecondsTempEntity> getEightySecondsTempBetweenTimestamp(final long start,
      final long end, final String userId) {
    // The three placeholders are filled in order: start, then end, then userId.
    final String _sql = "select * from EightySecondsTemp where timestamp >=? and timestamp<=? and userId=?";
    // The argument count 3 must equal the number of question marks in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // A null userId is bound as SQL NULL; because userId=NULL is never true in SQL, that call
    // returns an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Assertion, query, mapping and cleanup follow the same steps as getEightySecondsTempAll; only
    // the WHERE clause and its bound values differ.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfWearDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wearDuration");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      // As in the other list reads, no matching rows gives an empty list, never null.
      final List<EightySecondsTempEntity> _result = new ArrayList<EightySecondsTempEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EightySecondsTempEntity _item;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpWearDuration;
        _tmpWearDuration = _cursor.getInt(_cursorIndexOfWearDuration);
        final float _tmpTemp;
        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        final String _tmpRawData;
        _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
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
        _item = new EightySecondsTempEntity(_tmpTimestamp,_tmpFlag,_tmpWearDuration,_tmpTemp,_tmpRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        // syncStatus is set after construction here too, because the constructor does not take it.
        _item.setSyncStatus(_tmpSyncStatus != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the single row with the largest timestamp across all users, or null when the table is
   * empty.
   */
  @Override
  public EightySecondsTempEntity getLatestEightySecondsTemp() {
    // Sorting descending with limit 1 picks the newest reading; if two rows share the top
    // timestamp, which one comes back is not specified.
    final String _sql = "select * from EightySecondsTemp order by timestamp desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfWearDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wearDuration");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      final EightySecondsTempEntity _result;
      // moveToFirst is false on an empty result, which is the only path that sets the result to
      // null.
      if (_cursor.moveToFirst()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpWearDuration;
        _tmpWearDuration = _cursor.getInt(_cursorIndexOfWearDuration);
        final float _tmpTemp;
        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        final String _tmpRawData;
        _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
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
        // The row is mapped with the same field order and the same later syncStatus step as in the
        // list queries.
        _result = new EightySecondsTempEntity(_tmpTimestamp,_tmpFlag,_tmpWearDuration,_tmpTemp,_tmpRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus != 0);
      } else {
        // An empty table therefore gives null rather than throwing, so callers must handle the
        // null case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Exposes the newest row as a Flow: Room reruns call each time the EightySecondsTemp table is
   * reported as changed and emits the new result, which may be null if the table has been emptied.
   */
  @Override
  public Flow<EightySecondsTempEntity> getLatestEightySecondsTempFlow() {
    final String _sql = "select * from EightySecondsTemp order by timestamp desc limit 1";
    // Acquired once and kept for the life of the Flow, because call reuses this same query on
    // every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each read outside a transaction, and the array names the only table
    // whose changes trigger a new emission; a write to any other table does not refresh this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"EightySecondsTemp"}, new Callable<EightySecondsTempEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public EightySecondsTempEntity call() throws Exception {
        // call does not assert on suspending transactions as the blocking reads do; Room runs it
        // in its own context.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfWearDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wearDuration");
          final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
          final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
          final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
          final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
          final EightySecondsTempEntity _result;
          // The mapping matches getLatestEightySecondsTemp: one row is read if present, and null
          // is emitted otherwise.
          if (_cursor.moveToFirst()) {
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpFlag;
            _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            final int _tmpWearDuration;
            _tmpWearDuration = _cursor.getInt(_cursorIndexOfWearDuration);
            final float _tmpTemp;
            _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
            final String _tmpRawData;
            _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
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
            _result = new EightySecondsTempEntity(_tmpTimestamp,_tmpFlag,_tmpWearDuration,_tmpTemp,_tmpRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            _result.setSyncStatus(_tmpSyncStatus != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays open so the next emission can run it
          // again.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns every row whose sync flag is stored as 0, for all users, in no set order.
   */
  @Override
  public List<EightySecondsTempEntity> getUnSyncEightySecondsTempList() {
    // Rows written through bind hold 0 or 1 in syncStatus, so this selects exactly the entities
    // whose flag was false when they were saved.
    final String _sql = "select * from EightySecondsTemp where syncStatus = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfWearDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "wearDuration");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "rawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      // When nothing is waiting to sync, the result is an empty list, not null.
      final List<EightySecondsTempEntity> _result = new ArrayList<EightySecondsTempEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EightySecondsTempEntity _item;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpFlag;
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        final int _tmpWearDuration;
        _tmpWearDuration = _cursor.getInt(_cursorIndexOfWearDuration);
        final float _tmpTemp;
        _tmpTemp = _cursor.getFloat(_cursorIndexOfTemp);
        final String _tmpRawData;
        _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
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
        _item = new EightySecondsTempEntity(_tmpTimestamp,_tmpFlag,_tmpWearDuration,_tmpTemp,_tmpRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        // The flag is still read back from the row, so each returned entity reports false for its
        // sync status.
        _item.setSyncStatus(_tmpSyncStatus != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed here on every path, including when mapping a row throws part way
      // through.
      _cursor.close();
      _statement.release();
    }
  }
}
