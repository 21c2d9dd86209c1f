package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.OwnerChange;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OWNER_CHANGE": maps OwnerChange to its columns, _id being the key.
 */
public class OwnerChangeDao extends AbstractDao<OwnerChange, Long> {

    public static final String TABLENAME = "OWNER_CHANGE";

    /**
     * Properties of entity OwnerChange.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public final static Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public final static Property Imei = new Property(4, String.class, "imei", false, "IMEI");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Newownerphone = new Property(6, String.class, "newownerphone", false, "NEWOWNERPHONE");
        public final static Property Newownerrelation = new Property(7, String.class, "newownerrelation", false, "NEWOWNERRELATION");
        public final static Property Oldownerphone = new Property(8, String.class, "oldownerphone", false, "OLDOWNERPHONE");
        public final static Property Oldownerrelation = new Property(9, String.class, "oldownerrelation", false, "OLDOWNERRELATION");
    }

    public OwnerChangeDao(DaoConfig config) {
        super(config);
    }

    public OwnerChangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OWNER_CHANGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USERID\" TEXT," + //
                "\"TERMINALID\" TEXT," + //
                "\"IS_READ\" INTEGER NOT NULL ," + //
                "\"IMEI\" TEXT," + //
                "\"TIME\" TEXT," + //
                "\"NEWOWNERPHONE\" TEXT," + //
                "\"NEWOWNERRELATION\" TEXT," + //
                "\"OLDOWNERPHONE\" TEXT," + //
                "\"OLDOWNERRELATION\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWNER_CHANGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnerChange entity) {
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

        String vImei = entity.getImei();
        if (vImei != null) {
            stmt.bindString(5, vImei);
        }

        String vTime = entity.getTime();
        if (vTime != null) {
            stmt.bindString(6, vTime);
        }

        String vNewownerphone = entity.getNewownerphone();
        if (vNewownerphone != null) {
            stmt.bindString(7, vNewownerphone);
        }

        String vNewownerrelation = entity.getNewownerrelation();
        if (vNewownerrelation != null) {
            stmt.bindString(8, vNewownerrelation);
        }

        String vOldownerphone = entity.getOldownerphone();
        if (vOldownerphone != null) {
            stmt.bindString(9, vOldownerphone);
        }

        String vOldownerrelation = entity.getOldownerrelation();
        if (vOldownerrelation != null) {
            stmt.bindString(10, vOldownerrelation);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnerChange entity) {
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

        String vImei = entity.getImei();
        if (vImei != null) {
            stmt.bindString(5, vImei);
        }

        String vTime = entity.getTime();
        if (vTime != null) {
            stmt.bindString(6, vTime);
        }

        String vNewownerphone = entity.getNewownerphone();
        if (vNewownerphone != null) {
            stmt.bindString(7, vNewownerphone);
        }

        String vNewownerrelation = entity.getNewownerrelation();
        if (vNewownerrelation != null) {
            stmt.bindString(8, vNewownerrelation);
        }

        String vOldownerphone = entity.getOldownerphone();
        if (vOldownerphone != null) {
            stmt.bindString(9, vOldownerphone);
        }

        String vOldownerrelation = entity.getOldownerrelation();
        if (vOldownerrelation != null) {
            stmt.bindString(10, vOldownerrelation);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OwnerChange readEntity(Cursor cursor, int offset) {
        OwnerChange entity = new OwnerChange();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OwnerChange entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerminalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setImei(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNewownerphone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNewownerrelation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOldownerphone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOldownerrelation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(OwnerChange entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnerChange entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OwnerChange entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
