package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.SMSMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SMSMessage to the SMSMESSAGE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class SMSMessageDao extends AbstractDao<SMSMessage, Long> {

    public static final String TABLENAME = "SMSMESSAGE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Smsid = new Property(1, int.class, "smsid", false, "SMSID");
        public static final Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public static final Property Smscontent = new Property(3, String.class, "smscontent", false, "SMSCONTENT");
        public static final Property Uploaddate = new Property(4, String.class, "uploaddate", false, "UPLOADDATE");
        public static final Property Sendtype = new Property(5, int.class, "sendtype", false, "SENDTYPE");
        public static final Property Smstype = new Property(6, int.class, "smstype", false, "SMSTYPE");
        public static final Property Terminalid = new Property(7, String.class, "terminalid", false, "TERMINALID");
        public static final Property Userid = new Property(8, String.class, "userid", false, "USERID");
        public static final Property Time = new Property(9, long.class, "time", false, "TIME");
    }

    public SMSMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SMSMESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"SMSID\" INTEGER NOT NULL ,\"PHONE\" TEXT,\"SMSCONTENT\" TEXT,\"UPLOADDATE\" TEXT,\"SENDTYPE\" INTEGER NOT NULL ,\"SMSTYPE\" INTEGER NOT NULL ,\"TERMINALID\" TEXT,\"USERID\" TEXT,\"TIME\" INTEGER NOT NULL );");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMSMESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SMSMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        stmt.bindLong(2, entity.getSmsid());
        String phone_ = entity.getPhone();
        if (phone_ != null) {
            stmt.bindString(3, phone_);
        }
        String smscontent_ = entity.getSmscontent();
        if (smscontent_ != null) {
            stmt.bindString(4, smscontent_);
        }
        String uploaddate_ = entity.getUploaddate();
        if (uploaddate_ != null) {
            stmt.bindString(5, uploaddate_);
        }
        stmt.bindLong(6, entity.getSendtype());
        stmt.bindLong(7, entity.getSmstype());
        String terminalid_ = entity.getTerminalid();
        if (terminalid_ != null) {
            stmt.bindString(8, terminalid_);
        }
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(9, userid_);
        }
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SMSMessage entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        stmt.bindLong(2, entity.getSmsid());
        String phone_ = entity.getPhone();
        if (phone_ != null) {
            stmt.bindString(3, phone_);
        }
        String smscontent_ = entity.getSmscontent();
        if (smscontent_ != null) {
            stmt.bindString(4, smscontent_);
        }
        String uploaddate_ = entity.getUploaddate();
        if (uploaddate_ != null) {
            stmt.bindString(5, uploaddate_);
        }
        stmt.bindLong(6, entity.getSendtype());
        stmt.bindLong(7, entity.getSmstype());
        String terminalid_ = entity.getTerminalid();
        if (terminalid_ != null) {
            stmt.bindString(8, terminalid_);
        }
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(9, userid_);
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
        return entity != null ? entity.get_id() : null;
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
