package com.xiaomi.hm.health.databases.model.trainning;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

/**
 * The TRAINING_COURSE_ITEM table of the health database, as AppDatabaseManager registers it: the table and its
 * row id. 
 */
public class TrainingCourseItemDao {
    public static final String TABLENAME = "TRAINING_COURSE_ITEM";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"TRAINING_COURSE_ITEM\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }
}
