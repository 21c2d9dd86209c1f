/*
 * Stores and reads records of the origin_osa_process table through Room on Android. Writes go
 * through one insertion adapter. It binds each entity's fourteen fields to an INSERT OR REPLACE
 * statement, turning the four integer-list fields into text with IntArrayConverter and the boolean
 * into 1 or 0. Three read paths run SELECT * and rebuild entities column by column with the
 * reverse conversions: a per-user date-range lookup, a one-shot list of a user's rows with
 * uploaded = 0, and a Flow of that same list that is queried again when the table changes. The
 * blocking methods check, before touching the database, that they are not running inside a
 * suspending transaction.
 */
package com.normezo.bloodoxygen.core.local.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.bloodoxygen.core.local.database.entity.IntArrayConverter;
import com.normezo.bloodoxygen.core.local.database.entity.OriginOsaProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * The database and the adapter are set once in the constructor and never reassigned, so one
 * instance serves every call made against that database.
 */
public final class OriginOsaProcessDao_Impl implements OriginOsaProcessDao {
  /**
   * Every query and transaction in this class runs against this database, and the flow in
   * getShouldUploadFlow registers its table observer with it.
   */
  public final RoomDatabase __db;

  /**
   * Reusable insert helper built around the statement text from createQuery; each entity passes
   * through bind before the statement executes.
   */
  public final EntityInsertionAdapter<OriginOsaProcess> __insertionAdapterOfOriginOsaProcess;

