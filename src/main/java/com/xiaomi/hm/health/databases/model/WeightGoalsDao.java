package com.xiaomi.hm.health.databases.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.WeightGoals;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps WeightGoals to the WEIGHT_GOALS table of the health database. LoginManager moves its rows to a new user id.
 */
public class WeightGoalsDao extends AbstractDao<WeightGoals, Long> {

    public static final String TABLENAME = "WEIGHT_GOALS";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UID = new Property(1, String.class, "uid", false, "UID");
    }

    public WeightGoalsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table in the database. */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"WEIGHT_GOALS\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"UID\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WeightGoals entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(2, uid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightGoals entity) {
        stmt.clearBindings();
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.uid;
        if (uid != null) {
            stmt.bindString(2, uid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WeightGoals readEntity(Cursor cursor, int offset) {
        WeightGoals entity = new WeightGoals();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeightGoals entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.uid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    protected final Long updateKeyAfterInsert(WeightGoals entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(WeightGoals entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(WeightGoals entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
