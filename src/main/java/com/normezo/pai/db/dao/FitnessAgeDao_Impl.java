/*
 * Implements FitnessAgeDao over a RoomDatabase. Writes go through a reusable insert adapter or a
 * shared delete statement inside a transaction, and reads map each cursor row into a FitnessAge.
 * Dates cross the boundary through one DayDateConverter: fromTimestamp turns a Date into stored
 * text for inserts and query bounds, and dateToTimestamp turns that text back into a Date.
 * queryAges returns LiveData that reruns whenever the invalidation tracker reports a change to
 * FitnessAge, while queryAllAges runs once on the calling thread.
 */
package com.normezo.pai.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.pai.db.DayDateConverter;
import com.normezo.pai.db.po.FitnessAge;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class FitnessAgeDao_Impl implements FitnessAgeDao {
    /**
     * Shared by every bind and every read in this class, so inserted dates and range bounds are
     * produced the same way.
     */
    public final DayDateConverter __dayDateConverter = new DayDateConverter();
    public final RoomDatabase __db;
    /**
     * Compiles the insert once and rebinds it for each entity in a list.
     */
    public final EntityInsertionAdapter<FitnessAge> __insertionAdapterOfFitnessAge;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllAges;

    public FitnessAgeDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFitnessAge = new EntityInsertionAdapter<FitnessAge>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, FitnessAge value) {
                // When the converter returns null, column 1 is bound as SQL NULL.
                String _tmp = FitnessAgeDao_Impl.this.__dayDateConverter.fromTimestamp(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // age and vo2max are bound as doubles but read back with getFloat in both queries
                // below.
                stmt.bindDouble(2, value.getAge());
                stmt.bindDouble(3, value.getVo2max());
                if (value.getSource() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSource());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 4 used in bind above.
                return "INSERT OR REPLACE INTO `FitnessAge` (`date`,`age`,`vo2max`,`source`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAllAges = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM FitnessAge";
            }
        };
    }

    @Override // com.normezo.pai.db.dao.FitnessAgeDao
    public void insertAges(List<FitnessAge> ages) {
        // Guards against being called from a suspending transaction, where this blocking call is
        // not allowed.
        this.__db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction, so if any row throws, setTransactionSuccessful
        // is skipped and none of the rows are kept.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFitnessAge.insert(ages);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.normezo.pai.db.dao.FitnessAgeDao
    public void deleteAllAges() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so the shared statement returns
        // to its pool even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllAges.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllAges.release(_stmt);
        }
    }

    @Override // com.normezo.pai.db.dao.FitnessAgeDao
    public LiveData<List<FitnessAge>> queryAges(Date startDate, Date endDate) {
        // Not released after running, because the LiveData reruns this bound statement on every
        // change. It is freed only when the Callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FitnessAge WHERE date >= ? AND date <= ? ORDER BY date", 2);
        String _tmp = this.__dayDateConverter.fromTimestamp(startDate);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        String _tmp2 = this.__dayDateConverter.fromTimestamp(endDate);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, _tmp2);
        }
        // Only FitnessAge is observed, and false means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"FitnessAge"}, false, new Callable<List<FitnessAge>>() {
            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<FitnessAge> call() throws ParseException {
                Cursor _cursor = DBUtil.query(FitnessAgeDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
                    int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
                    // getCount sizes the list exactly. An empty range yields an empty list, never
                    // null.
                    List<FitnessAge> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Columns are looked up by name, so the SELECT * column order does not
                        // matter, and getColumnIndexOrThrow fails at once if a column is absent.
                        _result.add(new FitnessAge(FitnessAgeDao_Impl.this.__dayDateConverter.dateToTimestamp(_cursor.getString(_cursorIndexOfDate)), _cursor.getFloat(_cursorIndexOfAge), _cursor.getFloat(_cursorIndexOfVo2max), _cursor.getString(_cursorIndexOfSource)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override // com.normezo.pai.db.dao.FitnessAgeDao
    public List<FitnessAge> queryAllAges() throws ParseException {
        // A blocking one-shot read with no bind arguments. The statement is released with the
        // cursor in finally, since nothing reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FitnessAge", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            int _cursorIndexOfVo2max = CursorUtil.getColumnIndexOrThrow(_cursor, "vo2max");
            int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            List<FitnessAge> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Same row mapping as queryAges: the date text goes back through the converter,
                // and source may be null.
                _result.add(new FitnessAge(this.__dayDateConverter.dateToTimestamp(_cursor.getString(_cursorIndexOfDate)), _cursor.getFloat(_cursorIndexOfAge), _cursor.getFloat(_cursorIndexOfVo2max), _cursor.getString(_cursorIndexOfSource)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
