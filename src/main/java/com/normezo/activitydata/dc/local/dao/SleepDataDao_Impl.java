package com.normezo.activitydata.dc.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.activitydata.dc.local.convert.DataTypeConvert;
import com.normezo.activitydata.dc.local.convert.SleepSummaryConvert;
import com.normezo.activitydata.dc.local.entity.SleepDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for SleepDataEntity rows, in the shape of the other generated DAOs of this database.
 */
public final class SleepDataDao_Impl implements SleepDataDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SleepDataEntity> __insertionAdapterOfSleepDataEntity;

    public final DataTypeConvert __dataTypeConvert = new DataTypeConvert();

    public final SleepSummaryConvert __sleepSummaryConvert = new SleepSummaryConvert();

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public SleepDataDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSleepDataEntity = new EntityInsertionAdapter<SleepDataEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SleepDataEntity` (`uid`,`date`,`type`,`summary`,`has_main`,`has_nap`,`selected`,`source`,`processed`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SleepDataEntity value) {
                bindStringOrNull(stmt, 1, value.getUserId());
                bindStringOrNull(stmt, 2, value.getDate());
                bindStringOrNull(stmt, 3, __dataTypeConvert.toDataTypeStr(value.getType()));
                bindStringOrNull(stmt, 4, __sleepSummaryConvert.toSleepJson(value.getSummary()));
                stmt.bindLong(5, value.getHasMainSleep() ? 1 : 0);
                stmt.bindLong(6, value.getHasNapSleep() ? 1 : 0);
                stmt.bindLong(7, value.getSelected() ? 1 : 0);
                stmt.bindLong(8, value.getSource());
                stmt.bindLong(9, value.getProcessed() ? 1 : 0);
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM SleepDataEntity";
            }
        };
    }

    static void bindStringOrNull(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long[] insert(final List<SleepDataEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long[] _result = __insertionAdapterOfSleepDataEntity.insertAndReturnIdsArray(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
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

    private RoomSQLiteQuery statementOf(String _sql, String... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                _statement.bindNull(i + 1);
            } else {
                _statement.bindString(i + 1, args[i]);
            }
        }
        return _statement;
    }

    /** Reads every row of the cursor; the caller closes it. */
    private List<SleepDataEntity> readAll(Cursor _cursor) {
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
        final int _cursorIndexOfHasMainSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "has_main");
        final int _cursorIndexOfHasNapSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "has_nap");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "processed");
        final List<SleepDataEntity> _result = new ArrayList<SleepDataEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new SleepDataEntity(
                    _cursor.getString(_cursorIndexOfUserId),
                    _cursor.getString(_cursorIndexOfDate),
                    __dataTypeConvert.getDataType(_cursor.getString(_cursorIndexOfType)),
                    __sleepSummaryConvert.toSleep(_cursor.getString(_cursorIndexOfSummary)),
                    _cursor.getInt(_cursorIndexOfHasMainSleep) != 0,
                    _cursor.getInt(_cursorIndexOfHasNapSleep) != 0,
                    _cursor.getInt(_cursorIndexOfSelected) != 0,
                    _cursor.getInt(_cursorIndexOfSource),
                    _cursor.getInt(_cursorIndexOfProcessed) != 0));
        }
        return _result;
    }

    private List<SleepDataEntity> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readAll(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private Flow<List<SleepDataEntity>> queryFlow(final RoomSQLiteQuery _statement) {
        return CoroutinesRoom.createFlow(__db, false, new String[]{"SleepDataEntity"}, new Callable<List<SleepDataEntity>>() {
            @Override
            public List<SleepDataEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<SleepDataEntity> findDaySleepEntities(final String userId, final String date) {
        return query(statementOf("select * from SleepDataEntity where uid=? and date=?", userId, date));
    }

    @Override
    public Flow<List<SleepDataEntity>> findDaySleepEntitiesFlow(final String userId, final String date) {
        return queryFlow(statementOf("select * from SleepDataEntity where uid=? and date=?", userId, date));
    }

    @Override
    public SleepDataEntity findLatestSleep(final String userId) {
        final List<SleepDataEntity> _list = query(statementOf("select * from SleepDataEntity where uid=? order by date desc limit 1", userId));
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<SleepDataEntity> getSleepInfoByRange(final String userId, final String from, final String to) {
        return query(statementOf("select * from SleepDataEntity where uid=? and date between ? and ? order by date desc", userId, from, to));
    }

    @Override
    public Flow<List<SleepDataEntity>> getSleepInfoByRangeFlow(final String userId, final String from, final String to) {
        return queryFlow(statementOf("select * from SleepDataEntity where uid=? and date between ? and ? order by date desc", userId, from, to));
    }
}
