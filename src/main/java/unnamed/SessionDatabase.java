package unnamed;

import com.xiaomi.hm.health.databases.model.ConfigDao;
import com.xiaomi.hm.health.databases.model.LabActionDao;
import com.xiaomi.hm.health.databases.model.WeightGoalsDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one opened health database that the account code uses: the person info, the
 * settings rows, lab actions, weight goals and the cache, temp and draft tables.
 */
public class SessionDatabase extends AbstractDaoSession {
    public final ExportTargetDao exportTargetDao;
    public final ConfigDao dataRecordDao;
    public final LabActionDao labActionDao;
    public final WeightGoalsDao weightGoalsDao;
    public final CacheDao cacheDao;
    public final TempDao tempDao;
    public final DraftDao draftDao;

    public SessionDatabase(DatabaseConfig config, IdentityScopeType type, Map<Class<?>, DaoHolder> holders) {
        super(config.database);
        exportTargetDao = new ExportTargetDao(configFor(config, type, holders, ExportTargetDao.class), this);
        dataRecordDao = new ConfigDao(configFor(config, type, holders, ConfigDao.class), this);
        labActionDao = new LabActionDao(configFor(config, type, holders, LabActionDao.class), this);
        weightGoalsDao = new WeightGoalsDao(configFor(config, type, holders, WeightGoalsDao.class), this);
        cacheDao = new CacheDao(configFor(config, type, holders, CacheDao.class), this);
        tempDao = new TempDao(configFor(config, type, holders, TempDao.class), this);
        draftDao = new DraftDao(configFor(config, type, holders, DraftDao.class), this);
        registerDao(ExportTarget.class, exportTargetDao);
        registerDao(DataRecord.class, dataRecordDao);
        registerDao(LabAction.class, labActionDao);
        registerDao(WeightGoals.class, weightGoalsDao);
        registerDao(CacheRow.class, cacheDao);
        registerDao(TempRow.class, tempDao);
        registerDao(DraftRow.class, draftDao);
    }

    /** A copy of the registered configuration of the DAO, or a new one, with its identity scope. */
    private static DaoConfig configFor(DatabaseConfig config, IdentityScopeType type,
                                       Map<Class<?>, DaoHolder> holders, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoHolder holder = holders.get(daoClass);
        DaoConfig daoConfig = (holder != null ? holder : new DaoHolder(config, daoClass)).config.clone();
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }
}
