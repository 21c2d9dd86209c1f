package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.normezo.kwatchmanager.entities.MsgData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.MsgContent;

/**
 * DAO for table "MSG_DATA": maps MsgData to its columns, _id being the key.
 */
public class MsgDataDao extends AbstractDao<MsgData, Long> {

    public static final String TABLENAME = "MSG_DATA";

    /**
     * Properties of entity MsgData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public final static Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Msgcontent = new Property(5, String.class, "msgcontent", false, "MSGCONTENT");
        public final static Property Msgtype = new Property(6, int.class, "msgtype", false, "MSGTYPE");
    }

    /** The content is kept in its column as the JSON object the server sent. */
    static class MsgContentConverter implements PropertyConverter<MsgContent, String> {
        private final Gson gson = new Gson();

        @Override
        public MsgContent convertToEntityProperty(String databaseValue) {
            return gson.fromJson(databaseValue, MsgContent.class);
        }

        @Override
        public String convertToDatabaseValue(MsgContent entityProperty) {
            return gson.toJson(entityProperty);
        }
    }

    private final MsgContentConverter msgcontentConverter = new MsgContentConverter();

    public MsgDataDao(DaoConfig config) {
        super(config);
    }

    public MsgDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USERID\" TEXT," + //
                "\"TERMINALID\" TEXT," + //
                "\"IS_READ\" INTEGER NOT NULL ," + //
                "\"TIME\" TEXT," + //
                "\"MSGCONTENT\" TEXT," + //
                "\"MSGTYPE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgData entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(2, vUserid);
        }

        String vTerminalid = entity.getTerminalid();
        if (vTerminalid != null) {
            stmt.bindString(3, vTerminalid);
        }
        stmt.bindLong(4, entity.getIsRead() ? 1L: 0L);

        String vTime = entity.getTime();
        if (vTime != null) {
            stmt.bindString(5, vTime);
        }

        MsgContent vMsgcontent = entity.getMsgcontent();
        if (vMsgcontent != null) {
            stmt.bindString(6, msgcontentConverter.convertToDatabaseValue(vMsgcontent));
        }
        stmt.bindLong(7, entity.getMsgtype());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgData entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(2, vUserid);
        }

        String vTerminalid = entity.getTerminalid();
        if (vTerminalid != null) {
            stmt.bindString(3, vTerminalid);
        }
        stmt.bindLong(4, entity.getIsRead() ? 1L: 0L);

        String vTime = entity.getTime();
        if (vTime != null) {
            stmt.bindString(5, vTime);
        }

        MsgContent vMsgcontent = entity.getMsgcontent();
        if (vMsgcontent != null) {
            stmt.bindString(6, msgcontentConverter.convertToDatabaseValue(vMsgcontent));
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
        entity.setMsgcontent(cursor.isNull(offset + 5) ? null : msgcontentConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setMsgtype(cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(MsgData entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgData entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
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
