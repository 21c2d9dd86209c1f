package unnamed;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.Map;

/**
 * Records which tables of a health database change: a trigger on each tracked table marks its row
 * in room_table_modification_log (created by AppDatabaseManager); cleanupStatement clears the marks.
 */
public class DatabaseTracker {
    public final Database database;
    public final Map<String, Integer> tableIds;
    public final String[] tableNames;
    public boolean initialized;
    public DatabaseStatement cleanupStatement;

    public DatabaseTracker(Database database, Map<String, Integer> tableIds, String[] tableNames) {
        this.database = database;
        this.tableIds = tableIds;
        this.tableNames = tableNames;
    }

    /** Adds each tracked table's log row and its insert, update and delete triggers. */
    public void syncTriggers() {
        for (String table : tableNames) {
            int id = tableIds.get(table);
            database.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(" + id + ", 0)");
            for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                database.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + table + "_" + op
                        + "` AFTER " + op + " ON `" + table + "` BEGIN UPDATE room_table_modification_log"
                        + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
    }
}
