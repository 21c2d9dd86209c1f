package com.xiaomi.hm.health.databases.model;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * The MEDAL table of the health database, as AppDatabaseManager registers it: the table and its
 * row id. 
 */
public class MedalDao {
    public static final String TABLENAME = "MEDAL";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MEDAL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }
}
