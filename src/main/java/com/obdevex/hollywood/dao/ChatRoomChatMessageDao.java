package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.ChatRoomChatMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ChatRoomChatMessage to the CHAT_ROOM_CHAT_MESSAGE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class ChatRoomChatMessageDao extends AbstractDao<ChatRoomChatMessage, Long> {

    public static final String TABLENAME = "CHAT_ROOM_CHAT_MESSAGE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Status = new Property(1, int.class, "status", false, "STATUS");
        public static final Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public static final Property Userid = new Property(3, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(4, String.class, "terminalid", false, "TERMINALID");
        public static final Property Sender = new Property(5, String.class, "sender", false, "SENDER");
        public static final Property Time = new Property(6, String.class, "time", false, "TIME");
        public static final Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public static final Property ExtraInfo = new Property(8, int.class, "extraInfo", false, "EXTRA_INFO");
        public static final Property Type = new Property(9, int.class, "type", false, "TYPE");
        public static final Property IsProcessed = new Property(10, boolean.class, "isProcessed", false, "IS_PROCESSED");
        public static final Property Roomid = new Property(11, String.class, "roomid", false, "ROOMID");
        public static final Property Name = new Property(12, String.class, "name", false, "NAME");
        public static final Property Icon = new Property(13, String.class, "icon", false, "ICON");
        public static final Property ThumbnailContent = new Property(14, String.class, "thumbnailContent", false, "THUMBNAIL_CONTENT");
        public static final Property Isowner = new Property(15, boolean.class, "isowner", false, "ISOWNER");
    }

    public ChatRoomChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_ROOM_CHAT_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATUS\" INTEGER NOT NULL ,\"IS_READ\" INTEGER NOT NULL ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"SENDER\" TEXT,\"TIME\" TEXT,\"CONTENT\" TEXT,\"EXTRA_INFO\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"IS_PROCESSED\" INTEGER NOT NULL ,\"ROOMID\" TEXT,\"NAME\" TEXT,\"ICON\" TEXT,\"THUMBNAIL_CONTENT\" TEXT,\"ISOWNER\" INTEGER NOT NULL );");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_ROOM_CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRoomChatMessage entity) {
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
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(7, time_);
        }
        String content_ = entity.getContent();
        if (content_ != null) {
            stmt.bindString(8, content_);
        }
        stmt.bindLong(9, entity.getExtraInfo());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getIsProcessed() ? 1L : 0L);
        String roomid_ = entity.getRoomid();
        if (roomid_ != null) {
            stmt.bindString(12, roomid_);
        }
        String name_ = entity.getName();
        if (name_ != null) {
            stmt.bindString(13, name_);
        }
        String icon_ = entity.getIcon();
        if (icon_ != null) {
            stmt.bindString(14, icon_);
        }
        String thumbnailContent_ = entity.getThumbnailContent();
        if (thumbnailContent_ != null) {
            stmt.bindString(15, thumbnailContent_);
        }
        stmt.bindLong(16, entity.getIsowner() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRoomChatMessage entity) {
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
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(7, time_);
        }
        String content_ = entity.getContent();
        if (content_ != null) {
            stmt.bindString(8, content_);
        }
        stmt.bindLong(9, entity.getExtraInfo());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getIsProcessed() ? 1L : 0L);
        String roomid_ = entity.getRoomid();
        if (roomid_ != null) {
            stmt.bindString(12, roomid_);
        }
        String name_ = entity.getName();
        if (name_ != null) {
            stmt.bindString(13, name_);
        }
        String icon_ = entity.getIcon();
        if (icon_ != null) {
            stmt.bindString(14, icon_);
        }
        String thumbnailContent_ = entity.getThumbnailContent();
        if (thumbnailContent_ != null) {
            stmt.bindString(15, thumbnailContent_);
        }
        stmt.bindLong(16, entity.getIsowner() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatRoomChatMessage readEntity(Cursor cursor, int offset) {
        ChatRoomChatMessage entity = new ChatRoomChatMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatRoomChatMessage entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setIsRead(cursor.getShort(offset + 2) != 0);
        entity.setUserid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTerminalid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSender(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtraInfo(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setIsProcessed(cursor.getShort(offset + 10) != 0);
        entity.setRoomid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIcon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setThumbnailContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsowner(cursor.getShort(offset + 15) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatRoomChatMessage entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatRoomChatMessage entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(ChatRoomChatMessage entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
