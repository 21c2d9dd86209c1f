package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.SMSMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SMSMESSAGE": maps SMSMessage to its columns, _id being the key.
 */
public class SMSMessageDao extends AbstractDao<SMSMessage, Long> {

    public static final String TABLENAME = "SMSMESSAGE";

    /**
     * Properties of entity SMSMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Smsid = new Property(1, int.class, "smsid", false, "SMSID");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Smscontent = new Property(3, String.class, "smscontent", false, "SMSCONTENT");
        public final static Property Uploaddate = new Property(4, String.class, "uploaddate", false, "UPLOADDATE");
        public final static Property Sendtype = new Property(5, int.class, "sendtype", false, "SENDTYPE");
        public final static Property Smstype = new Property(6, int.class, "smstype", false, "SMSTYPE");
        public final static Property Terminalid = new Property(7, String.class, "terminalid", false, "TERMINALID");
        public final static Property Userid = new Property(8, String.class, "userid", false, "USERID");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
    }

    public SMSMessageDao(DaoConfig config) {
        super(config);
    }

    public SMSMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMSMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"SMSID\" INTEGER NOT NULL ," + //
                "\"PHONE\" TEXT," + //
                "\"SMSCONTENT\" TEXT," + //
                "\"UPLOADDATE\" TEXT," + //
                "\"SENDTYPE\" INTEGER NOT NULL ," + //
                "\"SMSTYPE\" INTEGER NOT NULL ," + //
                "\"TERMINALID\" TEXT," + //
                "\"USERID\" TEXT," + //
                "\"TIME\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMSMESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SMSMessage entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSmsid());

        String vPhone = entity.getPhone();
        if (vPhone != null) {
            stmt.bindString(3, vPhone);
        }

        String vSmscontent = entity.getSmscontent();
        if (vSmscontent != null) {
            stmt.bindString(4, vSmscontent);
        }

        String vUploaddate = entity.getUploaddate();
        if (vUploaddate != null) {
            stmt.bindString(5, vUploaddate);
        }
        stmt.bindLong(6, entity.getSendtype());
        stmt.bindLong(7, entity.getSmstype());

        String vTerminalid = entity.getTerminalid();
        if (vTerminalid != null) {
            stmt.bindString(8, vTerminalid);
        }

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(9, vUserid);
        }
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SMSMessage entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getSmsid());

        String vPhone = entity.getPhone();
        if (vPhone != null) {
            stmt.bindString(3, vPhone);
        }

        String vSmscontent = entity.getSmscontent();
        if (vSmscontent != null) {
            stmt.bindString(4, vSmscontent);
        }

        String vUploaddate = entity.getUploaddate();
        if (vUploaddate != null) {
            stmt.bindString(5, vUploaddate);
        }
        stmt.bindLong(6, entity.getSendtype());
        stmt.bindLong(7, entity.getSmstype());

        String vTerminalid = entity.getTerminalid();
        if (vTerminalid != null) {
            stmt.bindString(8, vTerminalid);
        }

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(9, vUserid);
        }
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SMSMessage readEntity(Cursor cursor, int offset) {
        SMSMessage entity = new SMSMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SMSMessage entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSmsid(cursor.getInt(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSmscontent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUploaddate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendtype(cursor.getInt(offset + 5));
        entity.setSmstype(cursor.getInt(offset + 6));
        entity.setTerminalid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(SMSMessage entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SMSMessage entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SMSMessage entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
