/*
 * Stores and reads rows of the osa_process table, one user at a time, and maps each row to an
 * OsaProcess of fifteen columns. Writes use two statements built in the constructor: a bulk
 * insert-or-replace and a per-user delete, each run inside its own transaction on the shared
 * RoomDatabase. Reads come in two shapes. Blocking methods run a query once and release it at
 * once, while Flow methods bind their arguments once and re-run the same query each time the
 * osa_process table changes. Every read turns the four list columns back from text with
 * IntArrayConverter and the uploaded flag back from an integer, the reverse of how the insert
 * binding wrote them.
 */
package com.normezo.bloodoxygen.core.local.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.bloodoxygen.core.local.database.entity.IntArrayConverter;
import com.normezo.bloodoxygen.core.local.database.entity.OsaProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements OsaProcessDao directly on a RoomDatabase and caches no rows, so each call or re-run
 * reads the table as it is at that moment.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OsaProcessDao_Impl implements OsaProcessDao {
  // The database that every query, transaction and table observer in this class uses; it is also
  // handed to both write helpers so they compile their SQL against the same database.
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the bind routine that copies one OsaProcess into its
  // fifteen placeholders; only insert uses it.
  public final EntityInsertionAdapter<OsaProcess> __insertionAdapterOfOsaProcess;

  // Delete statement reused across calls to clear; each acquire must be paired with a release so
  // the next call can reuse the compiled statement.
  public final SharedSQLiteStatement __preparedStmtOfClear;

  // Only builds the two write helpers; their SQL is compiled when first acquired, so constructing
  // this object runs no statement against the table.
  public OsaProcessDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOsaProcess = new EntityInsertionAdapter<OsaProcess>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a primary key or unique
        // constraint deletes the old row and takes its place instead of failing. Re-inserting the
        // same record therefore overwrites it, uploaded flag included. The column order here fixes
        // the placeholder numbers used in bind.
        return "INSERT OR REPLACE INTO `osa_process` (`userId`,`utcTimestamp`,`spo2`,`duration`,`timeZoneId`,`deviceSource`,`deviceId`,`sn`,`spo2High`,`spo2Low`,`signalQuality`,`extended`,`version`,`date`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 15 in the same order as the column list above; a mismatch between
      // the two would store values in the wrong columns without any error.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OsaProcess entity) {
        // Nullable strings are bound as SQL NULL, not as empty text, so the read paths below see
        // isNull and restore null.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        // Numeric fields are primitives and cannot be null, so they bind directly; the timestamp
        // keeps its full long range, while int fields such as spo2 and duration are widened to
        // long for binding.
        statement.bindLong(2, entity.getUtcTimestamp());
        statement.bindLong(3, entity.getSpo2());
        statement.bindLong(4, entity.getDuration());
        if (entity.getTimeZoneId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTimeZoneId());
        }
        // deviceSource is an int bound as a long, like the other numeric fields.
        statement.bindLong(6, entity.getDeviceSource());
        if (entity.getDeviceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDeviceId());
        }
        // sn follows the same null rule as deviceId, so an entity without it stores NULL.
        if (entity.getSn() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSn());
        }
        // Each of the four List<Integer> fields is stored as one text value made by
        // IntArrayConverter; if the converter returns null the column gets NULL, and on reading
        // that NULL is passed back to the converter as null.
        final String _tmp = IntArrayConverter.getStringFromIntArray(entity.getSpo2High());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1 = IntArrayConverter.getStringFromIntArray(entity.getSpo2Low());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = IntArrayConverter.getStringFromIntArray(entity.getSignalQuality());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        // extended uses the same list-to-text conversion as the three lists before it, at
        // placeholder 12.
        final String _tmp_3 = IntArrayConverter.getStringFromIntArray(entity.getExtended());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        if (entity.getVersion() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getVersion());
        }
        // date is plain text. The date-range and latest-row queries compare it as a string, so the
        // format chosen here decides how those queries order and filter.
        if (entity.getDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDate());
        }
        // SQLite has no boolean type, so uploaded is stored as 1 or 0. The upload queries filter
        // on uploaded = 0, so inserting a record with true removes it from their results.
        final int _tmp_4 = entity.getUploaded() ? 1 : 0;
        statement.bindLong(15, _tmp_4);
      }
    };
    // Built once and shared by every clear call, which binds a new userId each time.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row for one user and leaves the rows of other users. A null userId matches
        // nothing, because userId = NULL is never true in SQL.
        final String _query = "DELETE FROM osa_process WHERE userId = ?";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction and returns, in list order, the rowid of each row
  // written.
  @Override
  public long[] insert(final List<OsaProcess> entities) {
    // Throws if called from inside a suspending Room transaction, where this blocking transaction
    // must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any single insert throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back every row from this call, so the table never keeps part of a batch.
      final long[] _result = __insertionAdapterOfOsaProcess.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path; it commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Deletes all osa_process rows whose userId equals the argument, as one atomic step.
  @Override
  public void clear(final String userId) {
    __db.assertNotSuspendingTransaction();
    // The statement may have been used by an earlier call, so index 1 is bound again every time
    // before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The delete runs in its own transaction, so it removes either all matching rows or none.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction on every path, even if the delete throws, and hands the
      // statement back for the next clear.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Blocking read of the single row for the user with the greatest date text; returns null when
  // the user has no rows or userId is null.
  @Override
  public OsaProcess getLatest(final String userId) {
    // date is compared as text, so DESC picks the lexically largest value. That is also the newest
    // date only while every date string uses one fixed-width format with the largest unit first.
    // Among rows with equal dates, SQLite decides which one is returned.
    final String _sql = "SELECT * FROM osa_process WHERE userId = ? ORDER BY date DESC LIMIT 1";
    // Takes a pooled query object sized for one argument; it must be released in the finally block
    // below, or the pool loses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Checked before the query, like the other blocking methods, so a misplaced call fails before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks any of the fifteen columns, so a schema mismatch fails here
      // instead of producing wrong fields.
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
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final OsaProcess _result;
      // moveToFirst returns false when nothing matched, which gives the null result; LIMIT 1 means
      // at most one row is ever read.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        // Each nullable text column is checked with isNull first, so a stored NULL comes back as
        // null.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        // Numeric columns are read without a null check because the matching entity fields are
        // primitives.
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
        // A NULL list column is passed to the converter as null. What the converter returns for
        // null decides whether the field ends up null or an empty list.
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
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final boolean _tmpUploaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value counts as uploaded, not only 1.
        _tmpUploaded = _tmp_4 != 0;
        // The argument order must match the OsaProcess constructor; this mapping is the bind step
        // above run in reverse, field for field.
        _result = new OsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpVersion,_tmpDate,_tmpUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same query as getLatest, returned as a Flow that emits the current newest row, or null, and
  // emits again whenever osa_process changes.
  @Override
  public Flow<OsaProcess> getLatestFlow(final String userId) {
    final String _sql = "SELECT * FROM osa_process WHERE userId = ? ORDER BY date DESC LIMIT 1";
    // Bound once, outside the callable, so every re-run reuses these arguments and the Flow stays
    // tied to one userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Observes the whole osa_process table, so a write for any user, not only this one, starts a
    // fresh query and can emit an unchanged row again. The false flag runs each query outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"osa_process"}, new Callable<OsaProcess>() {
      @Override
      @Nullable
      public OsaProcess call() throws Exception {
        // Each re-run opens a new cursor over the same bound query.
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
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final OsaProcess _result;
          // An empty result emits null rather than ending the Flow, so collectors must treat null
          // as the user having no rows at that moment.
          if (_cursor.moveToFirst()) {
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
            // The list columns are decoded on every emission, so each collected OsaProcess has its
            // own freshly built lists.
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
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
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
            _result = new OsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpVersion,_tmpDate,_tmpUploaded);
          } else {
            _result = null;
          }
          // This value becomes one emission of the Flow.
          return _result;
        } finally {
          // Only the cursor is closed on each run; the query object stays bound for the next
          // re-run.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, since every emission
      // needs it; releasing it in the finally block above would break later re-runs.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the user's rows whose date text lies in the closed range from startDate to endDate, and
  // emits the full list again on every osa_process change.
  @Override
  public Flow<List<OsaProcess>> getFlow(final String userId, final String startDate,
      final String endDate) {
    // BETWEEN includes both ends and compares text, so a startDate greater than endDate gives an
    // empty list, and a null in any argument matches nothing. There is no ORDER BY, so row order
    // is whatever SQLite returns.
    final String _sql = "SELECT * FROM osa_process WHERE userId = ? AND date BETWEEN ? AND ?";
    // Three arguments, bound at indexes 1, 2 and 3 in the order user, range start, range end;
    // swapping two of them changes the filter without any error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    return CoroutinesRoom.createFlow(__db, false, new String[] {"osa_process"}, new Callable<List<OsaProcess>>() {
      @Override
      @NonNull
      public List<OsaProcess> call() throws Exception {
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
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // Sized to the row count; when no rows match, the Flow emits an empty list, never null.
          final List<OsaProcess> _result = new ArrayList<OsaProcess>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each matched row exactly
          // once and stops after the last.
          while (_cursor.moveToNext()) {
            final OsaProcess _item;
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
            // Same text-to-list decoding as the single-row reads, done once per row.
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
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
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
            _item = new OsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpVersion,_tmpDate,_tmpUploaded);
            // Rows are added in cursor order, so the list keeps SQLite's unspecified order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per emission, while the bound query is kept for later runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the three-argument query once the Flow's callable is finalized.
        _statement.release();
      }
    });
  }

  // Blocking read of every row for the user whose stored uploaded flag is 0, in no guaranteed
  // order.
  @Override
  public List<OsaProcess> getShouldUpload(final String userId) {
    // Only rows whose flag is exactly 0 match. A row inserted with uploaded false is stored as 0
    // and appears here; re-inserting it with true removes it through OR REPLACE.
    final String _sql = "SELECT * FROM osa_process WHERE userId = ? AND uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Throws here, before the query runs, if called inside a suspending transaction.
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
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // An empty list, not null, when the user has nothing pending.
      final List<OsaProcess> _result = new ArrayList<OsaProcess>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OsaProcess _item;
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
        // List columns go through IntArrayConverter just as in every other read, so the caller
        // gets the same field values that were inserted.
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
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final boolean _tmpUploaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUploaded);
        // Every row returned here was stored with 0, so this step gives false in each item.
        _tmpUploaded = _tmp_4 != 0;
        _item = new OsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpVersion,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once, because this blocking query runs only one time.
      _statement.release();
    }
  }

  // Flow form of getShouldUpload: after each osa_process change it emits the full current list of
  // pending rows for the user, so a row drops out once it is re-inserted with uploaded true.
  @Override
  public Flow<List<OsaProcess>> getShouldUploadFlow(final String userId) {
    final String _sql = "SELECT * FROM osa_process WHERE userId = ? AND uploaded = 0";
    // The single userId argument is bound once and kept for every re-run of this Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Any write to osa_process, including deletes from clear, starts a fresh query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"osa_process"}, new Callable<List<OsaProcess>>() {
      @Override
      @NonNull
      public List<OsaProcess> call() throws Exception {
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
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // Each emission builds a new list; earlier emitted lists are not changed afterwards.
          final List<OsaProcess> _result = new ArrayList<OsaProcess>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OsaProcess _item;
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
            // Same per-row decoding as the blocking version, so both paths give identical objects
            // for the same row.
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
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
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
            _item = new OsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpVersion,_tmpDate,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing only the cursor keeps the bound query usable for the next table change.
          _cursor.close();
        }
      }

      // Releases the pooled query when this callable is finalized, since emissions may keep coming
      // until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits whether the user has at least one row, and checks again on every osa_process change.
  @Override
  public Flow<Boolean> getIfRawExistsFlow(final String userId) {
    // EXISTS stops at the first match and yields exactly one row with 0 or 1 in column 0, so the
    // value is read by position instead of by column name.
    final String _sql = "SELECT EXISTS (SELECT * FROM osa_process WHERE userId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The Boolean callable is watched on the same table as the other Flows, so inserting the
    // user's first row or clearing the last one changes the emitted value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"osa_process"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The null branches below cover a missing row or a NULL value; since EXISTS yields 0 or
          // 1, the emitted value is true or false in every case the query can produce.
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
              // 1 becomes true and 0 becomes false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the bound query stays open for later checks.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released when the callable is finalized, as in the other Flow methods.
        _statement.release();
      }
    });
  }

  // Blocking counterpart of getFlow: the same SQL and arguments, read once and returned as a list.
  @Override
  public List<OsaProcess> queryOsaProcesses(final String userId, final String startDate,
      final String endDate) {
    // Inclusive range on date text with no ORDER BY, so callers must sort the list themselves if
    // order matters.
    final String _sql = "SELECT * FROM osa_process WHERE userId = ? AND date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // startDate goes to index 2 and endDate to index 3, matching the two BETWEEN placeholders in
    // order.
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
    // Checked after binding but before the query runs, like the other blocking reads.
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
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // Sized to the row count; an empty range or a null argument returns an empty list.
      final List<OsaProcess> _result = new ArrayList<OsaProcess>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OsaProcess _item;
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
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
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
        _item = new OsaProcess(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpDuration,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpSpo2High,_tmpSpo2Low,_tmpSignalQuality,_tmpExtended,_tmpVersion,_tmpDate,_tmpUploaded);
        // Each mapped row is added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Statement release follows cursor close on every path, so the pooled query can be reused.
      _statement.release();
    }
  }
}
