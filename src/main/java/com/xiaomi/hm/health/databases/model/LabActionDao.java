package com.xiaomi.hm.health.databases.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.LabAction;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps LabAction to the LAB_ACTION table of the health database. LoginManager moves its rows to a new user id.
 */
public class LabActionDao extends AbstractDao<LabAction, Long> {

    public static final String TABLENAME = "LAB_ACTION";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
    }

    public LabActionDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LAB_ACTION\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"USER_ID\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabAction entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LabAction entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.userId;
        if (userId != null) {
            stmt.bindString(2, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LabAction readEntity(Cursor cursor, int offset) {
        LabAction entity = new LabAction();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabAction entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.userId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected final Long updateKeyAfterInsert(LabAction entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(LabAction entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(LabAction entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
