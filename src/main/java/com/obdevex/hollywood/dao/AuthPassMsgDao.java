package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.AuthPassMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUTH_PASS_MSG": maps AuthPassMsg to its columns, _id being the key.
 */
public class AuthPassMsgDao extends AbstractDao<AuthPassMsg, Long> {

    public static final String TABLENAME = "AUTH_PASS_MSG";

    /**
     * Properties of entity AuthPassMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public final static Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public final static Property Ispass = new Property(4, boolean.class, "ispass", false, "ISPASS");
        public final static Property Imei = new Property(5, String.class, "imei", false, "IMEI");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Authuserphone = new Property(7, String.class, "authuserphone", false, "AUTHUSERPHONE");
        public final static Property Authuserrelation = new Property(8, String.class, "authuserrelation", false, "AUTHUSERRELATION");
        public final static Property Ownerphone = new Property(9, String.class, "ownerphone", false, "OWNERPHONE");
        public final static Property Ownerrelation = new Property(10, String.class, "ownerrelation", false, "OWNERRELATION");
        public final static Property Terminalname = new Property(11, String.class, "terminalname", false, "TERMINALNAME");
    }

    public AuthPassMsgDao(DaoConfig config) {
        super(config);
    }

    public AuthPassMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUTH_PASS_MSG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USERID\" TEXT," + //
                "\"TERMINALID\" TEXT," + //
                "\"IS_READ\" INTEGER NOT NULL ," + //
                "\"ISPASS\" INTEGER NOT NULL ," + //
                "\"IMEI\" TEXT," + //
                "\"TIME\" TEXT," + //
                "\"AUTHUSERPHONE\" TEXT," + //
                "\"AUTHUSERRELATION\" TEXT," + //
                "\"OWNERPHONE\" TEXT," + //
                "\"OWNERRELATION\" TEXT," + //
                "\"TERMINALNAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTH_PASS_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthPassMsg entity) {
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
        stmt.bindLong(5, entity.getIspass() ? 1L: 0L);

        String vImei = entity.getImei();
        if (vImei != null) {
            stmt.bindString(6, vImei);
        }

        String vTime = entity.getTime();
        if (vTime != null) {
            stmt.bindString(7, vTime);
        }

        String vAuthuserphone = entity.getAuthuserphone();
        if (vAuthuserphone != null) {
            stmt.bindString(8, vAuthuserphone);
        }

        String vAuthuserrelation = entity.getAuthuserrelation();
        if (vAuthuserrelation != null) {
            stmt.bindString(9, vAuthuserrelation);
        }

        String vOwnerphone = entity.getOwnerphone();
        if (vOwnerphone != null) {
            stmt.bindString(10, vOwnerphone);
        }

        String vOwnerrelation = entity.getOwnerrelation();
        if (vOwnerrelation != null) {
            stmt.bindString(11, vOwnerrelation);
        }

        String vTerminalname = entity.getTerminalname();
        if (vTerminalname != null) {
            stmt.bindString(12, vTerminalname);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthPassMsg entity) {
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
        stmt.bindLong(5, entity.getIspass() ? 1L: 0L);

        String vImei = entity.getImei();
        if (vImei != null) {
            stmt.bindString(6, vImei);
        }

        String vTime = entity.getTime();
        if (vTime != null) {
            stmt.bindString(7, vTime);
        }

        String vAuthuserphone = entity.getAuthuserphone();
        if (vAuthuserphone != null) {
            stmt.bindString(8, vAuthuserphone);
        }

        String vAuthuserrelation = entity.getAuthuserrelation();
        if (vAuthuserrelation != null) {
            stmt.bindString(9, vAuthuserrelation);
        }

        String vOwnerphone = entity.getOwnerphone();
        if (vOwnerphone != null) {
            stmt.bindString(10, vOwnerphone);
        }

        String vOwnerrelation = entity.getOwnerrelation();
        if (vOwnerrelation != null) {
            stmt.bindString(11, vOwnerrelation);
        }

        String vTerminalname = entity.getTerminalname();
        if (vTerminalname != null) {
            stmt.bindString(12, vTerminalname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuthPassMsg readEntity(Cursor cursor, int offset) {
        AuthPassMsg entity = new AuthPassMsg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuthPassMsg entity, int offset) {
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
    protected final Long updateKeyAfterInsert(AuthPassMsg entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuthPassMsg entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuthPassMsg entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
