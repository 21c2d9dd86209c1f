/*
 * Stores and reads rows of the PAIDataVo table through one Room database, mapping each row to a
 * PaiDataVo with 31 columns in a fixed order. Writes go through a single insertion adapter, and
 * each list is written inside one transaction. Reads come in three shapes: a LiveData that
 * re-queries when the table changes, a suspending query filtered on the upload flag, and two
 * blocking queries, one for all rows by descending date and one for an inclusive date range. Every
 * read looks up column indexes by name once, then walks the cursor and builds one PaiDataVo per
 * row, so row order is whatever the SQL gives. The insert's column list, its bind positions and
 * the constructor argument order in the reads all follow the same sequence and must change
 * together.
 */
package com.normezo.pai.db.userpai;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import unnamed.PaiDataVo;

public final class PaiUserDao_Impl implements PaiUserDao {
  /**
   * Database that every method queries and the insertion adapter writes to; the LiveData read
   * registers with its invalidation tracker, so writes to PAIDataVo on this database wake that
   * query again.
   */
  public final RoomDatabase __db;

  /**
   * Holds one INSERT statement for PAIDataVo that is bound again for each entity, so a list insert
   * reuses it instead of preparing the SQL once per row.
   */
  public final EntityInsertionAdapter<PaiDataVo> __insertionAdapterOfPAIDataVo;

