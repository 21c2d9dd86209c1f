package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.AuthPhone;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AuthPhone to the AUTH_PHONE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class AuthPhoneDao extends AbstractDao<AuthPhone, Long> {

    public static final String TABLENAME = "AUTH_PHONE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final Property Isauth = new Property(4, boolean.class, "isauth", false, "ISAUTH");
        public static final Property Imei = new Property(5, String.class, "imei", false, "IMEI");
        public static final Property Time = new Property(6, String.class, "time", false, "TIME");
        public static final Property Logid = new Property(7, String.class, "logid", false, "LOGID");
        public static final Property Authonlyuserid = new Property(8, String.class, "authonlyuserid", false, "AUTHONLYUSERID");
        public static final Property Authuserrelation = new Property(9, String.class, "authuserrelation", false, "AUTHUSERRELATION");
        public static final Property Terminalname = new Property(10, String.class, "terminalname", false, "TERMINALNAME");
        public static final Property Phone = new Property(11, String.class, "phone", false, "PHONE");
        public static final Property IsProcessed = new Property(12, boolean.class, "isProcessed", false, "IS_PROCESSED");
    }

    public AuthPhoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTH_PHONE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"ISAUTH\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"LOGID\" TEXT,\"AUTHONLYUSERID\" TEXT,\"AUTHUSERRELATION\" TEXT,\"TERMINALNAME\" TEXT,\"PHONE\" TEXT,\"IS_PROCESSED\" INTEGER NOT NULL );");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTH_PHONE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthPhone entity) {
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
        stmt.bindLong(5, entity.getIsauth() ? 1L : 0L);
        String imei_ = entity.getImei();
        if (imei_ != null) {
            stmt.bindString(6, imei_);
        }
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(7, time_);
        }
        String logid_ = entity.getLogid();
        if (logid_ != null) {
            stmt.bindString(8, logid_);
        }
        String authonlyuserid_ = entity.getAuthonlyuserid();
        if (authonlyuserid_ != null) {
            stmt.bindString(9, authonlyuserid_);
        }
        String authuserrelation_ = entity.getAuthuserrelation();
        if (authuserrelation_ != null) {
            stmt.bindString(10, authuserrelation_);
        }
        String terminalname_ = entity.getTerminalname();
        if (terminalname_ != null) {
            stmt.bindString(11, terminalname_);
        }
        String phone_ = entity.getPhone();
        if (phone_ != null) {
            stmt.bindString(12, phone_);
        }
        stmt.bindLong(13, entity.getIsProcessed() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthPhone entity) {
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
        stmt.bindLong(5, entity.getIsauth() ? 1L : 0L);
        String imei_ = entity.getImei();
        if (imei_ != null) {
            stmt.bindString(6, imei_);
        }
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(7, time_);
        }
        String logid_ = entity.getLogid();
        if (logid_ != null) {
            stmt.bindString(8, logid_);
        }
        String authonlyuserid_ = entity.getAuthonlyuserid();
        if (authonlyuserid_ != null) {
            stmt.bindString(9, authonlyuserid_);
        }
        String authuserrelation_ = entity.getAuthuserrelation();
        if (authuserrelation_ != null) {
            stmt.bindString(10, authuserrelation_);
        }
        String terminalname_ = entity.getTerminalname();
        if (terminalname_ != null) {
            stmt.bindString(11, terminalname_);
        }
        String phone_ = entity.getPhone();
        if (phone_ != null) {
            stmt.bindString(12, phone_);
        }
        stmt.bindLong(13, entity.getIsProcessed() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuthPhone readEntity(Cursor cursor, int offset) {
        AuthPhone entity = new AuthPhone();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuthPhone entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerminalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setIsauth(cursor.getShort(offset + 4) != 0);
        entity.setImei(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthonlyuserid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthuserrelation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTerminalname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsProcessed(cursor.getShort(offset + 12) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(AuthPhone entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuthPhone entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(AuthPhone entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
