package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.IMChatMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMCHAT_MESSAGE": maps IMChatMessage to its columns, _id being the key.
 */
public class IMChatMessageDao extends AbstractDao<IMChatMessage, Long> {

    public static final String TABLENAME = "IMCHAT_MESSAGE";

    /**
     * Properties of entity IMChatMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property IsRead = new Property(2, boolean.class, "isRead", false, "IS_READ");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property Filetype = new Property(4, String.class, "filetype", false, "FILETYPE");
        public final static Property Datetime = new Property(5, String.class, "datetime", false, "DATETIME");
        public final static Property Userid = new Property(6, String.class, "userid", false, "USERID");
        public final static Property Terminalid = new Property(7, String.class, "terminalid", false, "TERMINALID");
        public final static Property Body = new Property(8, String.class, "body", false, "BODY");
        public final static Property Sender = new Property(9, String.class, "sender", false, "SENDER");
        public final static Property Time = new Property(10, long.class, "time", false, "TIME");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property ExtraInfo = new Property(12, int.class, "extraInfo", false, "EXTRA_INFO");
        public final static Property Ossfileid = new Property(13, long.class, "ossfileid", false, "OSSFILEID");
        public final static Property Sockettype = new Property(14, int.class, "sockettype", false, "SOCKETTYPE");
        public final static Property IsProcessed = new Property(15, boolean.class, "isProcessed", false, "IS_PROCESSED");
    }

    public IMChatMessageDao(DaoConfig config) {
        super(config);
    }

    public IMChatMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMCHAT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"STATUS\" INTEGER NOT NULL ," + //
                "\"IS_READ\" INTEGER NOT NULL ," + //
                "\"CATEGORY\" TEXT," + //
                "\"FILETYPE\" TEXT," + //
                "\"DATETIME\" TEXT," + //
                "\"USERID\" TEXT," + //
                "\"TERMINALID\" TEXT," + //
                "\"BODY\" TEXT," + //
                "\"SENDER\" TEXT," + //
                "\"TIME\" INTEGER NOT NULL ," + //
                "\"CONTENT\" TEXT," + //
                "\"EXTRA_INFO\" INTEGER NOT NULL ," + //
                "\"OSSFILEID\" INTEGER NOT NULL ," + //
                "\"SOCKETTYPE\" INTEGER NOT NULL ," + //
                "\"IS_PROCESSED\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMCHAT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMChatMessage entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);

        String vCategory = entity.getCategory();
        if (vCategory != null) {
            stmt.bindString(4, vCategory);
        }

        String vFiletype = entity.getFiletype();
        if (vFiletype != null) {
            stmt.bindString(5, vFiletype);
        }

        String vDatetime = entity.getDatetime();
        if (vDatetime != null) {
            stmt.bindString(6, vDatetime);
        }

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(7, vUserid);
        }

        String vTerminalid = entity.getTerminalid();
        if (vTerminalid != null) {
            stmt.bindString(8, vTerminalid);
        }

        String vBody = entity.getBody();
        if (vBody != null) {
            stmt.bindString(9, vBody);
        }

        String vSender = entity.getSender();
        if (vSender != null) {
            stmt.bindString(10, vSender);
        }
        stmt.bindLong(11, entity.getTime());

        String vContent = entity.getContent();
        if (vContent != null) {
            stmt.bindString(12, vContent);
        }
        stmt.bindLong(13, entity.getExtraInfo());
        stmt.bindLong(14, entity.getOssfileid());
        stmt.bindLong(15, entity.getSockettype());
        stmt.bindLong(16, entity.getIsProcessed() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMChatMessage entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getStatus());
        stmt.bindLong(3, entity.getIsRead() ? 1L: 0L);

        String vCategory = entity.getCategory();
        if (vCategory != null) {
            stmt.bindString(4, vCategory);
        }

        String vFiletype = entity.getFiletype();
        if (vFiletype != null) {
            stmt.bindString(5, vFiletype);
        }

        String vDatetime = entity.getDatetime();
        if (vDatetime != null) {
            stmt.bindString(6, vDatetime);
        }

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(7, vUserid);
        }

        String vTerminalid = entity.getTerminalid();
        if (vTerminalid != null) {
            stmt.bindString(8, vTerminalid);
        }

        String vBody = entity.getBody();
        if (vBody != null) {
            stmt.bindString(9, vBody);
        }

        String vSender = entity.getSender();
        if (vSender != null) {
            stmt.bindString(10, vSender);
        }
        stmt.bindLong(11, entity.getTime());

        String vContent = entity.getContent();
        if (vContent != null) {
            stmt.bindString(12, vContent);
        }
        stmt.bindLong(13, entity.getExtraInfo());
        stmt.bindLong(14, entity.getOssfileid());
        stmt.bindLong(15, entity.getSockettype());
        stmt.bindLong(16, entity.getIsProcessed() ? 1L: 0L);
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
        entity.setOssfileid(cursor.getLong(offset + 13));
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
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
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
