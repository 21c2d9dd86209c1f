// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao), which no registry serves: the members the app calls.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Helpers for moving greenDAO tables' rows across a schema change. */
public final class MigrationHelper {
    /** The callback that drops and recreates all tables, held weakly while a migration runs. */
    public static WeakReference<Callback> weakCallback;

    private MigrationHelper() {
    }

    public interface Callback {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /** Whether a table of that name exists, among the temporary tables if isTemp. */
    public static boolean tableExists(Database db, boolean isTemp, String tableName) {
        if (db == null || tableName == null || tableName.isEmpty()) {
            return false;
        }
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?", new String[]{"table", tableName});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Calls the static method of that name, (Database, boolean), on each DAO class. */
    public static void invokeDaoMethod(Database db, String methodName, boolean isExists, Class<?>... daoClasses) {
        for (Class<?> daoClass : daoClasses) {
            try {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, isExists);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(methodName + " failed on " + daoClass.getName(), e);
            }
        }
    }

    /** One column of a table as SQLite describes it; columns are equal when their names are. */
    public static final class TableInfo {
        public int cid;
        public String name;
        public String type;
        public boolean notNull;
        public String defaultValue;
        public boolean pk;

        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> columns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(`" + tableName.replace("`", "``") + "`)", null);
            try {
                while (cursor.moveToNext()) {
                    TableInfo info = new TableInfo();
                    info.cid = cursor.getInt(0);
                    info.name = cursor.getString(1);
                    info.type = cursor.getString(2);
                    info.notNull = cursor.getInt(3) == 1;
                    info.defaultValue = cursor.getString(4);
                    info.pk = cursor.getInt(5) == 1;
                    columns.add(info);
                }
            } finally {
                cursor.close();
            }
            return columns;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TableInfo && name != null && name.equals(((TableInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
