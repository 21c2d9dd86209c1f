package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.DelUserMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DelUserMsg to the DEL_USER_MSG table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class DelUserMsgDao extends AbstractDao<DelUserMsg, Long> {

    public static final String TABLENAME = "DEL_USER_MSG";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final Property Imei = new Property(4, String.class, "imei", false, "IMEI");
        public static final Property Time = new Property(5, String.class, "time", false, "TIME");
        public static final Property Deluserisowner = new Property(6, String.class, "deluserisowner", false, "DELUSERISOWNER");
        public static final Property Deluserphone = new Property(7, String.class, "deluserphone", false, "DELUSERPHONE");
        public static final Property Deluserrelation = new Property(8, String.class, "deluserrelation", false, "DELUSERRELATION");
        public static final Property Terminalname = new Property(9, String.class, "terminalname", false, "TERMINALNAME");
    }

    public DelUserMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEL_USER_MSG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"IMEI\" TEXT,\"TIME\" TEXT,\"DELUSERISOWNER\" TEXT,\"DELUSERPHONE\" TEXT,\"DELUSERRELATION\" TEXT,\"TERMINALNAME\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEL_USER_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DelUserMsg entity) {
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
        String deluserisowner_ = entity.getDeluserisowner();
        if (deluserisowner_ != null) {
            stmt.bindString(7, deluserisowner_);
        }
        String deluserphone_ = entity.getDeluserphone();
        if (deluserphone_ != null) {
            stmt.bindString(8, deluserphone_);
        }
        String deluserrelation_ = entity.getDeluserrelation();
        if (deluserrelation_ != null) {
            stmt.bindString(9, deluserrelation_);
        }
        String terminalname_ = entity.getTerminalname();
        if (terminalname_ != null) {
            stmt.bindString(10, terminalname_);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DelUserMsg entity) {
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
        String deluserisowner_ = entity.getDeluserisowner();
        if (deluserisowner_ != null) {
            stmt.bindString(7, deluserisowner_);
        }
        String deluserphone_ = entity.getDeluserphone();
        if (deluserphone_ != null) {
            stmt.bindString(8, deluserphone_);
        }
        String deluserrelation_ = entity.getDeluserrelation();
        if (deluserrelation_ != null) {
            stmt.bindString(9, deluserrelation_);
        }
        String terminalname_ = entity.getTerminalname();
        if (terminalname_ != null) {
            stmt.bindString(10, terminalname_);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DelUserMsg readEntity(Cursor cursor, int offset) {
        DelUserMsg entity = new DelUserMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DelUserMsg entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerminalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setImei(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeluserisowner(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeluserphone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeluserrelation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTerminalname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(DelUserMsg entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DelUserMsg entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(DelUserMsg entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
