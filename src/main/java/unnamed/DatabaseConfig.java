package unnamed;

import org.greenrobot.greendao.database.Database;

import java.util.HashMap;
import java.util.Map;

/**
 * One opened health database: the connection, the id of each table registered on it (DaoHolder),
 * and the tracker that records which of those tables change.
 */
public class DatabaseConfig {
    public final Database database;
    public final Map<String, Integer> tableMap = new HashMap<>();
    public DatabaseTracker invalidationTracker;

    public DatabaseConfig(Database database) {
        this.database = database;
    }
}
