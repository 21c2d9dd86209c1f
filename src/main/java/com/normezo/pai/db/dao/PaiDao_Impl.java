/*
 * Implements PaiDao over a RoomDatabase, mapping a Pai entity to seventeen columns of the Pai
 * table and back. insertPai binds every field through a reusable insert adapter inside a
 * transaction; the date becomes text via DayDateConverter, and as and nas are bound as NULL when
 * absent. queryPai binds the converted day and returns LiveData that reruns the lookup whenever
 * the invalidation tracker reports a change to Pai, yielding the first matching row or null.
 */
package com.normezo.pai.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.pai.db.DayDateConverter;
import com.normezo.pai.db.po.Pai;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.Callable;

public final class PaiDao_Impl implements PaiDao {
    /**
     * One converter serves both insert and query binding, so the day text that is written and the
     * day text searched for are produced the same way.
     */
    public final DayDateConverter __dayDateConverter = new DayDateConverter();
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Pai> __insertionAdapterOfPai;

    public PaiDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Compiled once per DAO and rebound for each insert. The bind indexes below follow the
        // column list in createQuery.
        this.__insertionAdapterOfPai = new EntityInsertionAdapter<Pai>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, Pai value) {
                String _tmp = PaiDao_Impl.this.__dayDateConverter.fromTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // The numeric fields are bound with bindLong and read back with getInt in
                // queryPai.
                stmt.bindLong(2, value.getLp());
                stmt.bindLong(3, value.getMp());
                stmt.bindLong(4, value.getHp());
                stmt.bindLong(5, value.getLm());
                stmt.bindLong(6, value.getMm());
                stmt.bindLong(7, value.getHm());
                stmt.bindLong(8, value.getDp());
                stmt.bindLong(9, value.getTp());
                // bindString rejects null, so the nullable as and nas fields bind an explicit NULL
                // instead.
                if (value.getAs() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAs());
                }
                if (value.getNas() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNas());
                }
                stmt.bindLong(12, value.getMaxHr());
                stmt.bindLong(13, value.getRhr());
                stmt.bindLong(14, value.getGender());
                stmt.bindLong(15, value.getHrLowLimit());
                stmt.bindLong(16, value.getHrMediumLimit());
                stmt.bindLong(17, value.getHrHighLimit());
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // On a uniqueness conflict, OR REPLACE removes the existing row and inserts this
                // one in its place.
                return "INSERT OR REPLACE INTO `Pai` (`date`,`lp`,`mp`,`hp`,`lm`,`mm`,`hm`,`dp`,`tp`,`as`,`nas`,`maxHr`,`rhr`,`gender`,`hrLowLimit`,`hrMediumLimit`,`hrHighLimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    @Override // com.normezo.pai.db.dao.PaiDao
    public void insertPai(Pai pai) {
        this.__db.assertNotSuspendingTransaction();
        // Each insert runs in its own transaction; if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPai.insert(pai);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.normezo.pai.db.dao.PaiDao
    public LiveData<Pai> queryPai(Date day) {
        // Kept bound for the life of the LiveData, which reruns it on each change. It is released
        // only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Pai WHERE date == ?", 1);
        String _tmp = this.__dayDateConverter.fromTimestamp(day);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Only the Pai table is observed, so writes to any other table do not rerun this lookup.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Pai"}, false, new Callable<Pai>() {
            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public Pai call() throws ParseException {
                Pai _result;
                Cursor _cursor = DBUtil.query(PaiDao_Impl.this.__db, _statement, false, null);
                try {
                    // Indexes are resolved by name on each run, so the table's column order need
                    // not match the constructor's argument order.
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfLowPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "lp");
                    int _cursorIndexOfMediumPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "mp");
                    int _cursorIndexOfHighPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "hp");
                    int _cursorIndexOfLowMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "lm");
                    int _cursorIndexOfMediumMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "mm");
                    int _cursorIndexOfHighMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "hm");
                    int _cursorIndexOfDailyPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "dp");
                    int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "tp");
                    int _cursorIndexOfAerobicScore = CursorUtil.getColumnIndexOrThrow(_cursor, "as");
                    int _cursorIndexOfNonAerobicScore = CursorUtil.getColumnIndexOrThrow(_cursor, "nas");
                    int _cursorIndexOfMaxHr = CursorUtil.getColumnIndexOrThrow(_cursor, "maxHr");
                    int _cursorIndexOfRhr = CursorUtil.getColumnIndexOrThrow(_cursor, "rhr");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    int _cursorIndexOfHrLowLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "hrLowLimit");
                    int _cursorIndexOfHrMediumLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "hrMediumLimit");
                    int _cursorIndexOfHrHighLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "hrHighLimit");
                    // Only the first row is read, so extra matches for the same day are ignored.
                    // With no match the result is null, which the LiveData passes on to its
                    // observers.
                    if (_cursor.moveToFirst()) {
                        _result = new Pai(PaiDao_Impl.this.__dayDateConverter.dateToTimestamp(_cursor.getString(_cursorIndexOfDate)), _cursor.getInt(_cursorIndexOfLowPoints), _cursor.getInt(_cursorIndexOfMediumPoints), _cursor.getInt(_cursorIndexOfHighPoints), _cursor.getInt(_cursorIndexOfLowMinutes), _cursor.getInt(_cursorIndexOfMediumMinutes), _cursor.getInt(_cursorIndexOfHighMinutes), _cursor.getInt(_cursorIndexOfDailyPoints), _cursor.getInt(_cursorIndexOfTotalPoints), _cursor.getString(_cursorIndexOfAerobicScore), _cursor.getString(_cursorIndexOfNonAerobicScore), _cursor.getInt(_cursorIndexOfMaxHr), _cursor.getInt(_cursorIndexOfRhr), _cursor.getInt(_cursorIndexOfGender), _cursor.getInt(_cursorIndexOfHrLowLimit), _cursor.getInt(_cursorIndexOfHrMediumLimit), _cursor.getInt(_cursorIndexOfHrHighLimit));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays bound for the next
                    // rerun.
                    _cursor.close();
                }
            }
        });
    }
}
