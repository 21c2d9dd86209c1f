package com.xiaomi.hm.health.databases.model.trainning;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * The HAVE_DONE_ACTION table of the health database, as AppDatabaseManager registers it: the table and its
 * row id. 
 */
public class HaveDoneActionDao {
    public static final String TABLENAME = "HAVE_DONE_ACTION";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"HAVE_DONE_ACTION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }
}
