package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.GroupChatMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_CHAT_MESSAGE": maps GroupChatMessage to its columns, _id being the key.
 */
public class GroupChatMessageDao extends AbstractDao<GroupChatMessage, Long> {

    public static final String TABLENAME = "GROUP_CHAT_MESSAGE";

    /**
     * Properties of entity GroupChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public final static Property Userid = new Property(3, String.class, "userid", false, "USERID");
        public final static Property Terminalid = new Property(4, String.class, "terminalid", false, "TERMINALID");
        public final static Property Sender = new Property(5, String.class, "sender", false, "SENDER");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property ExtraInfo = new Property(8, int.class, "extraInfo", false, "EXTRA_INFO");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property IsProcessed = new Property(10, boolean.class, "isProcessed", false, "IS_PROCESSED");
    }

    public GroupChatMessageDao(DaoConfig config) {
        super(config);
    }

    public GroupChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_CHAT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"STATUS\" INTEGER NOT NULL ," + //
                "\"IS_READ\" INTEGER NOT NULL ," + //
                "\"USERID\" TEXT," + //
                "\"TERMINALID\" TEXT," + //
                "\"SENDER\" TEXT," + //
                "\"TIME\" INTEGER NOT NULL ," + //
                "\"CONTENT\" TEXT," + //
                "\"EXTRA_INFO\" INTEGER NOT NULL ," + //
                "\"TYPE\" INTEGER NOT NULL ," + //
                "\"IS_PROCESSED\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_CHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupChatMessage entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(4, vUserid);
        }

        String vTerminalid = entity.getTerminalid();
        if (vTerminalid != null) {
            stmt.bindString(5, vTerminalid);
        }

        String vSender = entity.getSender();
        if (vSender != null) {
            stmt.bindString(6, vSender);
        }
        stmt.bindLong(7, entity.getTime());

        String vContent = entity.getContent();
        if (vContent != null) {
            stmt.bindString(8, vContent);
        }
        stmt.bindLong(9, entity.getExtraInfo());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getIsProcessed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupChatMessage entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(4, vUserid);
        }

        String vTerminalid = entity.getTerminalid();
        if (vTerminalid != null) {
            stmt.bindString(5, vTerminalid);
        }

        String vSender = entity.getSender();
        if (vSender != null) {
            stmt.bindString(6, vSender);
        }
        stmt.bindLong(7, entity.getTime());

        String vContent = entity.getContent();
        if (vContent != null) {
            stmt.bindString(8, vContent);
        }
        stmt.bindLong(9, entity.getExtraInfo());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getIsProcessed() ? 1L: 0L);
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
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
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
