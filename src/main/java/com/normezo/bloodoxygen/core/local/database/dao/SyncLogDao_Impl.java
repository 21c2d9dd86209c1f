/*
 * Implements SyncLogDao with Room over the sync_log table, whose rows hold a user id, a SubType
 * stored as text, and a date string. Writes use two statements built once in the constructor: an
 * insert-or-replace adapter and a per-user delete. Each read builds a pooled query per call, binds
 * its arguments in placeholder order and maps the cursor back to a result. SubType values cross
 * into and out of the database only through SubTypeConverter, so the text written by insert is the
 * text compared by query and ifRowExists.
 */
package com.normezo.bloodoxygen.core.local.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.bloodoxygen.core.local.config.BloodOxygen.SubType;
import com.normezo.bloodoxygen.core.local.database.entity.SubTypeConverter;
import com.normezo.bloodoxygen.core.local.database.entity.SyncLog;

public final class SyncLogDao_Impl implements SyncLogDao {
    /**
     * Every statement and transaction in this class runs against this database.
     */
    public final RoomDatabase __db;

    /**
     * Holds the insert SQL together with the column binding for a SyncLog, and is reused on each
     * insert call.
     */
    public final EntityInsertionAdapter<SyncLog> __insertionAdapterOfSyncLog;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public SyncLogDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSyncLog = new EntityInsertionAdapter<SyncLog>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that breaks a uniqueness constraint overwrite the
                // existing row instead of failing; bind fills the three placeholders in this
                // column order.
                return "INSERT OR REPLACE INTO `sync_log` (`userId`,`type`,`date`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SyncLog value) {
                // Only non-null values go to bindString; a null field is stored as SQL NULL
                // through bindNull.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                // The type is stored in the converter's string form, and a null from the converter
                // is bound as NULL.
                final String _tmp = SubTypeConverter.getStringFromSubType(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDate());
                }
            }
        };
        // Shared delete statement; clear acquires it for one call and releases it afterwards.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sync_log WHERE userId = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(final SyncLog syncLog) {
        // The insert runs in its own transaction, and setTransactionSuccessful must come before
        // endTransaction or the row is rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned value is the SQLite row id of the written row.
            final long _result = __insertionAdapterOfSyncLog.insertAndReturnId(syncLog);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear(final String userId) {
        __db.assertNotSuspendingTransaction();
        // The acquired statement must be released in the finally block so a later clear can reuse
        // it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        int _argIndex = 1;
        // In SQL, "userId = NULL" matches nothing, so a null userId runs the delete but removes no
        // rows.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after the transaction ends and runs on failure too.
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public SyncLog query(final String userId, final SubType subType, final String date) {
        // Matches on all three columns; because of the "= ?" comparisons, a null for any argument
        // matches no row and the method returns null.
        final String _sql = "SELECT * FROM sync_log WHERE userId = ? AND type = ? AND date = ?";
        // Pooled query with three arguments, returned to the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // The SubType is converted the same way insert converts it, so the stored text compares
        // equal.
        final String _tmp = SubTypeConverter.getStringFromSubType(subType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, and a missing column throws instead of reading a wrong
            // index.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final SyncLog _result;
            // Only the first matching row is read; when nothing matches, the result is null.
            if (_cursor.moveToFirst()) {
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final SubType _tmpType;
                _tmpType = SubTypeConverter.getSubTypeFromString(_cursor.getString(_cursorIndexOfType));
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _result = new SyncLog(_tmpUserId,_tmpType,_tmpDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean ifRowExists(final String userId, final SubType subType) {
        // EXISTS always yields one row holding 0 or 1, which is read from column 0.
        final String _sql = "SELECT EXISTS(SELECT * FROM sync_log WHERE userId = ? AND type = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        final String _tmp = SubTypeConverter.getStringFromSubType(subType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // Any nonzero value means true; if the cursor had no row, the result falls back to
            // false.
            if (_cursor.moveToFirst()) {
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(0);
                _result = _tmp_1 != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
