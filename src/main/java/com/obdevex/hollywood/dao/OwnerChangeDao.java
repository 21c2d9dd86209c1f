package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.OwnerChange;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps OwnerChange to the OWNER_CHANGE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class OwnerChangeDao extends AbstractDao<OwnerChange, Long> {

    public static final String TABLENAME = "OWNER_CHANGE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final Property Imei = new Property(4, String.class, "imei", false, "IMEI");
        public static final Property Time = new Property(5, String.class, "time", false, "TIME");
        public static final Property Newownerphone = new Property(6, String.class, "newownerphone", false, "NEWOWNERPHONE");
        public static final Property Newownerrelation = new Property(7, String.class, "newownerrelation", false, "NEWOWNERRELATION");
        public static final Property Oldownerphone = new Property(8, String.class, "oldownerphone", false, "OLDOWNERPHONE");
        public static final Property Oldownerrelation = new Property(9, String.class, "oldownerrelation", false, "OLDOWNERRELATION");
    }

    public OwnerChangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OWNER_CHANGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"NEWOWNERPHONE\" TEXT,\"NEWOWNERRELATION\" TEXT,\"OLDOWNERPHONE\" TEXT,\"OLDOWNERRELATION\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWNER_CHANGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnerChange entity) {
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
        String imei_ = entity.getImei();
        if (imei_ != null) {
            stmt.bindString(5, imei_);
        }
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(6, time_);
        }
        String newownerphone_ = entity.getNewownerphone();
        if (newownerphone_ != null) {
            stmt.bindString(7, newownerphone_);
        }
        String newownerrelation_ = entity.getNewownerrelation();
        if (newownerrelation_ != null) {
            stmt.bindString(8, newownerrelation_);
        }
        String oldownerphone_ = entity.getOldownerphone();
        if (oldownerphone_ != null) {
            stmt.bindString(9, oldownerphone_);
        }
        String oldownerrelation_ = entity.getOldownerrelation();
        if (oldownerrelation_ != null) {
            stmt.bindString(10, oldownerrelation_);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnerChange entity) {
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
        String imei_ = entity.getImei();
        if (imei_ != null) {
            stmt.bindString(5, imei_);
        }
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(6, time_);
        }
        String newownerphone_ = entity.getNewownerphone();
        if (newownerphone_ != null) {
            stmt.bindString(7, newownerphone_);
        }
        String newownerrelation_ = entity.getNewownerrelation();
        if (newownerrelation_ != null) {
            stmt.bindString(8, newownerrelation_);
        }
        String oldownerphone_ = entity.getOldownerphone();
        if (oldownerphone_ != null) {
            stmt.bindString(9, oldownerphone_);
        }
        String oldownerrelation_ = entity.getOldownerrelation();
        if (oldownerrelation_ != null) {
            stmt.bindString(10, oldownerrelation_);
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
        return entity != null ? entity.get_id() : null;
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
