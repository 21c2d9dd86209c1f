package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A DAO class registered on a health database: its greenDAO configuration and table name. The
 * table gets the next id in the database's table map.
 */
public class DaoHolder {
    public final DaoConfig config;
    public final String tableName;

    @SuppressWarnings("unchecked")
    public DaoHolder(DatabaseConfig databaseConfig, Class<?> daoClass) {
        config = new DaoConfig(databaseConfig.database, (Class<? extends AbstractDao<?, ?>>) daoClass);
        tableName = config.tablename;
        if (!databaseConfig.tableMap.containsKey(tableName)) {
            databaseConfig.tableMap.put(tableName, databaseConfig.tableMap.size());
        }
    }
}
