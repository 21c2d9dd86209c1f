/*
 * Stores and reads VoiceRecorderEntity rows in voice_recorder_table through a Room database.
 * Writes bind each entity field to a numbered SQL placeholder. Reads map cursor columns back into
 * entities. Both directions pass type and start time through the same two converter instances, so
 * a stored value reads back the way it was written. Every write runs inside a transaction that
 * commits only if the statement finished without throwing. The LiveData count and the paging
 * factory keep one bound query for their whole lifetime and re-run it when the table changes.
 */
package com.normezo.snore.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.normezo.snore.core.db.entity.VoiceRecorderEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.VoiceType;

public final class VoiceRecorderDao_Impl implements VoiceRecorderDao {
    /**
     * Shared by every binder and row mapper. The string or long written for type and start_time is
     * therefore decoded by the same rules when read back.
     */
    public final VoiceTypeConvert __voiceTypeConvert = new VoiceTypeConvert();
    public final DateConvert __dateConvert = new DateConvert();
    public final RoomDatabase __db;
    /**
     * Binds one entity per executed insert; the SQL and column order are fixed in createQuery
     * below.
     */
    public final EntityInsertionAdapter __insertionAdapterOfVoiceRecorderEntity;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfVoiceRecorderEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteWithinTimeData;
    public final SharedSQLiteStatement __preparedStmtOfClean;

