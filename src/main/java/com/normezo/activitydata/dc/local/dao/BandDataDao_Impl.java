/*
 * Stores band records keyed by user id and date in one SQLite table through Room, and reads them
 * back as a single row, a date range, a pending-upload list, or a stream that updates itself. Each
 * write runs in its own transaction. Inserts use one of two adapters that bind the same eight
 * columns but differ in conflict policy. The update adapter changes only the uid, date and synced
 * columns, and clear uses a shared delete statement. Reads bind their string arguments, then map
 * every cursor row into a BandDataEntity, with the two converter fields turning stored summary and
 * device-info text back into objects, the reverse of what the insert binders do. The Flow and
 * LiveData variants keep one bound query for their lifetime and run it again whenever the table is
 * invalidated.
 */
package com.normezo.activitydata.dc.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.local.convert.DeviceInfoConvert;
import com.normezo.activitydata.dc.local.convert.HmSummaryConvert;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;
import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.BandDataUpdateSynced;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class BandDataDao_Impl implements BandDataDao {
  /**
   * Every statement in this class runs against this database. Its begin, success and end calls
   * bracket each write, and the observable queries register with its invalidation tracker.
   */
  public final RoomDatabase __db;

  /**
   * Upsert adapter: INSERT OR REPLACE deletes any existing row that clashes with the new one on a
   * uniqueness constraint, then writes the new row in its place.
   */
  public final EntityInsertionAdapter<BandDataEntity> __insertionAdapterOfBandDataEntity;

  /**
   * Same column binding as the upsert adapter, but INSERT OR IGNORE skips an entity that clashes
   * with a stored row and leaves the stored row unchanged.
   */
  public final EntityInsertionAdapter<BandDataEntity> __insertionAdapterOfBandDataEntity_1;

  /**
   * Turns the summary object into column text and back. One instance serves both the insert
   * binders and every reader, so both directions go through the same conversion.
   */
  public final HmSummaryConvert __hmSummaryConvert = new HmSummaryConvert();

  /**
   * Turns the device-info object into column text and back, and is shared by the binders and the
   * readers in the same way as the summary converter.
   */
  public final DeviceInfoConvert __deviceInfoConvert = new DeviceInfoConvert();

  /**
   * Partial update driven by BandDataUpdateSynced rather than the full entity, so summary, data,
   * data_hr, device_info and tz are never touched by setDataSynced.
   */
  public final EntityDeletionOrUpdateAdapter<BandDataUpdateSynced> __updateAdapterOfBandDataUpdateSyncedAsBandDataEntity;

  /**
   * Pooled DELETE statement. clear acquires it and must always hand it back with release.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * All statement helpers are built once here. Their SQL is fixed, and only the bound values
   * change from one call to the next.
   */
  public BandDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBandDataEntity = new EntityInsertionAdapter<BandDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders follow the column list. The bind indices 1 to 8 below must match
        // this order, so a column added or moved needs changes in both the SQL and the binder.
        return "INSERT OR REPLACE INTO `BandDataEntity` (`uid`,`date`,`summary`,`data`,`data_hr`,`device_info`,`tz`,`synced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BandDataEntity value) {
        // Nullable object fields bind SQL NULL instead of calling bindString with null. The same
        // pattern repeats for date, data and data_hr.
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
        // The summary is stored as text produced by the converter. If the converter returns null,
        // the column holds NULL, and getUploadData then skips the row because it requires a
        // non-null summary.
        final String _tmp = __hmSummaryConvert.toHmSummaryJson(value.getSummary());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getData());
        }
        if (value.getData_hr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getData_hr());
        }
        // The device info is stored as converter text in the same way, with NULL when the
        // converter returns null.
        final String _tmp_1 = __deviceInfoConvert.toJsonStr(value.getDcDeviceInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // tz is bound as a primitive int with no null branch, so it is always a number in the
        // table.
        stmt.bindLong(7, value.getTimeZone());
        // SQLite has no boolean type, so synced is stored as 1 for true and 0 for false. The
        // readers map any nonzero value back to true.
        final int _tmp_2 = value.getSynced() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    this.__insertionAdapterOfBandDataEntity_1 = new EntityInsertionAdapter<BandDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The only difference from the first adapter is IGNORE instead of REPLACE. A new row that
        // clashes with an existing one is dropped rather than overwriting it.
        return "INSERT OR IGNORE INTO `BandDataEntity` (`uid`,`date`,`summary`,`data`,`data_hr`,`device_info`,`tz`,`synced`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BandDataEntity value) {
        // This binding mirrors the upsert adapter exactly, and any change to the column list has
        // to be made in both adapters.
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
        final String _tmp = __hmSummaryConvert.toHmSummaryJson(value.getSummary());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getData());
        }
        if (value.getData_hr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getData_hr());
        }
        final String _tmp_1 = __deviceInfoConvert.toJsonStr(value.getDcDeviceInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getTimeZone());
        final int _tmp_2 = value.getSynced() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    this.__updateAdapterOfBandDataUpdateSyncedAsBandDataEntity = new EntityDeletionOrUpdateAdapter<BandDataUpdateSynced>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 3 set values, and 4 and 5 locate the row by the same uid and date, so
        // uid and date are rewritten to themselves and only synced really changes. OR ABORT stops
        // the statement if a constraint fails.
        return "UPDATE OR ABORT `BandDataEntity` SET `uid` = ?,`date` = ?,`synced` = ? WHERE `uid` = ? AND `date` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BandDataUpdateSynced value) {
        // The SET part binds uid, date and then synced as 1 or 0.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        final int _tmp = value.getSynced() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The WHERE part binds the same getters again. A null uid or date binds NULL, and because
        // `uid = NULL` is never true in SQL, such an item updates no row.
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BandDataEntity";
        return _query;
      }
    };
  }

  /**
   * Blocking insert that replaces clashing rows. Passing no entities gives an empty id array.
   */
  @Override
  public long[] insert(final BandDataEntity... entities) {
    // Room's guard against running this blocking call while a suspending transaction is in
    // progress on another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per entity, in argument order, all written inside a single transaction.
      long[] _result = __insertionAdapterOfBandDataEntity.insertAndReturnIdsArray(entities);
      // This line is reached only if every insert succeeded. An exception skips it, so
      // endTransaction in finally rolls back the whole batch rather than keeping some of the rows.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking insert that keeps existing rows on a clash. With Room's IGNORE strategy, a skipped
   * entity gets -1 in the returned array instead of a rowid.
   */
  @Override
  public long[] insertIgnore(final BandDataEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfBandDataEntity_1.insertAndReturnIdsArray(entities);
      // As in insert, a failure anywhere in the batch rolls back all of it.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Marks stored rows as synced or unsynced by uid and date, all in one transaction. An item whose
   * row does not exist changes nothing and raises no error.
   */
  @Override
  public void setDataSynced(final BandDataUpdateSynced... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per item in array order, and the row counts it returns
      // are discarded here.
      __updateAdapterOfBandDataUpdateSyncedAsBandDataEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row in the table, for every user, in one transaction.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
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

  /**
   * Blocking lookup of one row for a user and date. It returns null when no row matches, including
   * when uid or date is null, because comparing with NULL never matches.
   */
  @Override
  public BandDataEntity getDataByDate(final String uid, final String date) {
    final String _sql = "select * from BandDataEntity  where uid=? and date=?";
    // Takes a pooled query with room for two arguments. The finally block must release it, or the
    // pool entry is lost.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before reading. getColumnIndexOrThrow throws if
      // a column is missing, for example after a schema change that renames one.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfDataHr = CursorUtil.getColumnIndexOrThrow(_cursor, "data_hr");
      final int _cursorIndexOfDcDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_info");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final BandDataEntity _result;
      // Only the first row is read. If constraints ever allowed several rows for the same uid and
      // date, the rest would be ignored silently.
      if(_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final HmSummary _tmpSummary;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSummary);
        // Whatever the converter returns for the stored text, including for a NULL column, becomes
        // the entity's summary without further checks.
        _tmpSummary = __hmSummaryConvert.toHmSummary(_tmp);
        final byte[] _tmpData;
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        final byte[] _tmpData_hr;
        _tmpData_hr = _cursor.getBlob(_cursorIndexOfDataHr);
        final DcDeviceInfo _tmpDcDeviceInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDcDeviceInfo);
        _tmpDcDeviceInfo = __deviceInfoConvert.toDeviceInfo(_tmp_1);
        final int _tmpTimeZone;
        _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        final boolean _tmpSynced;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
        // Nonzero means synced, so a stored 1 gives true and 0 gives false.
        _tmpSynced = _tmp_2 != 0;
        _result = new BandDataEntity(_tmpUserId,_tmpDate,_tmpSummary,_tmpData,_tmpData_hr,_tmpDcDeviceInfo,_tmpTimeZone,_tmpSynced);
      } else {
        // No matching row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of getDataByDate. It emits the row, or null when there is none, and emits
   * again after every write to BandDataEntity, even writes for other users or dates.
   */
  @Override
  public Flow<BandDataEntity> getDataByDateFlow(final String uid, final String date) {
    final String _sql = "select * from BandDataEntity  where uid=? and date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // false means the query is not wrapped in a transaction. The table array decides which
    // invalidations trigger another run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"BandDataEntity"}, new Callable<BandDataEntity>() {
      @Override
      public BandDataEntity call() throws Exception {
        // Room runs this callable on its own executor, so there is no suspending-transaction check
        // as in the blocking methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataHr = CursorUtil.getColumnIndexOrThrow(_cursor, "data_hr");
          final int _cursorIndexOfDcDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_info");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final BandDataEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUid);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final HmSummary _tmpSummary;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSummary);
            _tmpSummary = __hmSummaryConvert.toHmSummary(_tmp);
            final byte[] _tmpData;
            _tmpData = _cursor.getBlob(_cursorIndexOfData);
            final byte[] _tmpData_hr;
            _tmpData_hr = _cursor.getBlob(_cursorIndexOfDataHr);
            final DcDeviceInfo _tmpDcDeviceInfo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDcDeviceInfo);
            _tmpDcDeviceInfo = __deviceInfoConvert.toDeviceInfo(_tmp_1);
            final int _tmpTimeZone;
            _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_2 != 0;
            _result = new BandDataEntity(_tmpUserId,_tmpDate,_tmpSummary,_tmpData,_tmpData_hr,_tmpDcDeviceInfo,_tmpTimeZone,_tmpSynced);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement must stay alive for the next time
          // the Flow runs the query.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, since the
      // Flow may run the query any number of times before that.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking range query for one user, newest date first. It returns an empty list, never null,
   * when nothing matches.
   */
  @Override
  public List<BandDataEntity> getDataByRange(final String uid, final String startDate,
      final String endDate) {
    // BETWEEN includes both ends and compares text, so the range is correct only when date strings
    // sort the same way as time, as zero-padded year-month-day text does. If startDate sorts after
    // endDate, the result is empty.
    final String _sql = "select * from BandDataEntity where uid=? and date between ? and ? order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfDataHr = CursorUtil.getColumnIndexOrThrow(_cursor, "data_hr");
      final int _cursorIndexOfDcDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_info");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      // The list is sized from the cursor's row count, so the loop below never has to grow it.
      final List<BandDataEntity> _result = new ArrayList<BandDataEntity>(_cursor.getCount());
      // moveToNext starts before the first row and visits each row once, in the query's descending
      // date order.
      while(_cursor.moveToNext()) {
        final BandDataEntity _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final HmSummary _tmpSummary;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSummary);
        _tmpSummary = __hmSummaryConvert.toHmSummary(_tmp);
        final byte[] _tmpData;
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        final byte[] _tmpData_hr;
        _tmpData_hr = _cursor.getBlob(_cursorIndexOfDataHr);
        final DcDeviceInfo _tmpDcDeviceInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDcDeviceInfo);
        _tmpDcDeviceInfo = __deviceInfoConvert.toDeviceInfo(_tmp_1);
        final int _tmpTimeZone;
        _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        final boolean _tmpSynced;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_2 != 0;
        // Each row becomes a new entity, and the converters run once per row.
        _item = new BandDataEntity(_tmpUserId,_tmpDate,_tmpSummary,_tmpData,_tmpData_hr,_tmpDcDeviceInfo,_tmpTimeZone,_tmpSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of getDataByRange. It emits a new list, possibly empty, after every write to
   * BandDataEntity.
   */
  @Override
  public Flow<List<BandDataEntity>> getDataByRangeFlow(final String uid, final String startDate,
      final String endDate) {
    final String _sql = "select * from BandDataEntity where uid=? and date between ? and ? order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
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
    // The three bound arguments are fixed when the Flow is created. A different range needs a new
    // call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"BandDataEntity"}, new Callable<List<BandDataEntity>>() {
      @Override
      public List<BandDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataHr = CursorUtil.getColumnIndexOrThrow(_cursor, "data_hr");
          final int _cursorIndexOfDcDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_info");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<BandDataEntity> _result = new ArrayList<BandDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BandDataEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUid);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final HmSummary _tmpSummary;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSummary);
            _tmpSummary = __hmSummaryConvert.toHmSummary(_tmp);
            final byte[] _tmpData;
            _tmpData = _cursor.getBlob(_cursorIndexOfData);
            final byte[] _tmpData_hr;
            _tmpData_hr = _cursor.getBlob(_cursorIndexOfDataHr);
            final DcDeviceInfo _tmpDcDeviceInfo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDcDeviceInfo);
            _tmpDcDeviceInfo = __deviceInfoConvert.toDeviceInfo(_tmp_1);
            final int _tmpTimeZone;
            _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_2 != 0;
            _item = new BandDataEntity(_tmpUserId,_tmpDate,_tmpSummary,_tmpData,_tmpData_hr,_tmpDcDeviceInfo,_tmpTimeZone,_tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here, because the Flow runs the query again on each
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is freed when the callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Rows still waiting for upload for one user: synced is 0, and summary and data are both
   * non-null. data_hr may still be null. They come oldest first, so uploading in list order
   * follows date order.
   */
  @Override
  public List<BandDataEntity> getUploadData(final String uid) {
    final String _sql = "select * from BandDataEntity  where uid=? and synced = 0 and summary is not null and data is not null order by date asc";
    // The query takes one argument, and a null uid binds NULL, which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfDataHr = CursorUtil.getColumnIndexOrThrow(_cursor, "data_hr");
      final int _cursorIndexOfDcDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_info");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final List<BandDataEntity> _result = new ArrayList<BandDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BandDataEntity _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final HmSummary _tmpSummary;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSummary);
        _tmpSummary = __hmSummaryConvert.toHmSummary(_tmp);
        final byte[] _tmpData;
        _tmpData = _cursor.getBlob(_cursorIndexOfData);
        final byte[] _tmpData_hr;
        _tmpData_hr = _cursor.getBlob(_cursorIndexOfDataHr);
        final DcDeviceInfo _tmpDcDeviceInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDcDeviceInfo);
        _tmpDcDeviceInfo = __deviceInfoConvert.toDeviceInfo(_tmp_1);
        final int _tmpTimeZone;
        _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
        final boolean _tmpSynced;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
        _tmpSynced = _tmp_2 != 0;
        _item = new BandDataEntity(_tmpUserId,_tmpDate,_tmpSummary,_tmpData,_tmpData_hr,_tmpDcDeviceInfo,_tmpTimeZone,_tmpSynced);
        _result.add(_item);
      }
      // The list is empty, not null, when nothing is pending.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live list of every unsynced row. Unlike getUploadData, it has no uid filter, no null checks on
   * summary or data, and newest-first order.
   */
  @Override
  public LiveData<List<BandDataEntity>> getUploadDataLiveData() {
    // With no placeholders, acquire is called with zero arguments and nothing is bound.
    final String _sql = "select * from BandDataEntity a where a.synced = 0 order by a.date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker runs the callable when the LiveData becomes active and again after
    // writes to BandDataEntity. false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BandDataEntity"}, false, new Callable<List<BandDataEntity>>() {
      @Override
      public List<BandDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDataHr = CursorUtil.getColumnIndexOrThrow(_cursor, "data_hr");
          final int _cursorIndexOfDcDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_info");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "tz");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<BandDataEntity> _result = new ArrayList<BandDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BandDataEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUid);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final HmSummary _tmpSummary;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSummary);
            _tmpSummary = __hmSummaryConvert.toHmSummary(_tmp);
            final byte[] _tmpData;
            _tmpData = _cursor.getBlob(_cursorIndexOfData);
            final byte[] _tmpData_hr;
            _tmpData_hr = _cursor.getBlob(_cursorIndexOfDataHr);
            final DcDeviceInfo _tmpDcDeviceInfo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDcDeviceInfo);
            _tmpDcDeviceInfo = __deviceInfoConvert.toDeviceInfo(_tmp_1);
            final int _tmpTimeZone;
            _tmpTimeZone = _cursor.getInt(_cursorIndexOfTimeZone);
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
            // As in the other readers, any nonzero synced value maps to true. Since the SQL
            // selects only synced = 0, every entity in this list has synced false.
            _tmpSynced = _tmp_2 != 0;
            _item = new BandDataEntity(_tmpUserId,_tmpDate,_tmpSummary,_tmpData,_tmpData_hr,_tmpDcDeviceInfo,_tmpTimeZone,_tmpSynced);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement must survive for later runs while the
          // LiveData is observed.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled zero-argument statement is released when the callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
