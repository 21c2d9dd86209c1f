/*
 * Stores and reads rows of the osa_event table for one user through a Room database. Every write
 * goes through one insertion adapter that binds twelve columns in a fixed order. The spo2 and hr
 * lists become strings through IntArrayConverter, and the uploaded flag is stored as 1 or 0. Every
 * read maps the columns back by name into OsaEvent objects. The blocking methods run their work on
 * the calling thread and release their statements in finally blocks. The Flow methods bind their
 * arguments once, re-run the query whenever osa_event changes, and release the statement only when
 * the callable is finalized.
 */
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
import com.normezo.bloodoxygen.core.local.database.entity.OsaEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class OsaEventDao_Impl implements OsaEventDao {
  /**
   * Database shared by every method here; it provides transactions and query execution, and the
   * Flow methods use it to watch osa_event for changes.
   */
  public final RoomDatabase __db;

  /**
   * Single adapter behind both insert overloads; its INSERT OR REPLACE means a row that conflicts
   * on a unique or primary key is overwritten instead of making the insert fail.
   */
  public final EntityInsertionAdapter<OsaEvent> __insertionAdapterOfOsaEvent;

  /**
   * One DELETE statement reused across clear calls; each call must acquire it before binding and
   * release it afterwards so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public OsaEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOsaEvent = new EntityInsertionAdapter<OsaEvent>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 12 used in bind, so adding or moving a
        // column means changing both places together.
        return "INSERT OR REPLACE INTO `osa_event` (`userId`,`utcTimestamp`,`spo2`,`hr`,`spo2Decrease`,`timeZoneId`,`deviceSource`,`deviceId`,`sn`,`version`,`date`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OsaEvent value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        stmt.bindLong(2, value.getUtcTimestamp());
        // The spo2 list is stored as a single text column; a null result from the converter is
        // bound as NULL, and reads turn the text back with getIntArrayFromString, so both
        // directions must agree on the format.
        final String _tmp = IntArrayConverter.getStringFromIntArray(value.getSpo2());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The hr list follows the same list-to-text path as spo2, into column 4.
        final String _tmp_1 = IntArrayConverter.getStringFromIntArray(value.getHr());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Java ints are widened to long for binding; reads use getInt, which is lossless because
        // only int values are ever written.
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
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersion());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getShouldUpload and
        // getShouldUploadFlow depend on this by matching uploaded = 0, and the read side treats
        // any nonzero value as true.
        final int _tmp_2 = value.getUploaded() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL equality never matches NULL, so clear(null) binds NULL and deletes no rows rather
        // than deleting every row.
        final String _query = "DELETE FROM osa_event WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final OsaEvent osaEvent) {
    // Room checks that this blocking call is not made from inside a suspending transaction before
    // it opens its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction wraps the single insert so the write is committed only when
      // setTransactionSuccessful is reached; the returned value is the row id SQLite reports for
      // the inserted row.
      final long _result = __insertionAdapterOfOsaEvent.insertAndReturnId(osaEvent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful ran; if the insert
      // throws, the write is rolled back and the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<OsaEvent> osaEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row ids come back in the same order as the list, and an empty list yields an empty array;
      // because every insert shares one transaction, a failure on any element rolls back all
      // earlier elements in this call.
      final long[] _result = __insertionAdapterOfOsaEvent.insertAndReturnIdsArray(osaEvents);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final String userId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding; the release in the finally below returns it
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but discarded, so callers
      // cannot tell whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<OsaEvent> queryOsaEvents(final String userId, final String startDate,
      final String endDate) {
    // BETWEEN is inclusive at both ends, and because date is bound as text the bounds are compared
    // as strings, character by character. For example, "10" sorts before "9", so callers must pass
    // bounds in the same fixed-width text format that is stored in date.
    final String _sql = "SELECT * FROM osa_event WHERE userId = ? AND date BETWEEN ? AND ?";
    // The query object comes from Room's pool sized for three arguments and must be released,
    // which the finally block does after the cursor is closed.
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
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and is not wrapped in a transaction; the cursor holds
    // every matching row, and an empty match yields an empty list, never null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow fails
      // fast if the table lacks a column the entity expects.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
      final int _cursorIndexOfSpo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2");
      final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
      final int _cursorIndexOfSpo2Decrease = CursorUtil.getColumnIndexOrThrow(_cursor, "spo2Decrease");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // The list is presized to the cursor's row count, so no resizing happens while rows are
      // added.
      final List<OsaEvent> _result = new ArrayList<OsaEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OsaEvent _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final List<Integer> _tmpSpo2;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSpo2);
        // The stored text is parsed back into a list by the same converter that encoded it on
        // insert; whatever the converter returns for a NULL column is passed straight to OsaEvent.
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
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value reads as true, so a row written with 1 by the adapter comes
        // back as uploaded.
        _tmpUploaded = _tmp_2 != 0;
        // The constructor arguments must stay in the entity's declared parameter order; a swap
        // between same-typed fields such as deviceId and sn would compile but silently mix up the
        // data.
        _item = new OsaEvent(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpHr,_tmpSpo2Decrease,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<OsaEvent>> getOsaEventsFlow(final String userId, final String startDate,
      final String endDate) {
    final String _sql = "SELECT * FROM osa_event WHERE userId = ? AND date BETWEEN ? AND ?";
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
    // Passing false runs each emission outside a transaction. Room watches the osa_event table and
    // re-runs call on every change, so any insert or clear re-emits the list. The arguments bound
    // above are fixed for the life of this Flow, so a new date range needs a new call.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"osa_event"}, new Callable<List<OsaEvent>>() {
      @Override
      public List<OsaEvent> call() {
        // Each emission opens a new cursor on the same bound query, so the statement must stay
        // valid between emissions.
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
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<OsaEvent> _result = new ArrayList<OsaEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OsaEvent _item;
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
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_2 != 0;
            _item = new OsaEvent(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpHr,_tmpSpo2Decrease,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpDate,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per emission; the statement is not released here because
          // later emissions reuse it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when this callable is finalized, which happens once
        // the Flow and its callable are no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<OsaEvent>> getShouldUploadFlow(final String userId) {
    // Matches only rows stored with uploaded 0, that is, events the adapter wrote with a false
    // flag; writing the event again with true through insert removes it from this result.
    final String _sql = "SELECT * FROM osa_event WHERE userId = ? AND uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The same change tracking applies as for getOsaEventsFlow, so this list is re-emitted after
    // every write to osa_event, even a write for another user.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"osa_event"}, new Callable<List<OsaEvent>>() {
      @Override
      public List<OsaEvent> call() {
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
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final List<OsaEvent> _result = new ArrayList<OsaEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OsaEvent _item;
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
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_2 != 0;
            _item = new OsaEvent(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpHr,_tmpSpo2Decrease,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpDate,_tmpUploaded);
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
  public List<OsaEvent> getShouldUpload(final String userId) {
    // This is the one-shot, blocking form of getShouldUploadFlow, with the same filter, running
    // once on the calling thread.
    final String _sql = "SELECT * FROM osa_event WHERE userId = ? AND uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // No change tracking here: the result is a snapshot, and rows inserted afterwards are not
    // reflected until the method is called again.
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
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final List<OsaEvent> _result = new ArrayList<OsaEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OsaEvent _item;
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
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp_2 != 0;
        _item = new OsaEvent(_tmpUserId,_tmpUtcTimestamp,_tmpSpo2,_tmpHr,_tmpSpo2Decrease,_tmpTimeZoneId,_tmpDeviceSource,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpDate,_tmpUploaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query in finally returns it to Room's pool even when reading a row throws.
      _statement.release();
    }
  }

  @Override
  public Flow<Boolean> getIfRawExistsFlow(final String userId) {
    // EXISTS yields a single integer column, 1 when at least one row has this userId and 0
    // otherwise, so the callable reads only column 0 of the first row.
    final String _sql = "SELECT EXISTS (SELECT * FROM osa_event WHERE userId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // This Flow re-emits on every change to osa_event, so observers see the value move from false
    // to true after the first insert for this user, and back to false after clear.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"osa_event"}, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // If the cursor has no row, or the value is NULL, the result is null rather than false,
          // so callers must handle a null Boolean.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A stored 1 maps to true and 0 maps to false; any other nonzero value also maps to
            // true.
            _result = _tmp == null ? null : _tmp != 0;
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
        // Releases the pooled query once this callable is finalized, matching the other Flow
        // methods.
        _statement.release();
      }
    });
  }
}