  /**
   * Only wires up the adapter; no SQL is compiled or run until a method is called.
   */
  public OriginOsaProcessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOriginOsaProcess = new EntityInsertionAdapter<OriginOsaProcess>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders map in order onto the column list. OR REPLACE means a row that
        // clashes with an existing row on a unique or primary key deletes that row and inserts
        // this one, instead of failing the insert.
        return "INSERT OR REPLACE INTO `origin_osa_process` (`userId`,`utcTimestamp`,`spo2`,`duration`,`timeZoneId`,`deviceSource`,`deviceId`,`sn`,`spo2High`,`spo2Low`,`signalQuality`,`extended`,`date`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to placeholders 1 to 14 in column-list order. Reordering the columns in
      // createQuery without changing these indices would write values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, OriginOsaProcess value) {
        // Nullable text fields bind SQL NULL explicitly instead of passing null to bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        // Timestamp, spo2, duration and deviceSource are bound as long with no null check, since
        // their getters return primitives here.
        stmt.bindLong(2, value.getUtcTimestamp());
        stmt.bindLong(3, value.getSpo2());
        stmt.bindLong(4, value.getDuration());
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimeZoneId());
        }
        stmt.bindLong(6, value.getDeviceSource());
        if (value.getDeviceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceId());
        }
        if (value.getSn() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSn());
        }
        // Each list field is stored as one text column holding whatever string the converter
        // returns; a null from the converter becomes NULL in the column.
        final String _tmp = IntArrayConverter.getStringFromIntArray(value.getSpo2High());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = IntArrayConverter.getStringFromIntArray(value.getSpo2Low());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = IntArrayConverter.getStringFromIntArray(value.getSignalQuality());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = IntArrayConverter.getStringFromIntArray(value.getExtended());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDate());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the uploaded = 0
        // filter in both upload queries depends on this encoding.
        final int _tmp_4 = value.getUploaded() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns the SQLite row ids in input order, so a
   * list of three entities yields an array of three ids.
   */
  @Override
  public long[] insert(final List<OriginOsaProcess> origin) {
    // Throws if called from inside a coroutine-based suspending transaction, where a blocking
    // database call is not allowed, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts each element in turn. If any one fails, setTransactionSuccessful is
      // skipped and every row written by this call is rolled back.
      final long[] _result = __insertionAdapterOfOriginOsaProcess.insertAndReturnIdsArray(origin);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure; it commits only when setTransactionSuccessful was
      // reached first.
      __db.endTransaction();
    }
  }

  /**
   * Returns a user's rows whose date text lies in the range. BETWEEN includes both ends and
   * compares strings as text, so the filter follows calendar order only when the stored date
   * strings sort that way.
   */
  @Override
  public List<OriginOsaProcess> queryOriginOsaProcesses(final String userId, final String startDate,
      final String endDate) {
    final String _sql = "SELECT * FROM origin_osa_process WHERE userId = ? AND date BETWEEN ? AND ?";
    // Takes a pooled statement sized for three arguments; it must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL is never true in SQL, so such a call returns an
    // empty list rather than rows without a user. A null start or end date likewise matches
    // nothing.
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
    // Runs the query on the calling thread, without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a column missing from the
      // result throws here instead of failing on each row.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSpo2High = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2High");
      final int _cursorIndexOfSpo2Low = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2Low");
      final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
      final int _cursorIndexOfExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "extended");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // Pre-sized to the row count; an empty result gives an empty list, never null.
      final List<OriginOsaProcess> _result = new ArrayList<OriginOsaProcess>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OriginOsaProcess _item;
        final String _tmpUserId;
        // isNull is checked first so that a NULL text column stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpUtcTimestamp;
        // Primitive columns are read straight into long or int without a null check.
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpSpo2;
        _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpTimeZoneId;
        if (_cursor.isNull(_cursorIndexOfTimeZoneId)) {
          _tmpTimeZoneId = null;
        } else {
          _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        }
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        final List<Integer> _tmpSpo2High;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSpo2High)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSpo2High);
        }
        // The stored text goes back through the same converter used on insert to rebuild the list;
        // a NULL column passes null to it.
        _tmpSpo2High = IntArrayConverter.getIntArrayFromString(_tmp);
        final List<Integer> _tmpSpo2Low;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSpo2Low)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSpo2Low);
        }
        _tmpSpo2Low = IntArrayConverter.getIntArrayFromString(_tmp_1);
        final List<Integer> _tmpSignalQuality;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSignalQuality);
        }
        _tmpSignalQuality = IntArrayConverter.getIntArrayFromString(_tmp_2);
        final List<Integer> _tmpExtended;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExtended)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfExtended);
        }
        _tmpExtended = IntArrayConverter.getIntArrayFromString(_tmp_3);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final boolean _tmpUploaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value reads as true, matching the 1 that bind writes for true.
        _tmpUploaded = _tmp_4 != 0;
        // Arguments follow the entity constructor's parameter order, which differs in kind from
        // the cursor column order used above, so both must be kept in step with the entity.
        _item = new OriginOsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before returning the statement to the pool, whether the loop finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a user's rows still stored with uploaded = 0, using the same row mapping as the
   * date-range query. A null userId yields an empty list for the same reason as there.
   */
  @Override
  public List<OriginOsaProcess> getShouldUpload(final String userId) {
    final String _sql = "SELECT * FROM origin_osa_process WHERE userId = ? AND uploaded = 0";
    // One argument slot for userId; the uploaded value is written into the SQL text, so it needs
    // no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The check comes after binding but before the query, so a call from inside a suspending
    // transaction fails without opening a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfSpo2High = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2High");
      final int _cursorIndexOfSpo2Low = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2Low");
      final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
      final int _cursorIndexOfExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "extended");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // Each returned row has uploaded false, since only stored zeros pass the filter.
      final List<OriginOsaProcess> _result = new ArrayList<OriginOsaProcess>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OriginOsaProcess _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpSpo2;
        _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpTimeZoneId;
        if (_cursor.isNull(_cursorIndexOfTimeZoneId)) {
          _tmpTimeZoneId = null;
        } else {
          _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        }
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final String _tmpSn;
        if (_cursor.isNull(_cursorIndexOfSn)) {
          _tmpSn = null;
        } else {
          _tmpSn = _cursor.getString(_cursorIndexOfSn);
        }
        final List<Integer> _tmpSpo2High;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSpo2High)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSpo2High);
        }
        _tmpSpo2High = IntArrayConverter.getIntArrayFromString(_tmp);
        final List<Integer> _tmpSpo2Low;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSpo2Low)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSpo2Low);
        }
        _tmpSpo2Low = IntArrayConverter.getIntArrayFromString(_tmp_1);
        final List<Integer> _tmpSignalQuality;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSignalQuality);
        }
        _tmpSignalQuality = IntArrayConverter.getIntArrayFromString(_tmp_2);
        final List<Integer> _tmpExtended;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExtended)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfExtended);
        }
        _tmpExtended = IntArrayConverter.getIntArrayFromString(_tmp_3);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final boolean _tmpUploaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_4 != 0;
        _item = new OriginOsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query as getShouldUpload but returns a Flow. It emits a fresh list when
   * collected and again whenever a write invalidates origin_osa_process, so an insert through this
   * DAO triggers a new emission.
   */
  @Override
  public Flow<List<OriginOsaProcess>> getShouldUploadFlow(final String userId) {
    final String _sql = "SELECT * FROM origin_osa_process WHERE userId = ? AND uploaded = 0";
    // The statement is bound once, before the flow exists, and reused for every query run, so the
    // userId stays fixed for the whole life of the returned flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table-name array tells Room which table's changes run the callable again; the false flag
    // means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"origin_osa_process"}, new Callable<List<OriginOsaProcess>>() {
      @Override
      public List<OriginOsaProcess> call() throws Exception {
        // Each run opens its own cursor over the shared statement, so the emissions do not share
        // any row state.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfSpo2High = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2High");
          final int _cursorIndexOfSpo2Low = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2Low");
          final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
          final int _cursorIndexOfExtended = CursorUtil.getColumnIndexOrThrow(_cursor, "extended");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // A fresh list is built on every run, so one emission's list is never reused or changed
          // by a later one.
          final List<OriginOsaProcess> _result = new ArrayList<OriginOsaProcess>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OriginOsaProcess _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpSpo2;
            _tmpSpo2 = _cursor.getInt(_cursorIndexOfSpo2);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpTimeZoneId;
            if (_cursor.isNull(_cursorIndexOfTimeZoneId)) {
              _tmpTimeZoneId = null;
            } else {
              _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            }
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpSn;
            if (_cursor.isNull(_cursorIndexOfSn)) {
              _tmpSn = null;
            } else {
              _tmpSn = _cursor.getString(_cursorIndexOfSn);
            }
            final List<Integer> _tmpSpo2High;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSpo2High)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSpo2High);
            }
            _tmpSpo2High = IntArrayConverter.getIntArrayFromString(_tmp);
            final List<Integer> _tmpSpo2Low;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSpo2Low)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSpo2Low);
            }
            _tmpSpo2Low = IntArrayConverter.getIntArrayFromString(_tmp_1);
            final List<Integer> _tmpSignalQuality;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSignalQuality);
            }
            _tmpSignalQuality = IntArrayConverter.getIntArrayFromString(_tmp_2);
            final List<Integer> _tmpExtended;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExtended)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfExtended);
            }
            _tmpExtended = IntArrayConverter.getIntArrayFromString(_tmp_3);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final boolean _tmpUploaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_4 != 0;
            _item = new OriginOsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpDate,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. Unlike the blocking queries, this one leaves
          // the statement open for the next emission.
          _cursor.close();
        }
      }

      // The statement is shared by every flow emission, so it is released only when the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
