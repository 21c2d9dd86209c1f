package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.ChatMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ChatMessage to the CHAT_MESSAGE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class ChatMessageDao extends AbstractDao<ChatMessage, Long> {

    public static final String TABLENAME = "CHAT_MESSAGE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Status = new Property(1, int.class, "status", false, "STATUS");
        public static final Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public static final Property From = new Property(3, String.class, "from", false, "FROM");
        public static final Property To = new Property(4, String.class, "to", false, "TO");
        public static final Property Time = new Property(5, String.class, "time", false, "TIME");
        public static final Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public static final Property ExtraInfo = new Property(7, int.class, "extraInfo", false, "EXTRA_INFO");
        public static final Property Type = new Property(8, int.class, "type", false, "TYPE");
        public static final Property IsProcessed = new Property(9, boolean.class, "isProcessed", false, "IS_PROCESSED");
    }

    public ChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATUS\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL ,\"FROM\" TEXT,\"TO\" TEXT,\"TIME\" TEXT,\"CONTENT\" TEXT,\"EXTRA_INFO\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"IS_PROCESSED\" INTEGER NOT NULL );");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L : 0L);
        String from_ = entity.getFrom();
        if (from_ != null) {
            stmt.bindString(4, from_);
        }
        String to_ = entity.getTo();
        if (to_ != null) {
            stmt.bindString(5, to_);
        }
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(6, time_);
        }
        String content_ = entity.getContent();
        if (content_ != null) {
            stmt.bindString(7, content_);
        }
        stmt.bindLong(8, entity.getExtraInfo());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getIsProcessed() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L : 0L);
        String from_ = entity.getFrom();
        if (from_ != null) {
            stmt.bindString(4, from_);
        }
        String to_ = entity.getTo();
        if (to_ != null) {
            stmt.bindString(5, to_);
        }
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(6, time_);
        }
        String content_ = entity.getContent();
        if (content_ != null) {
            stmt.bindString(7, content_);
        }
        stmt.bindLong(8, entity.getExtraInfo());
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getIsProcessed() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMessage readEntity(Cursor cursor, int offset) {
        ChatMessage entity = new ChatMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessage entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setIsRead(cursor.getShort(offset + 2) != 0);
        entity.setFrom(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtraInfo(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setIsProcessed(cursor.getShort(offset + 9) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessage entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessage entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(ChatMessage entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
