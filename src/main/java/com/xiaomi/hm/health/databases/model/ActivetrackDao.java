package com.xiaomi.hm.health.databases.model;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * The ACTIVETRACK table of the health database, as AppDatabaseManager registers it: the table and its
 * row id. 
 */
public class ActivetrackDao {
    public static final String TABLENAME = "ACTIVETRACK";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"ACTIVETRACK\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }
}