    public VoiceRecorderDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfVoiceRecorderEntity = new EntityInsertionAdapter<VoiceRecorderEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a key replace the existing row instead
                // of failing. nullif turns an id of 0 into NULL, which for an integer primary key
                // lets SQLite pick a new id.
                return "INSERT OR REPLACE INTO `voice_recorder_table`(`id`,`uid`,`duration`,`type`,`start_time`,`file_path`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VoiceRecorderEntity value) {
                // Placeholder positions 1 to 7 follow the column list in createQuery; reordering
                // either one without the other stores fields in the wrong columns.
                stmt.bindLong(1, value.getId());
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                stmt.bindLong(3, value.getDuration());
                String _tmp = VoiceRecorderDao_Impl.this.__voiceTypeConvert.toString(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // A null start time is stored as NULL. Such a row never satisfies the start_time
                // comparisons in the range queries, because comparisons with NULL are not true.
                Long _tmp2 = VoiceRecorderDao_Impl.this.__dateConvert.toLong(value.getStartTime());
                if (_tmp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp2.longValue());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFilePath());
                }
                // SQLite has no boolean type, so uploaded is stored as 1 or 0 and read back as
                // true for any non-zero value.
                stmt.bindLong(7, value.getUploaded() ? 1L : 0L);
            }
        };
        this.__updateAdapterOfVoiceRecorderEntity = new EntityDeletionOrUpdateAdapter<VoiceRecorderEntity>(database) {
            @Override
            public String createQuery() {
                // The id is both set and used as the key, so it never changes. An entity whose id
                // matches no row updates nothing, and a constraint conflict aborts the statement.
                return "UPDATE OR ABORT `voice_recorder_table` SET `id` = ?,`uid` = ?,`duration` = ?,`type` = ?,`start_time` = ?,`file_path` = ?,`uploaded` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VoiceRecorderEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                stmt.bindLong(3, value.getDuration());
                String _tmp = VoiceRecorderDao_Impl.this.__voiceTypeConvert.toString(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                Long _tmp2 = VoiceRecorderDao_Impl.this.__dateConvert.toLong(value.getStartTime());
                if (_tmp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp2.longValue());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFilePath());
                }
                stmt.bindLong(7, value.getUploaded() ? 1L : 0L);
                // Placeholder 8 is the WHERE key and carries the same id as placeholder 1.
                stmt.bindLong(8, value.getId());
            }
        };
        // Compiled once and reused. Each acquire must be paired with a release so the next call
        // can take the statement again.
        this.__preparedStmtOfDeleteWithinTimeData = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both bounds are inclusive. For example, start and end equal to the same instant
                // delete only rows stamped exactly at that instant.
                return "DELETE FROM voice_recorder_table where start_time>=? and start_time<=? ";
            }
        };
        this.__preparedStmtOfClean = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from voice_recorder_table";
            }
        };
    }

    @Override
    public void insert(VoiceRecorderEntity... voiceRecorderEntity) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfVoiceRecorderEntity.insert(voiceRecorderEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(VoiceRecorderEntity... voiceRecorderEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple sums the rows changed by each entity. Updating two entities where
            // only one id exists returns 1.
            int _total = this.__updateAdapterOfVoiceRecorderEntity.handleMultiple(voiceRecorderEntity) + 0;
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteWithinTimeData(Date startTime, Date endTime) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction opens. It is released only after
        // endTransaction, so it is not handed out again while still executing.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteWithinTimeData.acquire();
        Long _tmp = this.__dateConvert.toLong(startTime);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, _tmp.longValue());
        }
        Long _tmp2 = this.__dateConvert.toLong(endTime);
        if (_tmp2 == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, _tmp2.longValue());
        }
        this.__db.beginTransaction();
        try {
            // Returns the number of rows removed. An empty range, or a null bound, gives 0.
            int result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteWithinTimeData.release(_stmt);
        }
    }

    @Override
    public void clean() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClean.acquire();
        this.__db.beginTransaction();
        try {
            // With no WHERE clause every row is removed; the deleted count is discarded.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClean.release(_stmt);
        }
    }

    @Override
    public List<VoiceRecorderEntity> findAllData() {
        // Takes no arguments and returns rows newest start_time first.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from voice_recorder_table a order by a.start_time desc", 0);
        this.__db.assertNotSuspendingTransaction();
        // Reads run outside an explicit transaction. The cursor and the pooled query are released
        // in finally, even when mapping throws.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            // Looked up once by name before the loop; a column missing from the result throws
            // instead of reading the wrong index.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            // Presized to the row count; an empty table returns an empty list, not null.
            List<VoiceRecorderEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                VoiceType _tmp = this.__voiceTypeConvert.toType(_tmpType);
                // A NULL column becomes a null Long rather than 0, so DateConvert receives null
                // instead of the epoch.
                Long _tmp2 = _cursor.isNull(_cursorIndexOfStartTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime));
                Date _tmpStartTime = this.__dateConvert.toDate(_tmp2);
                VoiceRecorderEntity item = new VoiceRecorderEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfUid), _cursor.getLong(_cursorIndexOfDuration), _tmp, _tmpStartTime, _cursor.getString(_cursorIndexOfFilePath), _cursor.getInt(_cursorIndexOfUploaded) != 0);
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VoiceRecorderEntity> findByStartTime(Date startTime) {
        // Exact match on the stored long. A null startTime binds NULL, which equals nothing, so
        // the result is an empty list.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from voice_recorder_table where start_time=?", 1);
        Long _tmp = this.__dateConvert.toLong(startTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp.longValue());
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            List<VoiceRecorderEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                VoiceType _tmp2 = this.__voiceTypeConvert.toType(_tmpType);
                Long _tmp3 = _cursor.isNull(_cursorIndexOfStartTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime));
                Date _tmpStartTime = this.__dateConvert.toDate(_tmp3);
                VoiceRecorderEntity item = new VoiceRecorderEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfUid), _cursor.getLong(_cursorIndexOfDuration), _tmp2, _tmpStartTime, _cursor.getString(_cursorIndexOfFilePath), _cursor.getInt(_cursorIndexOfUploaded) != 0);
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VoiceRecorderEntity> loadWithinTimeDataList(Date startTime, Date endTime) {
        // Same inclusive range as deleteWithinTimeData, ordered newest first. A start later than
        // the end matches no rows.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from voice_recorder_table where start_time>=? and start_time<=?  order by start_time desc", 2);
        Long _tmp = this.__dateConvert.toLong(startTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp.longValue());
        }
        Long _tmp2 = this.__dateConvert.toLong(endTime);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp2.longValue());
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            List<VoiceRecorderEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpType = _cursor.getString(_cursorIndexOfType);
                VoiceType _tmp3 = this.__voiceTypeConvert.toType(_tmpType);
                Long _tmp4 = _cursor.isNull(_cursorIndexOfStartTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime));
                Date _tmpStartTime = this.__dateConvert.toDate(_tmp4);
                VoiceRecorderEntity item = new VoiceRecorderEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfUid), _cursor.getLong(_cursorIndexOfDuration), _tmp3, _tmpStartTime, _cursor.getString(_cursorIndexOfFilePath), _cursor.getInt(_cursorIndexOfUploaded) != 0);
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int delete(String... path) {
        this.__db.assertNotSuspendingTransaction();
        // The placeholder count follows the array length, so three paths produce IN (?,?,?). For
        // that reason the statement is compiled on each call instead of being shared.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM voice_recorder_table WHERE file_path IN (");
        StringUtil.appendPlaceholders(_stringBuilder, path.length);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : path) {
            if (_item == null) {
                // A null path binds NULL, which matches no row under IN and so deletes nothing for
                // that entry.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            // Returns the total number of rows whose file_path matched any of the given paths.
            int _total = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<Integer> getCountWithinTimeData(Date startTime, Date endTime) {
        // Bound once and kept for the life of the returned LiveData, so later changes to the Date
        // arguments have no effect.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*)  from voice_recorder_table where start_time>=? and start_time<=?  order by start_time", 2);
        Long _tmp = this.__dateConvert.toLong(startTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp.longValue());
        }
        Long _tmp2 = this.__dateConvert.toLong(endTime);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp2.longValue());
        }
        // The callable re-runs on a background query whenever a write invalidates
        // voice_recorder_table while the LiveData is observed.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"voice_recorder_table"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(VoiceRecorderDao_Impl.this.__db, _statement, false);
                try {
                    // count(*) yields one row. The result stays null only if the cursor is empty
                    // or the value is NULL.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query is reused on every refresh, so it is returned to the pool only when
                // this callable object is finalized.
                _statement.release();
            }
        });
    }

    @Override
    public DataSource.Factory<Integer, VoiceRecorderEntity> loadWithinTimeData(Date startTime, Date endTime) {
        // Bound once and shared by every DataSource the factory creates, including the new ones
        // made after each invalidation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from voice_recorder_table where start_time>=? and start_time<=?  order by start_time desc", 2);
        Long _tmp = this.__dateConvert.toLong(startTime);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp.longValue());
        }
        Long _tmp2 = this.__dateConvert.toLong(endTime);
        if (_tmp2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, _tmp2.longValue());
        }
        return new DataSource.Factory<Integer, VoiceRecorderEntity>() {
            @Override
            public LimitOffsetDataSource<VoiceRecorderEntity> create() {
                // Wraps the query in LIMIT/OFFSET to load pages. It invalidates itself when
                // voice_recorder_table changes, which makes the pager call create again.
                return new LimitOffsetDataSource<VoiceRecorderEntity>(VoiceRecorderDao_Impl.this.__db, _statement, false, new String[]{"voice_recorder_table"}) {
                    @Override
                    public List<VoiceRecorderEntity> convertRows(Cursor cursor) {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                        int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                        int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(cursor, "uploaded");
                        List<VoiceRecorderEntity> _result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String _tmpType = cursor.getString(_cursorIndexOfType);
                            VoiceType _tmp3 = VoiceRecorderDao_Impl.this.__voiceTypeConvert.toType(_tmpType);
                            Long _tmp4 = cursor.isNull(_cursorIndexOfStartTime) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfStartTime));
                            Date _tmpStartTime = VoiceRecorderDao_Impl.this.__dateConvert.toDate(_tmp4);
                            VoiceRecorderEntity item = new VoiceRecorderEntity(cursor.getLong(_cursorIndexOfId), cursor.getString(_cursorIndexOfUid), cursor.getLong(_cursorIndexOfDuration), _tmp3, _tmpStartTime, cursor.getString(_cursorIndexOfFilePath), cursor.getInt(_cursorIndexOfUploaded) != 0);
                            _result.add(item);
                        }
                        return _result;
                    }
                };
            }
        };
    }
}
