package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.IMChatMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps IMChatMessage to the IMCHAT_MESSAGE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class IMChatMessageDao extends AbstractDao<IMChatMessage, Long> {

    public static final String TABLENAME = "IMCHAT_MESSAGE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Status = new Property(1, int.class, "status", false, "STATUS");
        public static final Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public static final Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public static final Property Filetype = new Property(4, String.class, "filetype", false, "FILETYPE");
        public static final Property Datetime = new Property(5, String.class, "datetime", false, "DATETIME");
        public static final Property Userid = new Property(6, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(7, String.class, "terminalid", false, "TERMINALID");
        public static final Property Body = new Property(8, String.class, "body", false, "BODY");
        public static final Property Sender = new Property(9, String.class, "sender", false, "SENDER");
        public static final Property Time = new Property(10, long.class, "time", false, "TIME");
        public static final Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public static final Property ExtraInfo = new Property(12, int.class, "extraInfo", false, "EXTRA_INFO");
        public static final Property Ossfileid = new Property(13, int.class, "ossfileid", false, "OSSFILEID");
        public static final Property Sockettype = new Property(14, int.class, "sockettype", false, "SOCKETTYPE");
        public static final Property IsProcessed = new Property(15, boolean.class, "isProcessed", false, "IS_PROCESSED");
    }

    public IMChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMCHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATUS\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL ,\"CATEGORY\" TEXT,\"FILETYPE\" TEXT,\"DATETIME\" TEXT,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"BODY\" TEXT,\"SENDER\" TEXT,\"TIME\" INTEGER NOT NULL ,\"CONTENT\" TEXT,\"EXTRA_INFO\" INTEGER NOT NULL ,\"OSSFILEID\" INTEGER NOT NULL ,\"SOCKETTYPE\" INTEGER NOT NULL ,\"IS_PROCESSED\" INTEGER NOT NULL );");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMCHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMChatMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L : 0L);
        String category_ = entity.getCategory();
        if (category_ != null) {
            stmt.bindString(4, category_);
        }
        String filetype_ = entity.getFiletype();
        if (filetype_ != null) {
            stmt.bindString(5, filetype_);
        }
        String datetime_ = entity.getDatetime();
        if (datetime_ != null) {
            stmt.bindString(6, datetime_);
        }
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(7, userid_);
        }
        String terminalid_ = entity.getTerminalid();
        if (terminalid_ != null) {
            stmt.bindString(8, terminalid_);
        }
        String body_ = entity.getBody();
        if (body_ != null) {
            stmt.bindString(9, body_);
        }
        String sender_ = entity.getSender();
        if (sender_ != null) {
            stmt.bindString(10, sender_);
        }
        stmt.bindLong(11, entity.getTime());
        String content_ = entity.getContent();
        if (content_ != null) {
            stmt.bindString(12, content_);
        }
        stmt.bindLong(13, entity.getExtraInfo());
        stmt.bindLong(14, entity.getOssfileid());
        stmt.bindLong(15, entity.getSockettype());
        stmt.bindLong(16, entity.getIsProcessed() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMChatMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L : 0L);
        String category_ = entity.getCategory();
        if (category_ != null) {
            stmt.bindString(4, category_);
        }
        String filetype_ = entity.getFiletype();
        if (filetype_ != null) {
            stmt.bindString(5, filetype_);
        }
        String datetime_ = entity.getDatetime();
        if (datetime_ != null) {
            stmt.bindString(6, datetime_);
        }
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(7, userid_);
        }
        String terminalid_ = entity.getTerminalid();
        if (terminalid_ != null) {
            stmt.bindString(8, terminalid_);
        }
        String body_ = entity.getBody();
        if (body_ != null) {
            stmt.bindString(9, body_);
        }
        String sender_ = entity.getSender();
        if (sender_ != null) {
            stmt.bindString(10, sender_);
        }
        stmt.bindLong(11, entity.getTime());
        String content_ = entity.getContent();
        if (content_ != null) {
            stmt.bindString(12, content_);
        }
        stmt.bindLong(13, entity.getExtraInfo());
        stmt.bindLong(14, entity.getOssfileid());
        stmt.bindLong(15, entity.getSockettype());
        stmt.bindLong(16, entity.getIsProcessed() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IMChatMessage readEntity(Cursor cursor, int offset) {
        IMChatMessage entity = new IMChatMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMChatMessage entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setIsRead(cursor.getShort(offset + 2) != 0);
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFiletype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDatetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTerminalid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBody(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSender(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtraInfo(cursor.getInt(offset + 12));
        entity.setOssfileid(cursor.getInt(offset + 13));
        entity.setSockettype(cursor.getInt(offset + 14));
        entity.setIsProcessed(cursor.getShort(offset + 15) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(IMChatMessage entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IMChatMessage entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(IMChatMessage entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
