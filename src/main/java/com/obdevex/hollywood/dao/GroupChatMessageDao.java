package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.GroupChatMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps GroupChatMessage to the GROUP_CHAT_MESSAGE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class GroupChatMessageDao extends AbstractDao<GroupChatMessage, Long> {

    public static final String TABLENAME = "GROUP_CHAT_MESSAGE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Status = new Property(1, int.class, "status", false, "STATUS");
        public static final Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public static final Property Userid = new Property(3, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(4, String.class, "terminalid", false, "TERMINALID");
        public static final Property Sender = new Property(5, String.class, "sender", false, "SENDER");
        public static final Property Time = new Property(6, long.class, "time", false, "TIME");
        public static final Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public static final Property ExtraInfo = new Property(8, int.class, "extraInfo", false, "EXTRA_INFO");
        public static final Property Type = new Property(9, int.class, "type", false, "TYPE");
        public static final Property IsProcessed = new Property(10, boolean.class, "isProcessed", false, "IS_PROCESSED");
    }

    public GroupChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_CHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATUS\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"SENDER\" TEXT,\"TIME\" INTEGER NOT NULL ,\"CONTENT\" TEXT,\"EXTRA_INFO\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"IS_PROCESSED\" INTEGER NOT NULL );");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupChatMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L : 0L);
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(4, userid_);
        }
        String terminalid_ = entity.getTerminalid();
        if (terminalid_ != null) {
            stmt.bindString(5, terminalid_);
        }
        String sender_ = entity.getSender();
        if (sender_ != null) {
            stmt.bindString(6, sender_);
        }
        stmt.bindLong(7, entity.getTime());
        String content_ = entity.getContent();
        if (content_ != null) {
            stmt.bindString(8, content_);
        }
        stmt.bindLong(9, entity.getExtraInfo());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getIsProcessed() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupChatMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L : 0L);
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(4, userid_);
        }
        String terminalid_ = entity.getTerminalid();
        if (terminalid_ != null) {
            stmt.bindString(5, terminalid_);
        }
        String sender_ = entity.getSender();
        if (sender_ != null) {
            stmt.bindString(6, sender_);
        }
        stmt.bindLong(7, entity.getTime());
        String content_ = entity.getContent();
        if (content_ != null) {
            stmt.bindString(8, content_);
        }
        stmt.bindLong(9, entity.getExtraInfo());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getIsProcessed() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupChatMessage readEntity(Cursor cursor, int offset) {
        GroupChatMessage entity = new GroupChatMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupChatMessage entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setIsRead(cursor.getShort(offset + 2) != 0);
        entity.setUserid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTerminalid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtraInfo(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setIsProcessed(cursor.getShort(offset + 10) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupChatMessage entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupChatMessage entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(GroupChatMessage entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
