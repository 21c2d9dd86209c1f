package com.obdevex.hollywood.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.normezo.kwatchmanager.entities.SearchText;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SearchText to the SEARCH_TEXT table. Column order is fixed by Properties: the statement index is
 * ordinal + 1 and the cursor column is offset + ordinal.
 */
public class SearchTextDao extends AbstractDao<SearchText, Long> {

    public static final String TABLENAME = "SEARCH_TEXT";

    public static class Properties {
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property Time = new Property(1, Long.class, "time", false, "TIME");
        public static final Property Searchtext = new Property(2, String.class, "searchtext", false, "SEARCHTEXT");
        public static final Property Userid = new Property(3, String.class, "userid", false, "USERID");
    }

    public SearchTextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_TEXT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TIME\" INTEGER,\"SEARCHTEXT\" TEXT,\"USERID\" TEXT);");
    }

    /** Drops the table from the database. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_TEXT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchText entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        Long time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindLong(2, time_);
        }
        String searchtext_ = entity.getSearchtext();
        if (searchtext_ != null) {
            stmt.bindString(3, searchtext_);
        }
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(4, userid_);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchText entity) {
        stmt.clearBindings();
        Long _id_ = entity.get_id();
        if (_id_ != null) {
            stmt.bindLong(1, _id_);
        }
        Long time_ = entity.getTime();
        if (time_ != null) {
            stmt.bindLong(2, time_);
        }
        String searchtext_ = entity.getSearchtext();
        if (searchtext_ != null) {
            stmt.bindString(3, searchtext_);
        }
        String userid_ = entity.getUserid();
        if (userid_ != null) {
            stmt.bindString(4, userid_);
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
        return entity != null ? entity.get_id() : null;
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
