package com.xiaomi.hm.health.databases.model.trainning;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * The ACTION_CONTENT table of the health database, as AppDatabaseManager registers it: the table and its
 * row id. 
 */
public class ActionContentDao {
    public static final String TABLENAME = "ACTION_CONTENT";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ACTION_CONTENT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }
}
