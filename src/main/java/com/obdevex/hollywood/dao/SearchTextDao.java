package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.SearchText;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_TEXT": maps SearchText to its columns, _id being the key.
 */
public class SearchTextDao extends AbstractDao<SearchText, Long> {

    public static final String TABLENAME = "SEARCH_TEXT";

    /**
     * Properties of entity SearchText.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Time = new Property(1, Long.class, "time", false, "TIME");
        public final static Property Searchtext = new Property(2, String.class, "searchtext", false, "SEARCHTEXT");
        public final static Property Userid = new Property(3, String.class, "userid", false, "USERID");
    }

    public SearchTextDao(DaoConfig config) {
        super(config);
    }

    public SearchTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_TEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"TIME\" INTEGER," + //
                "\"SEARCHTEXT\" TEXT," + //
                "\"USERID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_TEXT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchText entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long vTime = entity.getTime();
        if (vTime != null) {
            stmt.bindLong(2, vTime);
        }

        String vSearchtext = entity.getSearchtext();
        if (vSearchtext != null) {
            stmt.bindString(3, vSearchtext);
        }

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(4, vUserid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchText entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long vTime = entity.getTime();
        if (vTime != null) {
            stmt.bindLong(2, vTime);
        }

        String vSearchtext = entity.getSearchtext();
        if (vSearchtext != null) {
            stmt.bindString(3, vSearchtext);
        }

        String vUserid = entity.getUserid();
        if (vUserid != null) {
            stmt.bindString(4, vUserid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchText readEntity(Cursor cursor, int offset) {
        SearchText entity = new SearchText();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchText entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSearchtext(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(SearchText entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchText entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchText entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
