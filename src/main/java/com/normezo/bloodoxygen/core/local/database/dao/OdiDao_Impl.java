/*
 * Implements OdiDao with Room for the `odi` table. Writes go through one insert adapter and one
 * shared delete statement, both built once in the constructor. Reads turn cursor rows into Odi
 * objects column by column. Inserts and the per-user delete block the calling thread inside
 * explicit transactions, and the one-shot queries close their cursor and release their pooled
 * statement before returning. The Flow methods bind their arguments once and give a Callable to
 * CoroutinesRoom, which runs it again each time the `odi` table changes. Every read method except
 * the EXISTS check maps the same fifteen columns, in the same order, into the Odi constructor.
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

import com.normezo.bloodoxygen.core.local.database.entity.Odi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds the database and the two write helpers. Each method borrows these shared objects, so one
 * instance can serve repeated calls.
 */
public final class OdiDao_Impl implements OdiDao {
  /**
   * Database that every query and transaction in this class runs against. It is set once by the
   * constructor and never reassigned.
   */
  public final RoomDatabase __db;

  /**
   * Turns an Odi into one INSERT OR REPLACE row. Both insert overloads use it, so the column order
   * in its SQL and in bind must stay in step.
   */
  public final EntityInsertionAdapter<Odi> __insertionAdapterOfOdi;

