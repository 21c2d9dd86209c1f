/*
 * SportsMessageDao is a greenDAO data access object for SportsMessage entities stored in the
 * SPORTS_MESSAGE SQLite table. The static methods create and drop the table, and the two
 * bindValues overloads fill insert and update parameters from an entity. readEntity builds a new
 * entity from a cursor row or refreshes an existing one, and readKey reads only the key. The _id
 * key is generated by SQLite on insert and copied back by updateKeyAfterInsert. Parameter index
 * N+1, cursor column offset+N and Properties ordinal N all refer to the same table column N, so
 * they must change together.
 */
package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.SportsMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import com.obdevex.hollywood.dao.DaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class SportsMessageDao extends AbstractDao<SportsMessage, Long> {

    /**
     * Table name reported to greenDAO; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SPORTS_MESSAGE";

    public SportsMessageDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession) {
        super(paramDaoConfig, paramDaoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is skipped instead of raising an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id and IS_READ have fixed types beyond TEXT; every other column is nullable TEXT,
        // so DATA, STEPS and RANK are stored as strings rather than numbers.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORTS_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"MSGID\" TEXT,\"CITY\" TEXT,\"DATA\" TEXT,\"STEPS\" TEXT,\"RANK\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORTS_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement statement, SportsMessage entity) {
        SportsMessage object = (SportsMessage) entity;
        // Clearing first matters when the statement is reused: null fields below are skipped, so
        // without the clear they would keep the previous entity's values instead of becoming NULL.
        statement.clearBindings();
        Long id = object.get_id();
        // A null id is left unbound so SQLite generates the AUTOINCREMENT key.
        if (id != null) {
            statement.bindLong(1, id);
        }

        String userid = object.getUserid();
        if (userid != null) {
            statement.bindString(2, userid);
        }

        String terminalid = object.getTerminalid();
        if (terminalid != null) {
            statement.bindString(3, terminalid);
        }

        // IS_READ is NOT NULL, so it is always bound, stored as 1 for true and 0 for false.
        statement.bindLong(4, object.getIsRead() ? 1L : 0L);

        String time = object.getTime();
        if (time != null) {
            statement.bindString(5, time);
        }

        String msgid = object.getMsgid();
        if (msgid != null) {
            statement.bindString(6, msgid);
        }

        String city = object.getCity();
        if (city != null) {
            statement.bindString(7, city);
        }

        String data = object.getData();
        if (data != null) {
            statement.bindString(8, data);
        }

        // Steps is a String in the entity, so it is bound as text even when it holds a number.
        String steps = object.getSteps();
        if (steps != null) {
            statement.bindString(9, steps);
        }

        String rank = object.getRank();
        if (rank != null) {
            statement.bindString(10, rank);
        }
    }

    @Override
    public Long getKey(SportsMessage entity) {
        SportsMessage object = (SportsMessage) entity;
        // A null entity yields a null key.
        if (object != null) {
            return object.get_id();
        }
        return null;
    }

    @Override
    public boolean hasKey(SportsMessage entity) {
        // The entity must be non-null here; the result tells whether it already has a database
        // key.
        return ((SportsMessage) entity).get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True lets greenDAO refresh loaded entities and set generated keys on them.
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, SportsMessage entity, int offset) {
        SportsMessage object = (SportsMessage) entity;
        // Cursor columns are read at offset plus the column position, so the mapping also works
        // when these columns sit after others in a joined row; with offset 5, MSGID is read from
        // cursor column 10.
        object.set_id( cursor.isNull( offset + 0 ) ? null : Long.valueOf(cursor.getLong( offset + 0 ) ));
        object.setUserid( cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ) );
        object.setTerminalid( cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) );
        // A stored 0 reads as false and any other value as true.
        object.setIsRead( cursor.getShort( offset + 3 ) != 0);
        object.setTime( cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ) );
        object.setMsgid( cursor.isNull( offset + 5 ) ? null : cursor.getString( offset + 5 ) );
        object.setCity(  cursor.isNull( offset + 6 ) ? null : cursor.getString( offset + 6 ) );
        object.setData( cursor.isNull( offset + 7 ) ? null : cursor.getString( offset + 7 ) );
        // Each nullable TEXT column becomes null when it is NULL in the row, not an empty string.
        object.setSteps( cursor.isNull( offset + 8 ) ? null : cursor.getString( offset + 8 ) );
        object.setRank( cursor.isNull( offset + 9 )  ? null : cursor.getString( offset + 9 ));
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * The row id returned by the insert becomes the entity's _id, so the entity can be updated or
     * deleted later by key.
     */
    @Override
    public Long updateKeyAfterInsert(SportsMessage entity, long rowId) {
        ((SportsMessage) entity).set_id(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public SportsMessage readEntity(Cursor cursor, int offset) {
        // The arguments follow the table column order, so the constructor's parameter order must
        // match.
        return new SportsMessage(
                cursor.isNull( offset + 0 ) ? null : Long.valueOf(cursor.getLong( offset + 0 ) ),
                cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ),
                cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ),
                cursor.getShort( offset + 3 ) != 0,
                cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ),
                cursor.isNull( offset + 5 ) ? null : cursor.getString( offset + 5 ),
                cursor.isNull( offset + 6 ) ? null : cursor.getString( offset + 6 ),
                cursor.isNull( offset + 7 ) ? null : cursor.getString( offset + 7 ),
                cursor.isNull(  offset + 8 ) ? null : cursor.getString( offset + 8 ),
                cursor.isNull(  offset + 9 ) ? null : cursor.getString( offset + 9 )
        );
    }

    @Override
    public void bindValues(DatabaseStatement stmt, SportsMessage object) {
        SportsMessage entity = (SportsMessage) object;
        // This overload uses greenDAO's statement wrapper but binds exactly as the SQLiteStatement
        // overload does; the two must change together.
        stmt.clearBindings();

        Long id = entity.get_id();
        if(id != null)
            stmt.bindLong(1, id);

        String userid = entity.getUserid();
        if(userid != null)
            stmt.bindString(2, userid);

        String terminalid = entity.getTerminalid();
        if(terminalid != null)
            stmt.bindString(3, terminalid);

        stmt.bindLong(4, entity.getIsRead() ?1L:0L);

        String time = entity.getTime();
        if(time != null)
            stmt.bindString(5, time);

        String msgid = entity.getMsgid();
        if(msgid != null)
            stmt.bindString(6, msgid);

        String city = entity.getCity();
        if(city != null)
            stmt.bindString(7, city);

        String data = entity.getData();
        if(data != null)
            stmt.bindString(8, data);

        String steps= entity.getSteps();
        if(steps != null)
            stmt.bindString(9, steps);

        String rank = entity.getRank();
        if(rank != null)
            stmt.bindString(10, rank);

    }


    /**
     * Query metadata for each column: ordinal matching the cursor position, Java type, entity
     * property name, primary-key flag, and column name.
     */
    public static class Properties {
        public static final  Property _id=new Property(0, Long.class, "_id", true, "_id");
        public static final  Property Userid=new Property(1, String.class, "userid", false, "USERID");
        public static final  Property Terminalid=new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final  Property IsRead=new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final  Property Time=new Property(4, String.class, "time", false, "TIME");
        public static final  Property Msgid=new Property(5, String.class, "msgid", false, "MSGID");
        public static final  Property City=new Property(6, String.class, "city", false, "CITY");
        public static final  Property Data=new Property(7, String.class, "data", false, "DATA");
        public static final  Property Steps =new Property(8, String.class, "steps", false, "STEPS");
        public static final  Property Rank=new Property(9, String.class, "rank", false, "RANK");
    }

}
