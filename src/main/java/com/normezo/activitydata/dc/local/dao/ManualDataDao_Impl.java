package com.normezo.activitydata.dc.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.activitydata.dc.local.entity.ManualDataEntity;
import com.normezo.activitydata.dc.local.entity.ManualDataUpdateSynced;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for ManualDataEntity rows, in the shape of the other generated DAOs of this database.
 */
public final class ManualDataDao_Impl implements ManualDataDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ManualDataEntity> __insertionAdapterOfManualDataEntity;

    public final EntityDeletionOrUpdateAdapter<ManualDataUpdateSynced> __updateAdapterOfManualDataUpdateSyncedAsManualDataEntity;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public ManualDataDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfManualDataEntity = new EntityInsertionAdapter<ManualDataEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ManualDataEntity` (`uid`,`type`,`date`,`summary`,`synced`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ManualDataEntity value) {
                SleepDataDao_Impl.bindStringOrNull(stmt, 1, value.getUid());
                SleepDataDao_Impl.bindStringOrNull(stmt, 2, value.getType());
                SleepDataDao_Impl.bindStringOrNull(stmt, 3, value.getDate());
                SleepDataDao_Impl.bindStringOrNull(stmt, 4, value.getSummary());
                stmt.bindLong(5, value.getSynced() ? 1 : 0);
            }
        };
        this.__updateAdapterOfManualDataUpdateSyncedAsManualDataEntity = new EntityDeletionOrUpdateAdapter<ManualDataUpdateSynced>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ManualDataEntity` SET `uid` = ?,`date` = ?,`type` = ?,`synced` = ? WHERE `uid` = ? AND `date` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ManualDataUpdateSynced value) {
                SleepDataDao_Impl.bindStringOrNull(stmt, 1, value.getUid());
                SleepDataDao_Impl.bindStringOrNull(stmt, 2, value.getDate());
                SleepDataDao_Impl.bindStringOrNull(stmt, 3, value.getType());
                stmt.bindLong(4, value.getSynced() ? 1 : 0);
                SleepDataDao_Impl.bindStringOrNull(stmt, 5, value.getUid());
                SleepDataDao_Impl.bindStringOrNull(stmt, 6, value.getDate());
                SleepDataDao_Impl.bindStringOrNull(stmt, 7, value.getType());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ManualDataEntity";
            }
        };
    }

    @Override
    public long[] insert(final ManualDataEntity... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long[] _result = __insertionAdapterOfManualDataEntity.insertAndReturnIdsArray(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void setDataSynced(final ManualDataUpdateSynced... updates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfManualDataUpdateSyncedAsManualDataEntity.handleMultiple(updates);
            __db.setTransactionSuccessful();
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

    private List<ManualDataEntity> readAll(Cursor _cursor) {
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
        final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
        final List<ManualDataEntity> _result = new ArrayList<ManualDataEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new ManualDataEntity(
                    _cursor.getString(_cursorIndexOfUid),
                    _cursor.getString(_cursorIndexOfType),
                    _cursor.getString(_cursorIndexOfDate),
                    _cursor.getString(_cursorIndexOfSummary),
                    _cursor.getInt(_cursorIndexOfSynced) != 0));
        }
        return _result;
    }

    private List<ManualDataEntity> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readAll(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ManualDataEntity getData(final String userId, final String date) {
        final List<ManualDataEntity> _list = query(statementOf("select * from ManualDataEntity where uid=? and date=? limit 1", userId, date));
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<ManualDataEntity> getUploadData(final String userId) {
        return query(statementOf("select * from ManualDataEntity where uid=? and synced = 0 order by date asc", userId));
    }

    @Override
    public Flow<List<ManualDataEntity>> getDataByRangeFlow(final String userId, final String from, final String to) {
        final RoomSQLiteQuery _statement = statementOf("select * from ManualDataEntity where uid=? and date between ? and ? order by date desc", userId, from, to);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"ManualDataEntity"}, new Callable<List<ManualDataEntity>>() {
            @Override
            public List<ManualDataEntity> call() {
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
}
