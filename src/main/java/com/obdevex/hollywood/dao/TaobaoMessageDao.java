/*
 * TaobaoMessageDao is a greenDAO data access object that stores TaobaoMessage entities in the
 * TAOBAO_MESSAGE SQLite table. The create and drop methods manage the schema, bindValues writes
 * entity fields into a statement for inserts and updates, and the readEntity and readKey methods
 * turn cursor rows back into entities or keys. The eight columns use the same position in the
 * CREATE statement, the bind indexes (one higher), the cursor offsets and the Properties ordinals.
 * The JSON column holds text as given; nothing here parses it.
 */
package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.TaobaoMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import com.obdevex.hollywood.dao.DaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class TaobaoMessageDao extends AbstractDao<TaobaoMessage, Long> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TAOBAO_MESSAGE";

    public TaobaoMessageDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession) {
        super(paramDaoConfig, paramDaoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_READ is the only NOT NULL column besides the key; _id is assigned by SQLite when
        // inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TAOBAO_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"MSGID\" TEXT,\"IMEI\" TEXT,\"JSON\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAOBAO_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement statement, TaobaoMessage entity) {
        TaobaoMessage object = (TaobaoMessage) entity;
        // Clears earlier bindings so that null fields skipped below become NULL instead of reusing
        // values from a previous row.
        statement.clearBindings();
        Long id = object.get_id();
        // Leaving a null id unbound lets AUTOINCREMENT pick the key.
        if (id != null) {
            statement.bindLong(1, id);
        }

        String userid = object.getUserid();
        if (userid != null) {
            statement.bindString(2, userid);
        }

        String terminalid = object.getTerminalid();
        if (terminalid != null) {
            statement.bindString(3, terminalid);
        }

        // Stored as 1 or 0, and always bound because the column is NOT NULL.
        statement.bindLong(4, object.getIsRead() ? 1L : 0L);

        String time = object.getTime();
        if (time != null) {
            statement.bindString(5, time);
        }

        String msgid = object.getMsgid();
        if (msgid != null) {
            statement.bindString(6, msgid);
        }

        String imei = object.getImei();
        if (imei != null) {
            statement.bindString(7, imei);
        }

        // The JSON string is bound as plain text without parsing or validation.
        String json = object.getJson();
        if (json != null) {
            statement.bindString(8, json);
        }

    }

    @Override
    public Long getKey(TaobaoMessage entity) {
        TaobaoMessage object = (TaobaoMessage) entity;
        // Returns null for a null entity rather than throwing.
        if (object != null) {
            return object.get_id();
        }
        return null;
    }

    @Override
    public boolean hasKey(TaobaoMessage entity) {
        // Needs a non-null entity; a null id marks an entity not yet inserted.
        return ((TaobaoMessage) entity).get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Overwrites every field of the given entity from the row, which greenDAO uses to refresh an
     * instance in place.
     */
    @Override
    public void readEntity(Cursor cursor, TaobaoMessage entity, int offset) {
        TaobaoMessage object = (TaobaoMessage) entity;
        object.set_id( cursor.isNull( offset + 0 ) ? null : Long.valueOf(cursor.getLong( offset + 0 ) ));
        object.setUserid( cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ) );
        object.setTerminalid( cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) );
        // Any nonzero IS_READ reads as true.
        object.setIsRead( cursor.getShort( offset + 3 ) != 0);
        object.setTime( cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ) );
        object.setMsgid( cursor.isNull( offset + 5 ) ? null : cursor.getString( offset + 5 ) );
        object.setImei(  cursor.isNull( offset + 6 ) ? null : cursor.getString( offset + 6 ) );
        object.setJson( cursor.isNull( offset + 7 )  ? null : cursor.getString( offset + 7 ));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at the offset, null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * The generated row id is set on the entity and returned, so later updates by key find the
     * row.
     */
    @Override
    public Long updateKeyAfterInsert(TaobaoMessage entity, long rowId) {
        ((TaobaoMessage) entity).set_id(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public TaobaoMessage readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order, which matches the column order.
        return new TaobaoMessage(
                cursor.isNull( offset + 0 ) ? null : Long.valueOf(cursor.getLong( offset + 0 ) ),
                cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ),
                cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ),
                cursor.getShort( offset + 3 ) != 0,
                cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ),
                cursor.isNull( offset + 5 ) ? null : cursor.getString( offset + 5 ),
                cursor.isNull( offset + 6 ) ? null : cursor.getString( offset + 6 ),
                cursor.isNull( offset + 7 ) ? null : cursor.getString( offset + 7 )
        );
    }


    @Override
    public void bindValues(DatabaseStatement stmt, TaobaoMessage object) {
        TaobaoMessage entity = (TaobaoMessage) object;
        // Mirrors the SQLiteStatement overload through greenDAO's statement type; both must bind
        // the same indexes.
        stmt.clearBindings();

        Long id = entity.get_id();
        if(id != null)
            stmt.bindLong(1, id);

        String userid = entity.getUserid();
        if(userid != null)
            stmt.bindString(2, userid);

        String terminalid = entity.getTerminalid();
        if(terminalid != null)
            stmt.bindString(3, terminalid);

        stmt.bindLong(4, entity.getIsRead() ?1L:0L);

        String time = entity.getTime();
        if(time != null)
            stmt.bindString(5, time);

        String msgid = entity.getMsgid();
        if(msgid != null)
            stmt.bindString(6, msgid);

        String imei = entity.getImei();
        if(imei != null)
            stmt.bindString(7, imei);

        String json = entity.getJson();
        if(json != null)
            stmt.bindString(8, json);

    }


    /**
     * Ordinals equal cursor positions; each entry gives Java type, property name, whether it is
     * the primary key, and the column name used in queries.
     */
    public static class Properties {
        public static final  Property _id=new Property(0, Long.class, "_id", true, "_id");
        public static final  Property Userid=new Property(1, String.class, "userid", false, "USERID");
        public static final  Property Terminalid=new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final  Property IsRead=new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final  Property Time=new Property(4, String.class, "time", false, "TIME");
        public static final  Property Msgid=new Property(5, String.class, "msgid", false, "MSGID");
        public static final  Property Imei=new Property(6, String.class, "imei", false, "IMEI");
        public static final  Property Json=new Property(7, String.class, "json", false, "JSON");
    }

}
