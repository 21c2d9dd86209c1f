package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.IsLowbat;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps IsLowbat to the IS_LOWBAT table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class IsLowbatDao extends AbstractDao<IsLowbat, Long> {

    public static final String TABLENAME = "IS_LOWBAT";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final Property Islowbat = new Property(4, boolean.class, "islowbat", false, "ISLOWBAT");
        public static final Property Time = new Property(5, String.class, "time", false, "TIME");
        public static final Property Userterminalname = new Property(6, String.class, "userterminalname", false, "USERTERMINALNAME");
    }

    public IsLowbatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IS_LOWBAT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"ISLOWBAT\" INTEGER NOT NULL ,\"TIME\" TEXT,\"USERTERMINALNAME\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IS_LOWBAT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IsLowbat entity) {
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
        stmt.bindLong(5, entity.getIslowbat() ? 1L : 0L);
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(6, time_);
        }
        String userterminalname_ = entity.getUserterminalname();
        if (userterminalname_ != null) {
            stmt.bindString(7, userterminalname_);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IsLowbat entity) {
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
        stmt.bindLong(5, entity.getIslowbat() ? 1L : 0L);
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(6, time_);
        }
        String userterminalname_ = entity.getUserterminalname();
        if (userterminalname_ != null) {
            stmt.bindString(7, userterminalname_);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IsLowbat readEntity(Cursor cursor, int offset) {
        IsLowbat entity = new IsLowbat();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IsLowbat entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerminalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setIslowbat(cursor.getShort(offset + 4) != 0);
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserterminalname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(IsLowbat entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IsLowbat entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(IsLowbat entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
