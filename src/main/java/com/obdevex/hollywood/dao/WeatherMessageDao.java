package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.WeatherMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps WeatherMessage to the WEATHER_MESSAGE table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class WeatherMessageDao extends AbstractDao<WeatherMessage, Long> {

    public static final String TABLENAME = "WEATHER_MESSAGE";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public static final Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final Property Time = new Property(4, String.class, "time", false, "TIME");
        public static final Property City = new Property(5, String.class, "city", false, "CITY");
        public static final Property Data = new Property(6, String.class, "data", false, "DATA");
        public static final Property Sport = new Property(7, String.class, "sport", false, "SPORT");
    }

    public WeatherMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"CITY\" TEXT,\"DATA\" TEXT,\"SPORT\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherMessage entity) {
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
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(5, time_);
        }
        String city_ = entity.getCity();
        if (city_ != null) {
            stmt.bindString(6, city_);
        }
        String data_ = entity.getData();
        if (data_ != null) {
            stmt.bindString(7, data_);
        }
        String sport_ = entity.getSport();
        if (sport_ != null) {
            stmt.bindString(8, sport_);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherMessage entity) {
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
        String time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindString(5, time_);
        }
        String city_ = entity.getCity();
        if (city_ != null) {
            stmt.bindString(6, city_);
        }
        String data_ = entity.getData();
        if (data_ != null) {
            stmt.bindString(7, data_);
        }
        String sport_ = entity.getSport();
        if (sport_ != null) {
            stmt.bindString(8, sport_);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeatherMessage readEntity(Cursor cursor, int offset) {
        WeatherMessage entity = new WeatherMessage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeatherMessage entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTerminalid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSport(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(WeatherMessage entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WeatherMessage entity) {
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(WeatherMessage entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
