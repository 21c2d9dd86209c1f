/*
 * Stores and reads daily temperature summary rows in the SQLite table AllDayTemp through Room,
 * mapping each row to and from AllDayTempEntity. Writes go through one reusable insert-or-replace
 * adapter and one shared delete statement, and each write runs in its own transaction on the
 * RoomDatabase held in __db. Reads bind their parameters into a pooled RoomSQLiteQuery and look up
 * the sixteen columns by name. They build one entity per row, set its sync flag afterwards, then
 * close the cursor and hand the query back to the pool. The blocking methods must not be called
 * from inside a suspending transaction, while the single Flow method re-runs its query whenever
 * the table changes.
 */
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

import com.normezo.bodymeasurements.temperature.model.local.entity.AllDayTempEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of AllDayTempDao: every query and column list here must match the AllDayTemp
 * table definition, because columns are found by name at read time and bound by position at write
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AllDayTempDao_Impl implements AllDayTempDao {
  // Database every statement and transaction in this class runs against; the adapter and shared
  // statement below are built from it, so they all share its connection and transaction state.
  public final RoomDatabase __db;

  // Prepared once and reused by both insert methods, so the column list and bind order live in one
  // place.
  public final EntityInsertionAdapter<AllDayTempEntity> __insertionAdapterOfAllDayTempEntity;

  // Reusable compiled form of the delete-all statement used by clean(); callers must pair acquire
  // with release so the statement can be handed out again.
  public final SharedSQLiteStatement __preparedStmtOfClean;

  // Builds the insert adapter and the delete statement eagerly; their SQL is only compiled when
  // first acquired, so construction itself touches no table.
  public AllDayTempDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one entity into the sixteen placeholders of the insert below; placeholder n takes the
    // n-th column in the column list, so adding or reordering a column means changing both the SQL
    // and the bind indexes together.
    this.__insertionAdapterOfAllDayTempEntity = new EntityInsertionAdapter<AllDayTempEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a unique or primary key delete the old row and
        // insert this one, so callers can use the same call for both insert and update; which
        // columns form that key is decided by the entity's table definition.
        return "INSERT OR REPLACE INTO `AllDayTemp` (`syncStatus`,`timestamp`,`maxTemp`,`minTemp`,`avgTemp`,`data`,`originalRawData`,`userId`,`deviceSource`,`deviceId`,`deviceMac`,`deviceSn`,`deviceType`,`appName`,`firmVersion`,`phoneSource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllDayTempEntity value) {
        final int _tmp;
        // SQLite has no boolean type, so the sync flag is stored as 1 for true and 0 for false;
        // getUnSyncAllDayTempList relies on false being exactly 0.
        _tmp = value.getSyncStatus() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Primitive fields (timestamp, the three temperatures, deviceSource, deviceType) are bound
        // directly and can never be NULL in the row.
        stmt.bindLong(2, value.getTimestamp());
        // Temperatures are written as doubles; the read methods fetch them back with getFloat, so
        // a value survives the round trip only to float precision.
        stmt.bindDouble(3, value.getMaxTemp());
        stmt.bindDouble(4, value.getMinTemp());
        stmt.bindDouble(5, value.getAvgTemp());
        // Nullable string fields must be bound with bindNull because bindString does not take a
        // null value; the same check repeats for every String column below.
        if (value.getData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData());
        }
        if (value.getOriginalRawData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalRawData());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        stmt.bindLong(9, value.getDeviceSource());
        if (value.getDeviceId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceId());
        }
        if (value.getDeviceMac() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceMac());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceSn());
        }
        stmt.bindLong(13, value.getDeviceType());
        if (value.getAppName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAppName());
        }
        if (value.getFirmVersion() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFirmVersion());
        }
        if (value.getPhoneSource() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhoneSource());
        }
      }
    };
    // Deletes every row with no WHERE clause, for all users at once; the statement takes no
    // parameters, so one compiled copy can be shared across calls.
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AllDayTemp";
        return _query;
      }
    };
  }

  // Inserts or replaces a single entity inside an explicit transaction. setTransactionSuccessful
  // runs only if insert returns normally, so a failed insert makes endTransaction roll back
  // instead of commit.
  @Override
  public void insertOrUpdateAllDayTemp(final AllDayTempEntity allDayTemp) {
    // Room rejects a blocking DAO call made while a coroutine-based transaction is open on this
    // database, since the blocking call would not join that transaction; this check fails fast in
    // that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllDayTempEntity.insert(allDayTemp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the whole list inside one transaction, so either every element is stored or, if any
  // insert throws, none are; an empty list just opens and commits an empty transaction.
  @Override
  public void insertOrUpdateAllDayTempList(final List<AllDayTempEntity> allDayTemp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the same OR REPLACE statement, so two list entries that collide
      // on a key leave only the later one in the table.
      __insertionAdapterOfAllDayTempEntity.insert(allDayTemp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the AllDayTemp table inside a transaction and then returns the shared statement to its
  // holder.
  @Override
  public void clean() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins, and the finally block below
    // releases it even if the delete or the commit throws, so the shared statement is always
    // handed back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but clean() discards it; deleting
      // from an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is not handed to another caller while this
      // transaction is still open.
      __preparedStmtOfClean.release(_stmt);
    }
  }

  // Returns every row for one user whose timestamp lies in the closed range from start to end; for
  // example, start=100 and end=200 include rows stamped 100 and 200 and exclude 99 and 201. If
  // start is greater than end, the list is empty.
  @Override
  public List<AllDayTempEntity> getAllDayTempBetweenTimestamp(final long start, final long end,
      final String userId) {
    final String _sql = "select * from AllDayTemp where timestamp >=? and timestamp<=? and userId=?";
    // Takes a query object from Room's pool sized for three arguments; the finally block releases
    // it back to the pool, so it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // A null userId binds SQL NULL, and userId=NULL is never true in SQL, so a null user yields an
    // empty list rather than rows with no user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; false means the cursor is not copied into memory
    // first, and null means no cancellation signal, so the call cannot be cancelled once it
    // starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop, which keeps row reads cheap
      // and throws right away if the result lacks any expected column.
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfOriginalRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      // Sized from the cursor's row count so the list does not grow while rows are added; no ORDER
      // BY is given, so the list order is whatever SQLite returns.
      final List<AllDayTempEntity> _result = new ArrayList<AllDayTempEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
        final float _tmpMinTemp;
        _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
        final float _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getFloat(_cursorIndexOfAvgTemp);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpOriginalRawData;
        _tmpOriginalRawData = _cursor.getString(_cursorIndexOfOriginalRawData);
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
        final AllDayTempEntity _item;
        // The constructor takes fifteen values and no sync flag, so syncStatus is restored through
        // its setter after the object is built.
        _item = new AllDayTempEntity(_tmpTimestamp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgTemp,_tmpData,_tmpOriginalRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
        final boolean _tmpSyncStatus;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncStatus);
        // Any nonzero stored value reads as true, so a row holding 2 would come back as synced;
        // only 0 maps to false.
        _tmpSyncStatus = _tmp != 0;
        _item.setSyncStatus(_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so they run even if a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by exact timestamp for any user, since there is no userId filter. It returns
  // null when no row matches and the first returned row when several do; with no ORDER BY, which
  // one comes first is not fixed.
  @Override
  public AllDayTempEntity getAllDayTempByTimestamp(final long timestamp) {
    final String _sql = "select * from AllDayTemp where timestamp =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfOriginalRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      final AllDayTempEntity _result;
      // moveToFirst returns false on an empty result, which is the only path to the null return
      // below; any rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
        final float _tmpMinTemp;
        _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
        final float _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getFloat(_cursorIndexOfAvgTemp);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpOriginalRawData;
        _tmpOriginalRawData = _cursor.getString(_cursorIndexOfOriginalRawData);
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
        _result = new AllDayTempEntity(_tmpTimestamp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgTemp,_tmpData,_tmpOriginalRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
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

  // Returns the newest row for one user by sorting timestamps descending and keeping one row; null
  // when the user has no rows, and also whenever userId is null, because userId=NULL matches
  // nothing.
  @Override
  public AllDayTempEntity getLatestAllDayTemp(final String userId) {
    // If two rows share the highest timestamp, LIMIT 1 keeps whichever SQLite orders first among
    // them.
    final String _sql = "select * from AllDayTemp where userId=? order by timestamp desc limit 1";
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
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfOriginalRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      final AllDayTempEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
        final float _tmpMinTemp;
        _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
        final float _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getFloat(_cursorIndexOfAvgTemp);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpOriginalRawData;
        _tmpOriginalRawData = _cursor.getString(_cursorIndexOfOriginalRawData);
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
        _result = new AllDayTempEntity(_tmpTimestamp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgTemp,_tmpData,_tmpOriginalRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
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

  // Emits the newest row across all users, or null when the table is empty, and emits again after
  // each change to AllDayTemp, so subscribers see inserts, replacements and clean() without
  // polling.
  @Override
  public Flow<AllDayTempEntity> getLatestAllDayTempFlow() {
    final String _sql = "select * from AllDayTemp order by timestamp desc limit 1";
    // Acquired once for the Flow's whole life, not per emission, because the callable below
    // re-runs the same parameterless query on each invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array lists what Room watches for invalidation; a write to AllDayTemp
    // triggers a re-query, while writes to other tables do not. The false argument means the query
    // is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"AllDayTemp"}, new Callable<AllDayTempEntity>() {
      @Override
      public AllDayTempEntity call() throws Exception {
        // No assertNotSuspendingTransaction here, because Room runs this callable on its own query
        // executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
          final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
          final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfOriginalRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRawData");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
          final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
          final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
          final AllDayTempEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final float _tmpMaxTemp;
            _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
            final float _tmpMinTemp;
            _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
            final float _tmpAvgTemp;
            _tmpAvgTemp = _cursor.getFloat(_cursorIndexOfAvgTemp);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final String _tmpOriginalRawData;
            _tmpOriginalRawData = _cursor.getString(_cursorIndexOfOriginalRawData);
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
            _result = new AllDayTempEntity(_tmpTimestamp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgTemp,_tmpData,_tmpOriginalRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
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
          // Only the cursor is closed per run; the pooled query stays alive so later emissions can
          // reuse it.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable object is garbage collected, so the
      // query stays held for as long as the Flow can still emit.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Lists rows whose sync flag was stored as false, across all users; rows stored with any other
  // value, including NULL, are left out because they do not equal 0.
  @Override
  public List<AllDayTempEntity> getUnSyncAllDayTempList() {
    final String _sql = "select * from AllDayTemp where syncStatus = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfOriginalRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      // Returns an empty list, never null, when every row is synced or the table is empty.
      final List<AllDayTempEntity> _result = new ArrayList<AllDayTempEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
        final float _tmpMinTemp;
        _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
        final float _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getFloat(_cursorIndexOfAvgTemp);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpOriginalRawData;
        _tmpOriginalRawData = _cursor.getString(_cursorIndexOfOriginalRawData);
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
        final AllDayTempEntity _item;
        _item = new AllDayTempEntity(_tmpTimestamp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgTemp,_tmpData,_tmpOriginalRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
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

  // Returns every stored row for every user in unspecified order, with each row's sync flag
  // restored; an empty table yields an empty list.
  @Override
  public List<AllDayTempEntity> getAllDayTempAll() {
    final String _sql = "select * from AllDayTemp ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfMaxTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemp");
      final int _cursorIndexOfMinTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemp");
      final int _cursorIndexOfAvgTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "avgTemp");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfOriginalRawData = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRawData");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfFirmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmVersion");
      final int _cursorIndexOfPhoneSource = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneSource");
      // The whole table is read into memory at once, so the list size grows with the number of
      // stored rows.
      final List<AllDayTempEntity> _result = new ArrayList<AllDayTempEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final float _tmpMaxTemp;
        _tmpMaxTemp = _cursor.getFloat(_cursorIndexOfMaxTemp);
        final float _tmpMinTemp;
        _tmpMinTemp = _cursor.getFloat(_cursorIndexOfMinTemp);
        final float _tmpAvgTemp;
        _tmpAvgTemp = _cursor.getFloat(_cursorIndexOfAvgTemp);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        final String _tmpOriginalRawData;
        _tmpOriginalRawData = _cursor.getString(_cursorIndexOfOriginalRawData);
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
        final AllDayTempEntity _item;
        _item = new AllDayTempEntity(_tmpTimestamp,_tmpMaxTemp,_tmpMinTemp,_tmpAvgTemp,_tmpData,_tmpOriginalRawData,_tmpUserId,_tmpDeviceSource,_tmpDeviceId,_tmpDeviceMac,_tmpDeviceSn,_tmpDeviceType,_tmpAppName,_tmpFirmVersion,_tmpPhoneSource);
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
}
