package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.WeatherMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEATHER_MESSAGE": maps WeatherMessage to its columns, _id being the key.
 */
public class WeatherMessageDao extends AbstractDao<WeatherMessage, Long> {

    public static final String TABLENAME = "WEATHER_MESSAGE";

    /**
     * Properties of entity WeatherMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Terminalid = new Property(2, String.class, "terminalid", false, "TERMINALID");
        public final static Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property Data = new Property(6, String.class, "data", false, "DATA");
        public final static Property Sport = new Property(7, String.class, "sport", false, "SPORT");
    }

    public WeatherMessageDao(DaoConfig config) {
        super(config);
    }

    public WeatherMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WEATHER_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"USERID\" TEXT," + //
                "\"TERMINALID\" TEXT," + //
                "\"IS_READ\" INTEGER NOT NULL ," + //
                "\"TIME\" TEXT," + //
                "\"CITY\" TEXT," + //
                "\"DATA\" TEXT," + //
                "\"SPORT\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEATHER_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeatherMessage entity) {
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

        String vCity = entity.getCity();
        if (vCity != null) {
            stmt.bindString(6, vCity);
        }

        String vData = entity.getData();
        if (vData != null) {
            stmt.bindString(7, vData);
        }

        String vSport = entity.getSport();
        if (vSport != null) {
            stmt.bindString(8, vSport);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeatherMessage entity) {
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

        String vCity = entity.getCity();
        if (vCity != null) {
            stmt.bindString(6, vCity);
        }

        String vData = entity.getData();
        if (vData != null) {
            stmt.bindString(7, vData);
        }

        String vSport = entity.getSport();
        if (vSport != null) {
            stmt.bindString(8, vSport);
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
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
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