  public PaiUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built against the same database as the reads so it shares their connection and transaction
    // state; insertOrUpdateUserPai is its only user in this class.
    this.__insertionAdapterOfPAIDataVo = new EntityInsertionAdapter<PaiDataVo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing primary key or unique value
        // is deleted and the new one written, so saving the same record twice updates it rather
        // than failing. The 31 placeholders map one-to-one to the columns in this list, and bind
        // fills them by position 1 to 31, so moving a column here without moving its bind would
        // store values in the wrong columns.
        return "INSERT OR REPLACE INTO `PAIDataVo` (`date`,`activityScore`,`nextActivityScore`,`lp`,`mp`,`hp`,`lm`,`mm`,`hm`,`dp`,`tp`,`age`,`gd`,`lhr`,`mhr`,`hhr`,`restHr`,`maxHr`,`timestamp`,`time`,`timeZone`,`index`,`version`,`uploadTimestamp`,`deviceSource`,`deviceId`,`sn`,`userId`,`eventType`,`subType`,`isUpload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaiDataVo value) {
        // Each String field is checked first because bindString rejects a null value; bindNull
        // stores SQL NULL, which getString in the reads turns back into a null String.
        if (value.date == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.date);
        }
        if (value.activityScore == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.activityScore);
        }
        if (value.nextActivityScore == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nextActivityScore);
        }
        // Float fields go in with bindDouble, which widens them exactly, and the reads narrow them
        // back with getFloat to the same value: 0.1f is stored as 0.10000000149011612 and returned
        // as 0.1f.
        stmt.bindDouble(4, value.lp);
        stmt.bindDouble(5, value.mp);
        stmt.bindDouble(6, value.hp);
        // Whole-number fields are bound with no null check, so a zero value is stored as 0, never
        // as NULL.
        stmt.bindLong(7, value.lm);
        stmt.bindLong(8, value.mm);
        stmt.bindLong(9, value.hm);
        stmt.bindDouble(10, value.dp);
        stmt.bindDouble(11, value.tp);
        stmt.bindLong(12, value.age);
        stmt.bindLong(13, value.gd);
        stmt.bindLong(14, value.lhr);
        stmt.bindLong(15, value.mhr);
        stmt.bindLong(16, value.hhr);
        stmt.bindLong(17, value.restHr);
        stmt.bindLong(18, value.maxHr);
        // timestamp, time, timeZone and uploadTimestamp are the columns the reads fetch with
        // getLong, so they keep their full 64-bit range on the way back.
        stmt.bindLong(19, value.timestamp);
        stmt.bindLong(20, value.time);
        stmt.bindLong(21, value.timeZone);
        stmt.bindLong(22, value.index);
        stmt.bindLong(23, value.version);
        stmt.bindLong(24, value.uploadTimestamp);
        stmt.bindLong(25, value.deviceSource);
        if (value.deviceId == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.deviceId);
        }
        if (value.sn == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.sn);
        }
        if (value.userId == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.userId);
        }
        if (value.eventType == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.eventType);
        }
        if (value.subType == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.subType);
        }
        // SQLite has no boolean type, so isUpload is stored as the integer 1 for true and 0 for
        // false; getAllUploadPaiList binds its argument the same way so that its equality filter
        // matches these values.
        final int _tmp;
        _tmp = value.isUpload ? 1 : 0;
        stmt.bindLong(31, _tmp);
      }
    };
  }

  /**
   * Suspends the caller instead of blocking it. CoroutinesRoom.execute runs the callable off the
   * caller's thread and resumes the continuation with Unit once the whole list is written, or with
   * the thrown exception if it is not. Per Kotlin's convention, the returned Object is either the
   * result or the suspension marker.
   */
  @Override
  public Object insertOrUpdateUserPai(final List<PaiDataVo> paiDataVo,
      final Continuation<? super Unit> continuation) {
    // true asks Room to run the callable on its transaction dispatcher, so the explicit
    // transaction below stays on one connection.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The explicit transaction makes the list all-or-nothing. If any row's insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // written. An empty list commits a transaction that changes nothing.
        __db.beginTransaction();
        try {
          // Writes the rows in list order through the shared statement; if two entries in one list
          // clash on a key, only the later one remains, because REPLACE overwrites the earlier
          // row.
          __insertionAdapterOfPAIDataVo.insert(paiDataVo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on every path and closes the transaction opened above; it commits only if
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns at once with a LiveData whose value is filled in later. Room runs the query while the
   * LiveData is observed and runs it again each time the invalidation tracker reports a change to
   * PAIDataVo, such as an insert through insertOrUpdateUserPai.
   */
  @Override
  public LiveData<List<PaiDataVo>> getUserAllPaiData() {
    // The date column holds text bound with bindString, so rows are ordered by string comparison,
    // not by any parsed time: in descending order "B2" comes before "B10" because '2' sorts after
    // '1'.
    final String _sql = "select * from PAIDataVo order by date desc";
    // The statement takes no arguments and lives as long as the LiveData, because the callable
    // reruns it on every change; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the tracker which table to watch, and false means each rerun is a
    // plain read with no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PAIDataVo"}, false, new Callable<List<PaiDataVo>>() {
      @Override
      public List<PaiDataVo> call() {
        // Each rerun opens a fresh cursor, and the finally closes it, so a failure partway through
        // the loop does not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by column name once per query rather than assumed from position, so
          // the column order that select * returns does not matter. A missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException, and the whole read fails.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "activityScore");
          final int _cursorIndexOfNextActivityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nextActivityScore");
          final int _cursorIndexOfLp = CursorUtil.getColumnIndexOrThrow(_cursor, "lp");
          final int _cursorIndexOfMp = CursorUtil.getColumnIndexOrThrow(_cursor, "mp");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfLm = CursorUtil.getColumnIndexOrThrow(_cursor, "lm");
          final int _cursorIndexOfMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mm");
          final int _cursorIndexOfHm = CursorUtil.getColumnIndexOrThrow(_cursor, "hm");
          final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndexOrThrow(_cursor, "tp");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGd = CursorUtil.getColumnIndexOrThrow(_cursor, "gd");
          final int _cursorIndexOfLhr = CursorUtil.getColumnIndexOrThrow(_cursor, "lhr");
          final int _cursorIndexOfMhr = CursorUtil.getColumnIndexOrThrow(_cursor, "mhr");
          final int _cursorIndexOfHhr = CursorUtil.getColumnIndexOrThrow(_cursor, "hhr");
          final int _cursorIndexOfRestHr = CursorUtil.getColumnIndexOrThrow(_cursor, "restHr");
          final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHr");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUploadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTimestamp");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          // The list is sized from the row count up front; an empty table gives an empty list,
          // never null.
          final List<PaiDataVo> _result = new ArrayList<PaiDataVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaiDataVo _item;
            final String _tmpDate;
            // getString returns null for a NULL column, so nullable text fields come back exactly
            // as bind wrote them.
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpActivityScore;
            _tmpActivityScore = _cursor.getString(_cursorIndexOfActivityScore);
            final String _tmpNextActivityScore;
            _tmpNextActivityScore = _cursor.getString(_cursorIndexOfNextActivityScore);
            final float _tmpLp;
            _tmpLp = _cursor.getFloat(_cursorIndexOfLp);
            final float _tmpMp;
            _tmpMp = _cursor.getFloat(_cursorIndexOfMp);
            final float _tmpHp;
            _tmpHp = _cursor.getFloat(_cursorIndexOfHp);
            final int _tmpLm;
            _tmpLm = _cursor.getInt(_cursorIndexOfLm);
            final int _tmpMm;
            _tmpMm = _cursor.getInt(_cursorIndexOfMm);
            final int _tmpHm;
            _tmpHm = _cursor.getInt(_cursorIndexOfHm);
            final float _tmpDp;
            _tmpDp = _cursor.getFloat(_cursorIndexOfDp);
            final float _tmpTp;
            _tmpTp = _cursor.getFloat(_cursorIndexOfTp);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final int _tmpGd;
            _tmpGd = _cursor.getInt(_cursorIndexOfGd);
            final int _tmpLhr;
            _tmpLhr = _cursor.getInt(_cursorIndexOfLhr);
            final int _tmpMhr;
            _tmpMhr = _cursor.getInt(_cursorIndexOfMhr);
            final int _tmpHhr;
            _tmpHhr = _cursor.getInt(_cursorIndexOfHhr);
            final int _tmpRestHr;
            _tmpRestHr = _cursor.getInt(_cursorIndexOfRestHr);
            final int _tmpMaxHr;
            _tmpMaxHr = _cursor.getInt(_cursorIndexOfMaxHr);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpTimeZone;
            _tmpTimeZone = _cursor.getLong(_cursorIndexOfTimeZone);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final long _tmpUploadTimestamp;
            _tmpUploadTimestamp = _cursor.getLong(_cursorIndexOfUploadTimestamp);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final boolean _tmpIsUpload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
            // Any nonzero integer reads as true, so 1, or any other nonzero value in the column,
            // counts as uploaded.
            _tmpIsUpload = _tmp != 0;
            // The arguments follow the same order as the insert column list; the value read from
            // the sn column goes in as the 27th argument and isUpload as the 31st and last.
            _item = new PaiDataVo(_tmpDate,_tmpActivityScore,_tmpNextActivityScore,_tmpLp,_tmpMp,_tmpHp,_tmpLm,_tmpMm,_tmpHm,_tmpDp,_tmpTp,_tmpAge,_tmpGd,_tmpLhr,_tmpMhr,_tmpHhr,_tmpRestHr,_tmpMaxHr,_tmpTimestamp,_tmpTime,_tmpTimeZone,_tmpIndex,_tmpVersion,_tmpUploadTimestamp,_tmpDeviceSource,_tmpDeviceId,_tmpSerialNumber,_tmpUserId,_tmpEventType,_tmpSubType,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must outlive this run because the next
          // invalidation runs it again.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement when the callable is finalized, which can happen only after
        // nothing references the LiveData any more; after release the statement must not be bound
        // or run again.
        _statement.release();
      }
    });
  }

  /**
   * Suspending read of every row whose upload flag equals the argument. The SQL has no ORDER BY,
   * so row order is not defined. The argument is bound before execute, so the callable only runs
   * the query.
   */
  @Override
  public Object getAllUploadPaiList(final boolean isUpload,
      final Continuation<? super List<PaiDataVo>> continuation) {
    final String _sql = "select * from PAIDataVo where isUpload = ?";
    // The 1 reserves one argument slot, filled just below at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true binds 1 and false binds 0, matching how bind stores isUpload, so false selects rows
    // saved with isUpload false.
    _tmp = isUpload ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // false means no explicit transaction; Room runs the callable off the caller's thread and
    // resumes the continuation with the finished list.
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaiDataVo>>() {
      @Override
      public List<PaiDataVo> call() {
        // The cursor is opened inside the callable, so the query runs on Room's thread, not the
        // caller's.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfActivityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "activityScore");
          final int _cursorIndexOfNextActivityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nextActivityScore");
          final int _cursorIndexOfLp = CursorUtil.getColumnIndexOrThrow(_cursor, "lp");
          final int _cursorIndexOfMp = CursorUtil.getColumnIndexOrThrow(_cursor, "mp");
          final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
          final int _cursorIndexOfLm = CursorUtil.getColumnIndexOrThrow(_cursor, "lm");
          final int _cursorIndexOfMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mm");
          final int _cursorIndexOfHm = CursorUtil.getColumnIndexOrThrow(_cursor, "hm");
          final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndexOrThrow(_cursor, "tp");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGd = CursorUtil.getColumnIndexOrThrow(_cursor, "gd");
          final int _cursorIndexOfLhr = CursorUtil.getColumnIndexOrThrow(_cursor, "lhr");
          final int _cursorIndexOfMhr = CursorUtil.getColumnIndexOrThrow(_cursor, "mhr");
          final int _cursorIndexOfHhr = CursorUtil.getColumnIndexOrThrow(_cursor, "hhr");
          final int _cursorIndexOfRestHr = CursorUtil.getColumnIndexOrThrow(_cursor, "restHr");
          final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHr");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUploadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTimestamp");
          final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
          // Mapping is the same as in getUserAllPaiData; no matching row gives an empty list.
          final List<PaiDataVo> _result = new ArrayList<PaiDataVo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaiDataVo _item;
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final String _tmpActivityScore;
            _tmpActivityScore = _cursor.getString(_cursorIndexOfActivityScore);
            final String _tmpNextActivityScore;
            _tmpNextActivityScore = _cursor.getString(_cursorIndexOfNextActivityScore);
            final float _tmpLp;
            _tmpLp = _cursor.getFloat(_cursorIndexOfLp);
            final float _tmpMp;
            _tmpMp = _cursor.getFloat(_cursorIndexOfMp);
            final float _tmpHp;
            _tmpHp = _cursor.getFloat(_cursorIndexOfHp);
            final int _tmpLm;
            _tmpLm = _cursor.getInt(_cursorIndexOfLm);
            final int _tmpMm;
            _tmpMm = _cursor.getInt(_cursorIndexOfMm);
            final int _tmpHm;
            _tmpHm = _cursor.getInt(_cursorIndexOfHm);
            final float _tmpDp;
            _tmpDp = _cursor.getFloat(_cursorIndexOfDp);
            final float _tmpTp;
            _tmpTp = _cursor.getFloat(_cursorIndexOfTp);
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final int _tmpGd;
            _tmpGd = _cursor.getInt(_cursorIndexOfGd);
            final int _tmpLhr;
            _tmpLhr = _cursor.getInt(_cursorIndexOfLhr);
            final int _tmpMhr;
            _tmpMhr = _cursor.getInt(_cursorIndexOfMhr);
            final int _tmpHhr;
            _tmpHhr = _cursor.getInt(_cursorIndexOfHhr);
            final int _tmpRestHr;
            _tmpRestHr = _cursor.getInt(_cursorIndexOfRestHr);
            final int _tmpMaxHr;
            _tmpMaxHr = _cursor.getInt(_cursorIndexOfMaxHr);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final long _tmpTimeZone;
            _tmpTimeZone = _cursor.getLong(_cursorIndexOfTimeZone);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final long _tmpUploadTimestamp;
            _tmpUploadTimestamp = _cursor.getLong(_cursorIndexOfUploadTimestamp);
            final int _tmpDeviceSource;
            _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpSerialNumber;
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final boolean _tmpIsUpload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpload);
            // Because the filter compares isUpload to 1 or 0, every row returned here holds the
            // same flag value as the argument.
            _tmpIsUpload = _tmp_1 != 0;
            _item = new PaiDataVo(_tmpDate,_tmpActivityScore,_tmpNextActivityScore,_tmpLp,_tmpMp,_tmpHp,_tmpLm,_tmpMm,_tmpHm,_tmpDp,_tmpTp,_tmpAge,_tmpGd,_tmpLhr,_tmpMhr,_tmpHhr,_tmpRestHr,_tmpMaxHr,_tmpTimestamp,_tmpTime,_tmpTimeZone,_tmpIndex,_tmpVersion,_tmpUploadTimestamp,_tmpDeviceSource,_tmpDeviceId,_tmpSerialNumber,_tmpUserId,_tmpEventType,_tmpSubType,_tmpIsUpload);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Unlike the LiveData read, this statement runs once, so it is released together with
          // the cursor right after that single run, even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Blocking counterpart of getUserAllPaiData, with the same SQL and the same text-based
   * descending date order, but it runs on the calling thread and returns the list directly. Room
   * rejects such queries on the main thread unless the database was built to allow them.
   */
  @Override
  public List<PaiDataVo> getUserAllPaiList() {
    final String _sql = "select * from PAIDataVo order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws IllegalStateException here if this blocking call is reached from a coroutine
    // context belonging to a suspending transaction while off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfActivityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "activityScore");
      final int _cursorIndexOfNextActivityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nextActivityScore");
      final int _cursorIndexOfLp = CursorUtil.getColumnIndexOrThrow(_cursor, "lp");
      final int _cursorIndexOfMp = CursorUtil.getColumnIndexOrThrow(_cursor, "mp");
      final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
      final int _cursorIndexOfLm = CursorUtil.getColumnIndexOrThrow(_cursor, "lm");
      final int _cursorIndexOfMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mm");
      final int _cursorIndexOfHm = CursorUtil.getColumnIndexOrThrow(_cursor, "hm");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfTp = CursorUtil.getColumnIndexOrThrow(_cursor, "tp");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfGd = CursorUtil.getColumnIndexOrThrow(_cursor, "gd");
      final int _cursorIndexOfLhr = CursorUtil.getColumnIndexOrThrow(_cursor, "lhr");
      final int _cursorIndexOfMhr = CursorUtil.getColumnIndexOrThrow(_cursor, "mhr");
      final int _cursorIndexOfHhr = CursorUtil.getColumnIndexOrThrow(_cursor, "hhr");
      final int _cursorIndexOfRestHr = CursorUtil.getColumnIndexOrThrow(_cursor, "restHr");
      final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHr");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUploadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTimestamp");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // Sized from the row count; an empty table yields an empty list.
      final List<PaiDataVo> _result = new ArrayList<PaiDataVo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaiDataVo _item;
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpActivityScore;
        _tmpActivityScore = _cursor.getString(_cursorIndexOfActivityScore);
        final String _tmpNextActivityScore;
        _tmpNextActivityScore = _cursor.getString(_cursorIndexOfNextActivityScore);
        final float _tmpLp;
        _tmpLp = _cursor.getFloat(_cursorIndexOfLp);
        final float _tmpMp;
        _tmpMp = _cursor.getFloat(_cursorIndexOfMp);
        final float _tmpHp;
        _tmpHp = _cursor.getFloat(_cursorIndexOfHp);
        final int _tmpLm;
        _tmpLm = _cursor.getInt(_cursorIndexOfLm);
        final int _tmpMm;
        _tmpMm = _cursor.getInt(_cursorIndexOfMm);
        final int _tmpHm;
        _tmpHm = _cursor.getInt(_cursorIndexOfHm);
        final float _tmpDp;
        _tmpDp = _cursor.getFloat(_cursorIndexOfDp);
        final float _tmpTp;
        _tmpTp = _cursor.getFloat(_cursorIndexOfTp);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final int _tmpGd;
        _tmpGd = _cursor.getInt(_cursorIndexOfGd);
        final int _tmpLhr;
        _tmpLhr = _cursor.getInt(_cursorIndexOfLhr);
        final int _tmpMhr;
        _tmpMhr = _cursor.getInt(_cursorIndexOfMhr);
        final int _tmpHhr;
        _tmpHhr = _cursor.getInt(_cursorIndexOfHhr);
        final int _tmpRestHr;
        _tmpRestHr = _cursor.getInt(_cursorIndexOfRestHr);
        final int _tmpMaxHr;
        _tmpMaxHr = _cursor.getInt(_cursorIndexOfMaxHr);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpTimeZone;
        _tmpTimeZone = _cursor.getLong(_cursorIndexOfTimeZone);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final long _tmpUploadTimestamp;
        _tmpUploadTimestamp = _cursor.getLong(_cursorIndexOfUploadTimestamp);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        // Nonzero reads as true, the inverse of the 1/0 written by bind.
        _tmpIsUpload = _tmp != 0;
        _item = new PaiDataVo(_tmpDate,_tmpActivityScore,_tmpNextActivityScore,_tmpLp,_tmpMp,_tmpHp,_tmpLm,_tmpMm,_tmpHm,_tmpDp,_tmpTp,_tmpAge,_tmpGd,_tmpLhr,_tmpMhr,_tmpHhr,_tmpRestHr,_tmpMaxHr,_tmpTimestamp,_tmpTime,_tmpTimeZone,_tmpIndex,_tmpVersion,_tmpUploadTimestamp,_tmpDeviceSource,_tmpDeviceId,_tmpSerialNumber,_tmpUserId,_tmpEventType,_tmpSubType,_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both steps happen
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of the rows whose date text lies between start and end, both ends included. The
   * SQL has no ORDER BY, so row order is not defined.
   */
  @Override
  public List<PaiDataVo> getUserPaiDataBetween(final String start, final String end) {
    // Bounds compare as text, not as times: with start "B" and end "D", rows dated "B", "C9" and
    // "D" match, but "D1" does not, because "D1" sorts after "D". If start sorts after end,
    // nothing matches.
    final String _sql = "select * from PAIDataVo where date >= ? and date <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound is stored as SQL NULL, and a comparison with NULL is never true, so a null
    // start or end returns an empty list rather than an open range.
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    // end fills the second placeholder, the upper bound; swapping the arguments empties the result
    // whenever start sorts after end.
    _argIndex = 2;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    // Same guard as in getUserAllPaiList: Room throws if this is reached from a suspending
    // transaction's context on another thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfActivityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "activityScore");
      final int _cursorIndexOfNextActivityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nextActivityScore");
      final int _cursorIndexOfLp = CursorUtil.getColumnIndexOrThrow(_cursor, "lp");
      final int _cursorIndexOfMp = CursorUtil.getColumnIndexOrThrow(_cursor, "mp");
      final int _cursorIndexOfHp = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
      final int _cursorIndexOfLm = CursorUtil.getColumnIndexOrThrow(_cursor, "lm");
      final int _cursorIndexOfMm = CursorUtil.getColumnIndexOrThrow(_cursor, "mm");
      final int _cursorIndexOfHm = CursorUtil.getColumnIndexOrThrow(_cursor, "hm");
      final int _cursorIndexOfDp = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
      final int _cursorIndexOfTp = CursorUtil.getColumnIndexOrThrow(_cursor, "tp");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfGd = CursorUtil.getColumnIndexOrThrow(_cursor, "gd");
      final int _cursorIndexOfLhr = CursorUtil.getColumnIndexOrThrow(_cursor, "lhr");
      final int _cursorIndexOfMhr = CursorUtil.getColumnIndexOrThrow(_cursor, "mhr");
      final int _cursorIndexOfHhr = CursorUtil.getColumnIndexOrThrow(_cursor, "hhr");
      final int _cursorIndexOfRestHr = CursorUtil.getColumnIndexOrThrow(_cursor, "restHr");
      final int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHr");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfUploadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTimestamp");
      final int _cursorIndexOfDeviceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSource");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
      final int _cursorIndexOfIsUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpload");
      // Sized from the matched row count; no match gives an empty list rather than null.
      final List<PaiDataVo> _result = new ArrayList<PaiDataVo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaiDataVo _item;
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpActivityScore;
        _tmpActivityScore = _cursor.getString(_cursorIndexOfActivityScore);
        final String _tmpNextActivityScore;
        _tmpNextActivityScore = _cursor.getString(_cursorIndexOfNextActivityScore);
        final float _tmpLp;
        _tmpLp = _cursor.getFloat(_cursorIndexOfLp);
        final float _tmpMp;
        _tmpMp = _cursor.getFloat(_cursorIndexOfMp);
        final float _tmpHp;
        _tmpHp = _cursor.getFloat(_cursorIndexOfHp);
        final int _tmpLm;
        _tmpLm = _cursor.getInt(_cursorIndexOfLm);
        final int _tmpMm;
        _tmpMm = _cursor.getInt(_cursorIndexOfMm);
        final int _tmpHm;
        _tmpHm = _cursor.getInt(_cursorIndexOfHm);
        final float _tmpDp;
        _tmpDp = _cursor.getFloat(_cursorIndexOfDp);
        final float _tmpTp;
        _tmpTp = _cursor.getFloat(_cursorIndexOfTp);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final int _tmpGd;
        _tmpGd = _cursor.getInt(_cursorIndexOfGd);
        final int _tmpLhr;
        _tmpLhr = _cursor.getInt(_cursorIndexOfLhr);
        final int _tmpMhr;
        _tmpMhr = _cursor.getInt(_cursorIndexOfMhr);
        final int _tmpHhr;
        _tmpHhr = _cursor.getInt(_cursorIndexOfHhr);
        final int _tmpRestHr;
        _tmpRestHr = _cursor.getInt(_cursorIndexOfRestHr);
        final int _tmpMaxHr;
        _tmpMaxHr = _cursor.getInt(_cursorIndexOfMaxHr);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpTimeZone;
        _tmpTimeZone = _cursor.getLong(_cursorIndexOfTimeZone);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        final long _tmpUploadTimestamp;
        _tmpUploadTimestamp = _cursor.getLong(_cursorIndexOfUploadTimestamp);
        final int _tmpDeviceSource;
        _tmpDeviceSource = _cursor.getInt(_cursorIndexOfDeviceSource);
        final String _tmpDeviceId;
        _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final String _tmpSubType;
        _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
        final boolean _tmpIsUpload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpload);
        _tmpIsUpload = _tmp != 0;
        // Built in the same argument order as every other read, so any change to PaiDataVo's
        // fields must be made in all four mappings and in bind together.
        _item = new PaiDataVo(_tmpDate,_tmpActivityScore,_tmpNextActivityScore,_tmpLp,_tmpMp,_tmpHp,_tmpLm,_tmpMm,_tmpHm,_tmpDp,_tmpTp,_tmpAge,_tmpGd,_tmpLhr,_tmpMhr,_tmpHhr,_tmpRestHr,_tmpMaxHr,_tmpTimestamp,_tmpTime,_tmpTimeZone,_tmpIndex,_tmpVersion,_tmpUploadTimestamp,_tmpDeviceSource,_tmpDeviceId,_tmpSerialNumber,_tmpUserId,_tmpEventType,_tmpSubType,_tmpIsUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both released on every path, so a failure while mapping a row
      // leaves neither open.
      _cursor.close();
      _statement.release();
    }
  }
}
