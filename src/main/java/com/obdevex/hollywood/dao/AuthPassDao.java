package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.AuthPass;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AuthPass to the AUTH_PASS table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class AuthPassDao extends AbstractDao<AuthPass, Long> {

    public static final String TABLENAME = "AUTH_PASS";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final Property Ispass = new Property(4, boolean.class, "ispass", false, "ISPASS");
        public static final Property Imei = new Property(5, String.class, "imei", false, "IMEI");
        public static final Property Time = new Property(6, String.class, "time", false, "TIME");
        public static final Property Authuserphone = new Property(7, String.class, "authuserphone", false, "AUTHUSERPHONE");
        public static final Property Authuserrelation = new Property(8, String.class, "authuserrelation", false, "AUTHUSERRELATION");
        public static final Property Ownerphone = new Property(9, String.class, "ownerphone", false, "OWNERPHONE");
        public static final Property Ownerrelation = new Property(10, String.class, "ownerrelation", false, "OWNERRELATION");
        public static final Property Terminalname = new Property(11, String.class, "terminalname", false, "TERMINALNAME");
    }

    public AuthPassDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTH_PASS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"ISPASS\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"AUTHUSERPHONE\" TEXT,\"AUTHUSERRELATION\" TEXT,\"OWNERPHONE\" TEXT,\"OWNERRELATION\" TEXT,\"TERMINALNAME\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTH_PASS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthPass entity) {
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
        stmt.bindLong(5, entity.getIspass() ? 1L : 0L);
        String imei_ = entity.getImei();
        if (imei_ != null) {
            stmt.bindString(6, imei_);
        }
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(7, time_);
        }
        String authuserphone_ = entity.getAuthuserphone();
        if (authuserphone_ != null) {
            stmt.bindString(8, authuserphone_);
        }
        String authuserrelation_ = entity.getAuthuserrelation();
        if (authuserrelation_ != null) {
            stmt.bindString(9, authuserrelation_);
        }
        String ownerphone_ = entity.getOwnerphone();
        if (ownerphone_ != null) {
            stmt.bindString(10, ownerphone_);
        }
        String ownerrelation_ = entity.getOwnerrelation();
        if (ownerrelation_ != null) {
            stmt.bindString(11, ownerrelation_);
        }
        String terminalname_ = entity.getTerminalname();
        if (terminalname_ != null) {
            stmt.bindString(12, terminalname_);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthPass entity) {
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
        stmt.bindLong(5, entity.getIspass() ? 1L : 0L);
        String imei_ = entity.getImei();
        if (imei_ != null) {
            stmt.bindString(6, imei_);
        }
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(7, time_);
        }
        String authuserphone_ = entity.getAuthuserphone();
        if (authuserphone_ != null) {
            stmt.bindString(8, authuserphone_);
        }
        String authuserrelation_ = entity.getAuthuserrelation();
        if (authuserrelation_ != null) {
            stmt.bindString(9, authuserrelation_);
        }
        String ownerphone_ = entity.getOwnerphone();
        if (ownerphone_ != null) {
            stmt.bindString(10, ownerphone_);
        }
        String ownerrelation_ = entity.getOwnerrelation();
        if (ownerrelation_ != null) {
            stmt.bindString(11, ownerrelation_);
        }
        String terminalname_ = entity.getTerminalname();
        if (terminalname_ != null) {
            stmt.bindString(12, terminalname_);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuthPass readEntity(Cursor cursor, int offset) {
        AuthPass entity = new AuthPass();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuthPass entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerminalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setIspass(cursor.getShort(offset + 4) != 0);
        entity.setImei(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAuthuserphone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthuserrelation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOwnerphone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOwnerrelation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTerminalname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(AuthPass entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuthPass entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(AuthPass entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
