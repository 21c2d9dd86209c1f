package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.MsgData;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps MsgData to the MSG_DATA table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal. The message content is kept as JSON text.
 */
public class MsgDataDao extends AbstractDao<MsgData, Long> {

    public static final String TABLENAME = "MSG_DATA";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final Property Time = new Property(4, String.class, "time", false, "TIME");
        public static final Property Msgcontent = new Property(5, String.class, "msgcontent", false, "MSGCONTENT");
        public static final Property Msgtype = new Property(6, int.class, "msgtype", false, "MSGTYPE");
    }

    public MsgDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"MSGCONTENT\" TEXT,\"MSGTYPE\" INTEGER NOT NULL );");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgData entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(2, userid_);
        }
        String terminalid_ = entity.getTerminalid();
        if (terminalid_ != null) {
            stmt.bindString(3, terminalid_);
        }
        stmt.bindLong(4, entity.getIsRead() ? 1L : 0L);
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(5, time_);
        }
        String msgcontent_ = entity.getMsgcontent() == null ? null : entity.getMsgcontent().toJSONString();
        if (msgcontent_ != null) {
            stmt.bindString(6, msgcontent_);
        }
        stmt.bindLong(7, entity.getMsgtype());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgData entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(2, userid_);
        }
        String terminalid_ = entity.getTerminalid();
        if (terminalid_ != null) {
            stmt.bindString(3, terminalid_);
        }
        stmt.bindLong(4, entity.getIsRead() ? 1L : 0L);
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(5, time_);
        }
        String msgcontent_ = entity.getMsgcontent() == null ? null : entity.getMsgcontent().toJSONString();
        if (msgcontent_ != null) {
            stmt.bindString(6, msgcontent_);
        }
        stmt.bindLong(7, entity.getMsgtype());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgData readEntity(Cursor cursor, int offset) {
        MsgData entity = new MsgData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgData entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerminalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgcontent(cursor.isNull(offset + 5) ? null : JSON.parseObject(cursor.getString(offset + 5)));
        entity.setMsgtype(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgData entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgData entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(MsgData entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
