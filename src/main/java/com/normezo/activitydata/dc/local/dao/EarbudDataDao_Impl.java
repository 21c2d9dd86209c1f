package com.normezo.activitydata.dc.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.activitydata.dc.local.convert.DeviceInfoConvert;
import com.normezo.activitydata.dc.local.convert.HmSummaryConvert;
import com.normezo.activitydata.dc.local.entity.EarbudDataEntity;
import com.normezo.activitydata.dc.local.entity.EarbudDataUpdateSynced;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for EarbudDataEntity rows, in the shape of the other generated DAOs of this database.
 */
public final class EarbudDataDao_Impl implements EarbudDataDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<EarbudDataEntity> __insertionAdapterOfEarbudDataEntity;

    public final HmSummaryConvert __hmSummaryConvert = new HmSummaryConvert();

    public final DeviceInfoConvert __deviceInfoConvert = new DeviceInfoConvert();

    public final EntityDeletionOrUpdateAdapter<EarbudDataUpdateSynced> __updateAdapterOfEarbudDataUpdateSyncedAsEarbudDataEntity;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public EarbudDataDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEarbudDataEntity = new EntityInsertionAdapter<EarbudDataEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `EarbudDataEntity` (`uid`,`date`,`summary`,`data`,`data_hr`,`device_info`,`synced`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EarbudDataEntity value) {
                SleepDataDao_Impl.bindStringOrNull(stmt, 1, value.getUserId());
                SleepDataDao_Impl.bindStringOrNull(stmt, 2, value.getDate());
                SleepDataDao_Impl.bindStringOrNull(stmt, 3, __hmSummaryConvert.toHmSummaryJson(value.getSummary()));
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
                SleepDataDao_Impl.bindStringOrNull(stmt, 6, __deviceInfoConvert.toJsonStr(value.getDcDeviceInfo()));
                stmt.bindLong(7, value.getSynced() ? 1 : 0);
            }
        };
        this.__updateAdapterOfEarbudDataUpdateSyncedAsEarbudDataEntity = new EntityDeletionOrUpdateAdapter<EarbudDataUpdateSynced>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `EarbudDataEntity` SET `uid` = ?,`date` = ?,`synced` = ? WHERE `uid` = ? AND `date` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EarbudDataUpdateSynced value) {
                SleepDataDao_Impl.bindStringOrNull(stmt, 1, value.getUid());
                SleepDataDao_Impl.bindStringOrNull(stmt, 2, value.getDate());
                stmt.bindLong(3, value.getSynced() ? 1 : 0);
                SleepDataDao_Impl.bindStringOrNull(stmt, 4, value.getUid());
                SleepDataDao_Impl.bindStringOrNull(stmt, 5, value.getDate());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM EarbudDataEntity";
            }
        };
    }

    @Override
    public long[] insert(final EarbudDataEntity... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long[] _result = __insertionAdapterOfEarbudDataEntity.insertAndReturnIdsArray(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void setDataSynced(final EarbudDataUpdateSynced... updates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEarbudDataUpdateSyncedAsEarbudDataEntity.handleMultiple(updates);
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

    private List<EarbudDataEntity> query(String _sql, String... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                _statement.bindNull(i + 1);
            } else {
                _statement.bindString(i + 1, args[i]);
            }
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfDataHr = CursorUtil.getColumnIndexOrThrow(_cursor, "data_hr");
            final int _cursorIndexOfDcDeviceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_info");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final List<EarbudDataEntity> _result = new ArrayList<EarbudDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new EarbudDataEntity(
                        _cursor.getString(_cursorIndexOfUserId),
                        _cursor.getString(_cursorIndexOfDate),
                        __hmSummaryConvert.toHmSummary(_cursor.getString(_cursorIndexOfSummary)),
                        _cursor.getBlob(_cursorIndexOfData),
                        _cursor.getBlob(_cursorIndexOfDataHr),
                        __deviceInfoConvert.toDeviceInfo(_cursor.getString(_cursorIndexOfDcDeviceInfo)),
                        _cursor.getInt(_cursorIndexOfSynced) != 0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public EarbudDataEntity getDataByDate(final String userId, final String date) {
        final List<EarbudDataEntity> _list = query("select * from EarbudDataEntity where uid=? and date=?", userId, date);
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<EarbudDataEntity> getUploadData(final String userId) {
        return query("select * from EarbudDataEntity where uid=? and synced = 0 and summary is not null and data is not null order by date asc", userId);
    }
}