  /**
   * Reusable compiled DELETE for clear. Each acquire must be matched by a release so the next call
   * can reuse the statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only builds the helper objects; no SQL runs here. The adapter and the shared statement take
   * the SQL from createQuery when they are used.
   */
  public OdiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOdi = new EntityInsertionAdapter<Odi>(__db) {
      @Override
      public String createQuery() {
        // The fifteen column names are listed in the same order as the fifteen placeholders, and
        // bind fills them by position. OR REPLACE means that when a new row breaks a unique or
        // primary key constraint, the existing row is deleted and the new one is inserted in its
        // place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `odi` (`userId`,`utcTimestamp`,`odTimes`,`cost`,`odi`,`deviceSource`,`timeZoneId`,`valid`,`deviceId`,`sn`,`version`,`score`,`dispCode`,`date`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Odi value) {
        // Nullable string fields bind NULL explicitly because bindString does not accept a null
        // argument. The same check repeats below for timeZoneId, deviceId, sn, version and date.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        // Primitive getters cannot return null, so these fields are bound without any check.
        stmt.bindLong(2, value.getUtcTimestamp());
        stmt.bindLong(3, value.getOdTimes());
        stmt.bindLong(4, value.getCost());
        // The float odi value is widened to double for bindDouble without loss. The read methods
        // narrow it back with getFloat.
        stmt.bindDouble(5, value.getOdi());
        stmt.bindLong(6, value.getDeviceSource());
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimeZoneId());
        }
        // valid is stored as its raw integer. getValidFlow later matches only rows whose stored
        // value is 1 or 2.
        stmt.bindLong(8, value.getValid());
        if (value.getDeviceId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeviceId());
        }
        if (value.getSn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSn());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVersion());
        }
        stmt.bindLong(12, value.getScore());
        stmt.bindLong(13, value.getDispCode());
        if (value.getDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDate());
        }
        // SQLite has no boolean column type, so uploaded is stored as 1 for true and 0 for false.
        // The upload queries select rows by that 0.
        final int _tmp = value.getUploaded() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    // DELETE statement shared by all clear calls. Its single placeholder is bound again on each
    // call.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM odi WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Odi raw) {
    // Throws if the current thread is inside a suspending Room transaction, where blocking
    // database calls are not allowed. The check runs before the transaction begins, so nothing is
    // written when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE, a clashing row is deleted and a new one inserted, so the id returned is
      // the id of the newly inserted row.
      final long _result = __insertionAdapterOfOdi.insertAndReturnId(raw);
      // The transaction commits only because success is marked here. If insertAndReturnId throws,
      // this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction begun above is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<Odi> raw) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds each element in turn through the same compiled statement, so a list of n rows runs n
      // inserts but compiles the SQL only once.
      final long[] _result = __insertionAdapterOfOdi.insertAndReturnIdsArray(raw);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final String userId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be returned with release, which the finally
    // block does so that an exception cannot keep it out of use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    // Parameters are numbered from 1, matching the single placeholder in the DELETE.
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is discarded, so a call that
      // matches no rows also completes without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Placed in the finally block so the shared statement is returned even when the delete or
      // the commit throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public Odi query(final String userId, final String date) {
    final String _sql = "SELECT * FROM odi WHERE userId = ? AND date == ?";
    // Takes a query object from Room's pool, sized for two arguments. release in the finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The index is set directly for each parameter, so the arguments must follow the placeholder
    // order: userId first, then date.
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Runs after binding and before the cursor opens, so a call from inside a suspending
    // transaction fails before any read takes place.
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once per query. getColumnIndexOrThrow throws if the
      // result lacks the column, so a schema mismatch fails at once rather than reading the wrong
      // field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
      final int _cursorIndexOfOdTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "odTimes");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfOdi = CursorUtil.getColumnIndexOrThrow(_cursor, "odi");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDispCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dispCode");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final Odi _result;
      // moveToFirst returns false on an empty result, and that is how the null return is chosen.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        // getString returns null for a NULL cell, so nullable text fields come back as null. The
        // numeric getters on a NULL cell return 0.
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpOdTimes;
        _tmpOdTimes = _cursor.getInt(_cursorIndexOfOdTimes);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        final float _tmpOdi;
        // Narrows the stored value back to float, matching the float that bind widened on the way
        // in.
        _tmpOdi = _cursor.getFloat(_cursorIndexOfOdi);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final int _tmpValid;
        _tmpValid = _cursor.getInt(_cursorIndexOfValid);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpDispCode;
        _tmpDispCode = _cursor.getInt(_cursorIndexOfDispCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false. A stored 2
        // would also read as true.
        _tmpUploaded = _tmp != 0;
        // Arguments follow the same fifteen-column order as the INSERT. Swapping two fields of the
        // same type here, such as deviceId and sn, would still compile and would mix the values.
        _result = new Odi(_tmpUserId,_tmpUtcTimestamp,_tmpOdTimes,_tmpCost,_tmpOdi,_tmpDeviceSource,_tmpTimeZoneId,_tmpValid,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpScore,_tmpDispCode,_tmpDate,_tmpUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even when a getter or the constructor
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Odi> query(final String userId, final String start, final String end) {
    final String _sql = "SELECT * FROM odi WHERE userId = ? AND date BETWEEN ? AND ?";
    // Pooled query with three slots, bound below in placeholder order: userId, start, end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    // The check comes after binding but before any read, as in the single-row query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
      final int _cursorIndexOfOdTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "odTimes");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfOdi = CursorUtil.getColumnIndexOrThrow(_cursor, "odi");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDispCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dispCode");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // getCount sizes the list to the number of rows. An empty result returns an empty list,
      // never null.
      final List<Odi> _result = new ArrayList<Odi>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last one.
      while (_cursor.moveToNext()) {
        final Odi _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpOdTimes;
        _tmpOdTimes = _cursor.getInt(_cursorIndexOfOdTimes);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        final float _tmpOdi;
        _tmpOdi = _cursor.getFloat(_cursorIndexOfOdi);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final int _tmpValid;
        _tmpValid = _cursor.getInt(_cursorIndexOfValid);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpDispCode;
        _tmpDispCode = _cursor.getInt(_cursorIndexOfDispCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _item = new Odi(_tmpUserId,_tmpUtcTimestamp,_tmpOdTimes,_tmpCost,_tmpOdi,_tmpDeviceSource,_tmpTimeZoneId,_tmpValid,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpScore,_tmpDispCode,_tmpDate,_tmpUploaded);
        // Rows are added in the order SQLite returns them. The SQL has no ORDER BY, so callers
        // must not rely on date order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool; both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Odi> getShouldUpload(final String userId) {
    // A row whose uploaded cell is NULL does not satisfy `= 0`, so it is not listed here.
    final String _sql = "SELECT * FROM odi WHERE userId = ? AND uploaded = 0";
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
      final int _cursorIndexOfOdTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "odTimes");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfOdi = CursorUtil.getColumnIndexOrThrow(_cursor, "odi");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDispCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dispCode");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      // An empty list means no rows of this user are pending upload.
      final List<Odi> _result = new ArrayList<Odi>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Odi _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpOdTimes;
        _tmpOdTimes = _cursor.getInt(_cursorIndexOfOdTimes);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        final float _tmpOdi;
        _tmpOdi = _cursor.getFloat(_cursorIndexOfOdi);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final int _tmpValid;
        _tmpValid = _cursor.getInt(_cursorIndexOfValid);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpDispCode;
        _tmpDispCode = _cursor.getInt(_cursorIndexOfDispCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _item = new Odi(_tmpUserId,_tmpUtcTimestamp,_tmpOdTimes,_tmpCost,_tmpOdi,_tmpDeviceSource,_tmpTimeZoneId,_tmpValid,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpScore,_tmpDispCode,_tmpDate,_tmpUploaded);
        // Each row becomes its own new Odi object, so callers can change the returned objects
        // without affecting later results.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Odi queryLatest(final String userId) {
    // For text values the largest string sorts first: for example '9' sorts above '10' because '9'
    // is greater than '1'. So the latest row is only the newest date when every date string has
    // the same fixed-width format.
    final String _sql = "SELECT * FROM odi WHERE userId = ? ORDER BY date DESC LIMIT 1";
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
      final int _cursorIndexOfOdTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "odTimes");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfOdi = CursorUtil.getColumnIndexOrThrow(_cursor, "odi");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDispCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dispCode");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final Odi _result;
      // With LIMIT 1 there is at most one row, so moveToFirst decides between that row and null.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpUtcTimestamp;
        _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
        final int _tmpOdTimes;
        _tmpOdTimes = _cursor.getInt(_cursorIndexOfOdTimes);
        final long _tmpCost;
        _tmpCost = _cursor.getLong(_cursorIndexOfCost);
        final float _tmpOdi;
        _tmpOdi = _cursor.getFloat(_cursorIndexOfOdi);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpTimeZoneId;
        _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        final int _tmpValid;
        _tmpValid = _cursor.getInt(_cursorIndexOfValid);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSn;
        _tmpSn = _cursor.getString(_cursorIndexOfSn);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        final int _tmpDispCode;
        _tmpDispCode = _cursor.getInt(_cursorIndexOfDispCode);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        _tmpUploaded = _tmp != 0;
        _result = new Odi(_tmpUserId,_tmpUtcTimestamp,_tmpOdTimes,_tmpCost,_tmpOdi,_tmpDeviceSource,_tmpTimeZoneId,_tmpValid,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpScore,_tmpDispCode,_tmpDate,_tmpUploaded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as the other one-shot queries: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<Odi> getFlow(final String userId, final String startOfDayStr) {
    final String _sql = "SELECT * FROM odi WHERE userId = ? AND date = ?";
    // This query is acquired once per Flow and reused by every run of call(), so it cannot be
    // released in a per-run finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (startOfDayStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startOfDayStr);
    }
    // The table array tells Room which table changes rerun the query; here only `odi`. false means
    // call() does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"odi"}, new Callable<Odi>() {
      @Override
      public Odi call() {
        // call() runs on Room's query dispatcher for each emission and reads through the same
        // bound statement every time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfOdTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "odTimes");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfOdi = CursorUtil.getColumnIndexOrThrow(_cursor, "odi");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDispCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dispCode");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final Odi _result;
          // The same empty-result rule as the one-shot query applies: no row gives a null emission
          // rather than an error.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpOdTimes;
            _tmpOdTimes = _cursor.getInt(_cursorIndexOfOdTimes);
            final long _tmpCost;
            _tmpCost = _cursor.getLong(_cursorIndexOfCost);
            final float _tmpOdi;
            _tmpOdi = _cursor.getFloat(_cursorIndexOfOdi);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final int _tmpValid;
            _tmpValid = _cursor.getInt(_cursorIndexOfValid);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpDispCode;
            _tmpDispCode = _cursor.getInt(_cursorIndexOfDispCode);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            _result = new Odi(_tmpUserId,_tmpUtcTimestamp,_tmpOdTimes,_tmpCost,_tmpOdi,_tmpDeviceSource,_tmpTimeZoneId,_tmpValid,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpScore,_tmpDispCode,_tmpDate,_tmpUploaded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must outlive it because the
          // next invalidation runs the same object again.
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
  public Flow<List<Odi>> getShouldUploadFlow(final String userId) {
    final String _sql = "SELECT * FROM odi WHERE userId = ? AND uploaded = 0";
    // One slot only, userId. The uploaded = 0 filter is part of the SQL text, not a bound
    // argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Watches the `odi` table like the other Flows, so writes for any user trigger a new run,
    // including writes for users other than this one.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"odi"}, new Callable<List<Odi>>() {
      @Override
      public List<Odi> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfOdTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "odTimes");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfOdi = CursorUtil.getColumnIndexOrThrow(_cursor, "odi");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDispCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dispCode");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // Each emission builds a fresh list. An empty list, not null, means nothing is waiting
          // for upload.
          final List<Odi> _result = new ArrayList<Odi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Odi _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpOdTimes;
            _tmpOdTimes = _cursor.getInt(_cursorIndexOfOdTimes);
            final long _tmpCost;
            _tmpCost = _cursor.getLong(_cursorIndexOfCost);
            final float _tmpOdi;
            _tmpOdi = _cursor.getFloat(_cursorIndexOfOdi);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final int _tmpValid;
            _tmpValid = _cursor.getInt(_cursorIndexOfValid);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpDispCode;
            _tmpDispCode = _cursor.getInt(_cursorIndexOfDispCode);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            _item = new Odi(_tmpUserId,_tmpUtcTimestamp,_tmpOdTimes,_tmpCost,_tmpOdi,_tmpDeviceSource,_tmpTimeZoneId,_tmpValid,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpScore,_tmpDispCode,_tmpDate,_tmpUploaded);
            // Rows appear in SQLite's return order. The SQL has no ORDER BY, so the order may
            // differ between emissions.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Same lifetime rule as getFlow: the pooled statement is released only when this Callable
        // is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Odi> getValidFlow(final String userId, final String startOfDayStr) {
    // The parentheses keep the OR inside the other conditions. Without them, AND binds more
    // tightly than OR, so a row of any user or date with valid = 2 would also match.
    final String _sql = "SELECT * FROM odi WHERE userId = ? AND date = ? AND (valid = 1 OR valid = 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (startOfDayStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startOfDayStr);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"odi"}, new Callable<Odi>() {
      @Override
      public Odi call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfOdTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "odTimes");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfOdi = CursorUtil.getColumnIndexOrThrow(_cursor, "odi");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDispCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dispCode");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final Odi _result;
          // A result with no rows, including a row filtered out by valid, produces a null emission
          // here.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpOdTimes;
            _tmpOdTimes = _cursor.getInt(_cursorIndexOfOdTimes);
            final long _tmpCost;
            _tmpCost = _cursor.getLong(_cursorIndexOfCost);
            final float _tmpOdi;
            _tmpOdi = _cursor.getFloat(_cursorIndexOfOdi);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final int _tmpValid;
            _tmpValid = _cursor.getInt(_cursorIndexOfValid);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpDispCode;
            _tmpDispCode = _cursor.getInt(_cursorIndexOfDispCode);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            _result = new Odi(_tmpUserId,_tmpUtcTimestamp,_tmpOdTimes,_tmpCost,_tmpOdi,_tmpDeviceSource,_tmpTimeZoneId,_tmpValid,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpScore,_tmpDispCode,_tmpDate,_tmpUploaded);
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
        // Returns the pooled statement when this Callable is finalized, as in the other Flows.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Boolean> getIfRawExistsFlow(final String userId) {
    // EXISTS returns a single row holding 1 or 0 and can stop at the first matching row, so the
    // check does not read all of the user's rows.
    final String _sql = "SELECT EXISTS (SELECT * FROM odi WHERE userId = ?)";
    // One slot for userId. A null userId binds NULL, which matches no row, so the result is false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"odi"}, new Callable<Boolean>() {
      @Override
      public Boolean call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The result has one unnamed expression column, so it is read by its position 0 instead
          // of by name.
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
              // A stored 1 maps to true and 0 maps to false.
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
        // Releases the pooled statement on finalization, like the other Flows.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Odi>> getListFow(final String userId, final String startTime,
      final String endTime) {
    final String _sql = "SELECT * FROM odi WHERE userId = ? AND date BETWEEN ? AND ?";
    // Three slots bound once in placeholder order: userId, startTime, endTime. They are reused by
    // every run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 3;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }
    // Every run returns a new list, so a list received earlier is not changed by later emissions.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"odi"}, new Callable<List<Odi>>() {
      @Override
      public List<Odi> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUtcTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "utcTimestamp");
          final int _cursorIndexOfOdTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "odTimes");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfOdi = CursorUtil.getColumnIndexOrThrow(_cursor, "odi");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfValid = CursorUtil.getColumnIndexOrThrow(_cursor, "valid");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfDispCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dispCode");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          // The list is sized from the row count of this run only; each emission counts again.
          final List<Odi> _result = new ArrayList<Odi>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Odi _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUtcTimestamp;
            _tmpUtcTimestamp = _cursor.getLong(_cursorIndexOfUtcTimestamp);
            final int _tmpOdTimes;
            _tmpOdTimes = _cursor.getInt(_cursorIndexOfOdTimes);
            final long _tmpCost;
            _tmpCost = _cursor.getLong(_cursorIndexOfCost);
            final float _tmpOdi;
            _tmpOdi = _cursor.getFloat(_cursorIndexOfOdi);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            final int _tmpValid;
            _tmpValid = _cursor.getInt(_cursorIndexOfValid);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSn;
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpDispCode;
            _tmpDispCode = _cursor.getInt(_cursorIndexOfDispCode);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final boolean _tmpUploaded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp != 0;
            _item = new Odi(_tmpUserId,_tmpUtcTimestamp,_tmpOdTimes,_tmpCost,_tmpOdi,_tmpDeviceSource,_tmpTimeZoneId,_tmpValid,_tmpDeviceId,_tmpSn,_tmpVersion,_tmpScore,_tmpDispCode,_tmpDate,_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement remains bound for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The three-slot pooled statement is returned only when this Callable is finalized.
        _statement.release();
      }
    });
  }
}
