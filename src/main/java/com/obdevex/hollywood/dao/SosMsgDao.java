/*
 * SosMsgDao is a greenDAO data access object that maps SosMsg entities to rows of the SOS_MSG
 * SQLite table. createTable and dropTable manage the schema, the two bindValues methods copy
 * entity fields into statement parameters for writes, and readEntity and readKey rebuild entities
 * and keys from query cursors. Binding parameters start at 1 while cursor offsets start at 0, so
 * column N of the table is parameter N+1 and cursor column offset+N. The column order in the
 * CREATE statement, the bind indexes, the cursor offsets and the Properties ordinals must all stay
 * in the same order.
 */
package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.SosMsg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import com.obdevex.hollywood.dao.DaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class SosMsgDao extends AbstractDao<SosMsg, Long> {

    /**
     * Table name exposed to greenDAO; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "SOS_MSG";

    public SosMsgDao(DaoConfig paramDaoConfig, DaoSession paramDaoSession) {
        super(paramDaoConfig, paramDaoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the create is skipped when the table already exists instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column is an AUTOINCREMENT primary key, so SQLite assigns it when the insert
        // leaves it NULL. IS_READ, GAODELAT and GAODELNG are NOT NULL, which is why the bind
        // methods always bind them.
        db.execSQL("CREATE TABLE " + constraint + "\"SOS_MSG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERID\" TEXT,\"TERMINALID\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"TIME\" TEXT,\"USERTERMINALNAME\" TEXT,\"PUSHDESC\" TEXT,\"GAODELAT\" INTEGER NOT NULL ,\"GAODELNG\" INTEGER NOT NULL ,\"ADDRESS\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOS_MSG\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement statement, SosMsg entity) {
        SosMsg object = (SosMsg) entity;
        // The statement may be reused between rows, so old bindings are cleared first; any column
        // skipped below because its value is null is then inserted as NULL rather than keeping the
        // previous row's value.
        statement.clearBindings();
        Long id = object.get_id();
        // A null id stays unbound so the AUTOINCREMENT key is generated on insert.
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

        // The boolean is stored as 1 or 0, because SQLite has no boolean type.
        statement.bindLong(4, object.getIsRead() ? 1L : 0L);

        String time = object.getTime();
        if (time != null) {
            statement.bindString(5, time);
        }

        String userterminalname = object.getUserterminalname();
        if (userterminalname != null) {
            statement.bindString(6, userterminalname);
        }

        String pushdesc = object.getPushdesc();
        if (pushdesc != null) {
            statement.bindString(7, pushdesc);
        }
        // Gaodelat is an int, widened to long for binding; it is always bound because its column
        // is NOT NULL.
        statement.bindLong(8, object.getGaodelat());

        statement.bindLong(9, object.getGaodelng());

        String address = object.getAddress();
        if (address != null) {
            statement.bindString(10, address);
        }
    }

    @Override
    public Long getKey(SosMsg entity) {
        SosMsg object = (SosMsg) entity;
        // A null entity gives a null key instead of an exception.
        if (object != null) {
            return object.get_id();
        }
        return null;
    }

    @Override
    public boolean hasKey(SosMsg entity) {
        // Unlike getKey, the entity must not be null here. A null id means the entity has not been
        // inserted yet.
        return ((SosMsg) entity).get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write loaded values and generated keys back into existing
        // entity instances.
        return true;
    }

    @Override
    public void readEntity(Cursor cursor, SosMsg entity, int offset) {
        SosMsg object = (SosMsg) entity;
        // Each column is read at offset plus its position, so the same mapping works when these
        // columns start later in a joined row; for example, with offset 10 the IS_READ flag is
        // read from cursor column 13.
        object.set_id( cursor.isNull( offset + 0 ) ? null : Long.valueOf(cursor.getLong( offset + 0 ) ));
        object.setUserid( cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ) );
        object.setTerminalid( cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) );
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
        object.setIsRead( cursor.getShort( offset + 3 ) != 0);
        object.setTime( cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ) );
        object.setUserterminalname( cursor.isNull( offset + 5 ) ? null : cursor.getString( offset + 5 ) );
        object.setPushdesc(  cursor.isNull( offset + 6 ) ? null : cursor.getString( offset + 6 ) );
        // These columns are NOT NULL, so no null check is made and the value is read straight into
        // an int.
        object.setGaodelat( cursor.getInt( offset + 7 ) );
        object.setGaodelng( cursor.getInt( offset + 8 ) );
        object.setAddress( cursor.isNull( offset + 9 )  ? null : cursor.getString( offset + 9 ));
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column, as a null Long when it is NULL.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    /**
     * Called after an insert with the row id SQLite generated; the id is stored into the entity
     * and also returned as its key.
     */
    @Override
    public Long updateKeyAfterInsert(SosMsg entity, long rowId) {
        ((SosMsg) entity).set_id(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public SosMsg readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order, so a change to either order must also
        // be made to the other.
        return new SosMsg(
                cursor.isNull( offset + 0 ) ? null : Long.valueOf(cursor.getLong( offset + 0 ) ),
                cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ),
                cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ),
                cursor.getShort( offset + 3 ) != 0,
                cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ),
                cursor.isNull( offset + 5 ) ? null : cursor.getString( offset + 5 ),
                cursor.isNull( offset + 6 ) ? null : cursor.getString( offset + 6 ),
                cursor.getInt( offset + 7 ) ,
                cursor.getInt( offset + 8 ) ,
                cursor.isNull(  offset + 9 ) ? null : cursor.getString( offset + 9 )
        );
    }

    @Override
    public void bindValues(DatabaseStatement stmt, SosMsg object) {
        SosMsg entity = (SosMsg) object;
        // Binds the same parameters as the SQLiteStatement variant through greenDAO's own
        // statement type; any change in column order must be made in both methods.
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

        String userterminalname = entity.getUserterminalname();
        if(userterminalname != null)
            stmt.bindString(6, userterminalname);

        String pushdesc = entity.getPushdesc();
        if(pushdesc != null)
            stmt.bindString(7, pushdesc);

        stmt.bindLong(8, entity.getGaodelat());
        stmt.bindLong(9, entity.getGaodelng());

        String address = entity.getAddress();
        if(address != null)
            stmt.bindString(10, address);

    }


    /**
     * Column metadata used to build queries: ordinal (the cursor position), Java type, entity
     * property name, primary-key flag, then the column name.
     */
    public static class Properties {
        public static final  Property _id=new Property(0, Long.class, "_id", true, "_id");
        public static final  Property Userid=new Property(1, String.class, "userid", false, "USERID");
        public static final  Property Terminalid=new Property(2, String.class, "terminalid", false, "TERMINALID");
        public static final  Property IsRead=new Property(3, boolean.class, "isRead", false, "IS_READ");
        public static final  Property Time=new Property(4, String.class, "time", false, "TIME");
        public static final  Property Userterminalname=new Property(5, String.class, "userterminalname", false, "USERTERMINALNAME");
        public static final  Property Pushdesc=new Property(6, String.class, "pushdesc", false, "PUSHDESC");
        public static final  Property Gaodelat=new Property(7, int.class, "gaodelat", false, "GAODELAT");
        public static final  Property Gaodelng =new Property(8, int.class, "gaodelng", false, "GAODELNG");
        public static final  Property Address=new Property(9, String.class, "address", false, "ADDRESS");
    }

}
