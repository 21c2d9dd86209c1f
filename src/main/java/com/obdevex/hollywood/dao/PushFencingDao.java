package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.PushFencing;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_FENCING": maps PushFencing to its columns, _id being the key.
 */
public class PushFencingDao extends AbstractDao<PushFencing, Long> {

    public static final String TABLENAME = "PUSH_FENCING";

    /**
     * Properties of entity PushFencing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public final static Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Userterminalname = new Property(5, String.class, "userterminalname", false, "USERTERMINALNAME");
        public final static Property Gaodelat = new Property(6, int.class, "gaodelat", false, "GAODELAT");
        public final static Property Gaodelng = new Property(7, int.class, "gaodelng", false, "GAODELNG");
        public final static Property Fencingid = new Property(8, String.class, "fencingid", false, "FENCINGID");
        public final static Property Fencingname = new Property(9, String.class, "fencingname", false, "FENCINGNAME");
        public final static Property Notice = new Property(10, int.class, "notice", false, "NOTICE");
        public final static Property Pushdesc = new Property(11, String.class, "pushdesc", false, "PUSHDESC");
    }

    public PushFencingDao(DaoConfig config) {
        super(config);
    }

    public PushFencingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_FENCING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USERID\" TEXT," + //
                "\"TERMINALID\" TEXT," + //
                "\"IS_READ\" INTEGER NOT NULL ," + //
                "\"TIME\" TEXT," + //
                "\"USERTERMINALNAME\" TEXT," + //
                "\"GAODELAT\" INTEGER NOT NULL ," + //
                "\"GAODELNG\" INTEGER NOT NULL ," + //
                "\"FENCINGID\" TEXT," + //
                "\"FENCINGNAME\" TEXT," + //
                "\"NOTICE\" INTEGER NOT NULL ," + //
                "\"PUSHDESC\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_FENCING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushFencing entity) {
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

        String vUserterminalname = entity.getUserterminalname();
        if (vUserterminalname != null) {
            stmt.bindString(6, vUserterminalname);
        }
        stmt.bindLong(7, entity.getGaodelat());
        stmt.bindLong(8, entity.getGaodelng());

        String vFencingid = entity.getFencingid();
        if (vFencingid != null) {
            stmt.bindString(9, vFencingid);
        }

        String vFencingname = entity.getFencingname();
        if (vFencingname != null) {
            stmt.bindString(10, vFencingname);
        }
        stmt.bindLong(11, entity.getNotice());

        String vPushdesc = entity.getPushdesc();
        if (vPushdesc != null) {
            stmt.bindString(12, vPushdesc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushFencing entity) {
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

        String vUserterminalname = entity.getUserterminalname();
        if (vUserterminalname != null) {
            stmt.bindString(6, vUserterminalname);
        }
        stmt.bindLong(7, entity.getGaodelat());
        stmt.bindLong(8, entity.getGaodelng());

        String vFencingid = entity.getFencingid();
        if (vFencingid != null) {
            stmt.bindString(9, vFencingid);
        }

        String vFencingname = entity.getFencingname();
        if (vFencingname != null) {
            stmt.bindString(10, vFencingname);
        }
        stmt.bindLong(11, entity.getNotice());

        String vPushdesc = entity.getPushdesc();
        if (vPushdesc != null) {
            stmt.bindString(12, vPushdesc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushFencing readEntity(Cursor cursor, int offset) {
        PushFencing entity = new PushFencing();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushFencing entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerminalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserterminalname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGaodelat(cursor.getInt(offset + 6));
        entity.setGaodelng(cursor.getInt(offset + 7));
        entity.setFencingid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFencingname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNotice(cursor.getInt(offset + 10));
        entity.setPushdesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(PushFencing entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushFencing entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PushFencing entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
