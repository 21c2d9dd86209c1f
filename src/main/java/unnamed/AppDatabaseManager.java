/*
 * Opens a per-user SQLite database, registers a greenDAO DAO holder for each entity table, and
 * builds a change tracker and a session around them. The constructor wraps the writable database
 * in a DatabaseConfig and fills a map from DAO class to DaoHolder. It collects each holder's table
 * name and gives those names to a DatabaseTracker, which is stored back on the config. Under the
 * tracker's own lock it then sets up once: in-memory temp storage, recursive triggers, a temp
 * modification-log table, trigger sync and a compiled cleanup statement. Only after that is the
 * SessionDatabase created from the same config and map, and getInstance lazily builds one shared
 * manager for the "default" user once appContext is set.
 */
package unnamed;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.database.Database;
import android.content.Context;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;

import com.xiaomi.hm.health.databases.model.ActiveMiPlusShoesDao;
import com.xiaomi.hm.health.databases.model.ActivetrackBarDao;
import com.xiaomi.hm.health.databases.model.ActivetrackDao;
import com.xiaomi.hm.health.databases.model.ActivetrackDistanceDao;
import com.xiaomi.hm.health.databases.model.ActivetrackStepDao;
import com.xiaomi.hm.health.databases.model.ActivetrackhrDao;
import com.xiaomi.hm.health.databases.model.AdEntityDao;
import com.xiaomi.hm.health.databases.model.AlarmDao;
import com.xiaomi.hm.health.databases.model.AtrialFibrillationDataItemDao;
import com.xiaomi.hm.health.databases.model.CompareModelDao;
import com.xiaomi.hm.health.databases.model.ConfigDao;
import com.xiaomi.hm.health.databases.model.DateDataDao;
import com.xiaomi.hm.health.databases.model.DetailDao;
import com.xiaomi.hm.health.databases.model.DeviceDao;
import com.xiaomi.hm.health.databases.model.DismissAdvDao;
import com.xiaomi.hm.health.databases.model.EarbudDateDataDao;
import com.xiaomi.hm.health.databases.model.EarbudMusicInfoDao;
import com.xiaomi.hm.health.databases.model.FbtEteResultDao;
import com.xiaomi.hm.health.databases.model.FbtThaResultDao;
import com.xiaomi.hm.health.databases.model.FriendDao;
import com.xiaomi.hm.health.databases.model.FriendMessageDao;
import com.xiaomi.hm.health.databases.model.FwDwonSuccessInfoDao;
import com.xiaomi.hm.health.databases.model.HeartRateDao;
import com.xiaomi.hm.health.databases.model.HmPropertyDao;
import com.xiaomi.hm.health.databases.model.LabActionDao;
import com.xiaomi.hm.health.databases.model.LaunchEntityDao;
import com.xiaomi.hm.health.databases.model.ManualDataDao;
import com.xiaomi.hm.health.databases.model.MedalDao;
import com.xiaomi.hm.health.databases.model.MyShoesDao;
import com.xiaomi.hm.health.databases.model.NewCaloriesDao;
import com.xiaomi.hm.health.databases.model.NormandyDataDao;
import com.xiaomi.hm.health.databases.model.PushDao;
import com.xiaomi.hm.health.databases.model.ReminderDao;
import com.xiaomi.hm.health.databases.model.RunconfigDao;
import com.xiaomi.hm.health.databases.model.SensorDataDao;
import com.xiaomi.hm.health.databases.model.ShoesDataDao;
import com.xiaomi.hm.health.databases.model.ShoesPartnersDao;
import com.xiaomi.hm.health.databases.model.TrackdataDao;
import com.xiaomi.hm.health.databases.model.TrackdeathbookDao;
import com.xiaomi.hm.health.databases.model.TrackhrDao;
import com.xiaomi.hm.health.databases.model.TrackrecordDao;
import com.xiaomi.hm.health.databases.model.TrackstatisticsDao;
import com.xiaomi.hm.health.databases.model.UserInfosDao;
import com.xiaomi.hm.health.databases.model.UserScaleInfoDao;
import com.xiaomi.hm.health.databases.model.WatchSkinDao;
import com.xiaomi.hm.health.databases.model.WeightGoalsDao;
import com.xiaomi.hm.health.databases.model.WeightInfosDao;
import com.xiaomi.hm.health.databases.model.circle.CirclePostDao;
import com.xiaomi.hm.health.databases.model.circle.RecomendedUserDao;
import com.xiaomi.hm.health.databases.model.trainning.ActionAudioDao;
import com.xiaomi.hm.health.databases.model.trainning.ActionContentDao;
import com.xiaomi.hm.health.databases.model.trainning.ActionVideoDao;
import com.xiaomi.hm.health.databases.model.trainning.BgMusicDao;
import com.xiaomi.hm.health.databases.model.trainning.CoachDao;
import com.xiaomi.hm.health.databases.model.trainning.HaveDoneActionDao;
import com.xiaomi.hm.health.databases.model.trainning.TrainingCourseDao;
import com.xiaomi.hm.health.databases.model.trainning.TrainingCourseItemDao;
import com.xiaomi.hm.health.databases.model.trainning.TrainingDetailDao;
import com.xiaomi.hm.health.databases.model.trainning.TrainingHeartRateDao;
import com.xiaomi.hm.health.databases.model.trainning.TrainingItemDao;
import com.xiaomi.hm.health.databases.model.trainning.TrainingRecordDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Each constructed instance opens its own writable database, tracker and session, and its fields
 * are public and can be reassigned by callers.
 */
public class AppDatabaseManager {
    /**
     * Must be set before getInstance is first called; while it is null and no instance exists,
     * getInstance returns null.
     */
    public static Context appContext;
    /**
     * Shared manager that getInstance creates on demand; getInstance checks and sets it without a
     * lock, and callers can also assign it directly.
     */
    public static AppDatabaseManager instance;

    /**
     * Same object as the config's invalidationTracker, copied out only after the one-time setup in
     * the constructor has run.
     */
    public DatabaseTracker invalidationTracker;
    /**
     * greenDAO session over the same config and DAO map, built with the session identity scope.
     */
    public SessionDatabase database;
    /** The user's local health tables, emptied at logout. */
    public UserHealthDb db;

    /**
     * The order of steps matters: the tracker must be attached to databaseConfig and initialised
     * before the SessionDatabase is built from that config.
     */
    public AppDatabaseManager(Context context, String userId) {
        this.db = new UserHealthDb(context, userId);
        // The local variable named db shadows the field from here on; it is the writable greenDAO
        // Database for the name that CoroutineUtils.getDbName returns for this user, while the
        // field keeps the UserHealthDb set above.
        Database db = new DatabaseHelper(context, CoroutineUtils.getDbName(userId), null).getWritableDb();
        // Every DaoHolder and the tracker are built from this one config, so they all work through
        // the same database handle.
        DatabaseConfig databaseConfig = new DatabaseConfig(db);
        // Keyed by DAO class, so each DAO gets one holder; putting the same class again would
        // replace the earlier holder rather than add a second table.
        HashMap shadowTablesMap = new HashMap<>();

        //add dao class
        shadowTablesMap.put(DateDataDao.class, new DaoHolder(databaseConfig, DateDataDao.class));
        // Each DaoHolder is built from the shared config and its DAO class, and its tableName is
        // read below to register that table with the tracker.
        shadowTablesMap.put(HmPropertyDao.class, new DaoHolder(databaseConfig, HmPropertyDao.class));
        shadowTablesMap.put(NewCaloriesDao.class, new DaoHolder(databaseConfig, NewCaloriesDao.class));
        shadowTablesMap.put(SensorDataDao.class, new DaoHolder(databaseConfig, SensorDataDao.class));
        shadowTablesMap.put(RunconfigDao.class, new DaoHolder(databaseConfig, RunconfigDao.class));
        shadowTablesMap.put(FriendDao.class, new DaoHolder(databaseConfig, FriendDao.class));
        shadowTablesMap.put(ActivetrackStepDao.class, new DaoHolder(databaseConfig, ActivetrackStepDao.class));
        shadowTablesMap.put(LaunchEntityDao.class, new DaoHolder(databaseConfig, LaunchEntityDao.class));
        shadowTablesMap.put(TrackrecordDao.class, new DaoHolder(databaseConfig, TrackrecordDao.class));
        shadowTablesMap.put(TrackhrDao.class, new DaoHolder(databaseConfig, TrackhrDao.class));
        shadowTablesMap.put(ActivetrackBarDao.class, new DaoHolder(databaseConfig, ActivetrackBarDao.class));
        shadowTablesMap.put(LabActionDao.class, new DaoHolder(databaseConfig, LabActionDao.class));
        shadowTablesMap.put(RecomendedUserDao.class, new DaoHolder(databaseConfig, RecomendedUserDao.class));
        shadowTablesMap.put(CirclePostDao.class, new DaoHolder(databaseConfig, CirclePostDao.class));
        shadowTablesMap.put(FwDwonSuccessInfoDao.class, new DaoHolder(databaseConfig, FwDwonSuccessInfoDao.class));
        shadowTablesMap.put(ManualDataDao.class, new DaoHolder(databaseConfig, ManualDataDao.class));
        shadowTablesMap.put(AlarmDao.class, new DaoHolder(databaseConfig, AlarmDao.class));
        shadowTablesMap.put(ActivetrackDao.class, new DaoHolder(databaseConfig, ActivetrackDao.class));
        shadowTablesMap.put(TrackdeathbookDao.class, new DaoHolder(databaseConfig, TrackdeathbookDao.class));
        shadowTablesMap.put(ActivetrackhrDao.class, new DaoHolder(databaseConfig, ActivetrackhrDao.class));
        shadowTablesMap.put(ReminderDao.class, new DaoHolder(databaseConfig, ReminderDao.class));
        shadowTablesMap.put(AdEntityDao.class, new DaoHolder(databaseConfig, AdEntityDao.class));
        shadowTablesMap.put(WeightInfosDao.class, new DaoHolder(databaseConfig, WeightInfosDao.class));
        shadowTablesMap.put(DeviceDao.class, new DaoHolder(databaseConfig, DeviceDao.class));
        shadowTablesMap.put(TrackdataDao.class, new DaoHolder(databaseConfig, TrackdataDao.class));
        shadowTablesMap.put(PushDao.class, new DaoHolder(databaseConfig, PushDao.class));
        shadowTablesMap.put(MedalDao.class, new DaoHolder(databaseConfig, MedalDao.class));
        shadowTablesMap.put(DismissAdvDao.class, new DaoHolder(databaseConfig, DismissAdvDao.class));
        shadowTablesMap.put(ShoesDataDao.class, new DaoHolder(databaseConfig, ShoesDataDao.class));
        shadowTablesMap.put(UserInfosDao.class, new DaoHolder(databaseConfig, UserInfosDao.class));
        shadowTablesMap.put(CompareModelDao.class, new DaoHolder(databaseConfig, CompareModelDao.class));
        shadowTablesMap.put(WeightGoalsDao.class, new DaoHolder(databaseConfig, WeightGoalsDao.class));
        shadowTablesMap.put(TrackstatisticsDao.class, new DaoHolder(databaseConfig, TrackstatisticsDao.class));
        shadowTablesMap.put(ShoesPartnersDao.class, new DaoHolder(databaseConfig, ShoesPartnersDao.class));
        shadowTablesMap.put(FbtEteResultDao.class, new DaoHolder(databaseConfig, FbtEteResultDao.class));
        shadowTablesMap.put(TrainingDetailDao.class, new DaoHolder(databaseConfig, TrainingDetailDao.class));
        shadowTablesMap.put(CoachDao.class, new DaoHolder(databaseConfig, CoachDao.class));
        shadowTablesMap.put(TrainingCourseItemDao.class, new DaoHolder(databaseConfig, TrainingCourseItemDao.class));
        shadowTablesMap.put(TrainingCourseDao.class, new DaoHolder(databaseConfig, TrainingCourseDao.class));
        shadowTablesMap.put(TrainingItemDao.class, new DaoHolder(databaseConfig, TrainingItemDao.class));
        shadowTablesMap.put(ActionVideoDao.class, new DaoHolder(databaseConfig, ActionVideoDao.class));
        shadowTablesMap.put(ActionContentDao.class, new DaoHolder(databaseConfig, ActionContentDao.class));
        shadowTablesMap.put(TrainingRecordDao.class, new DaoHolder(databaseConfig, TrainingRecordDao.class));
        shadowTablesMap.put(BgMusicDao.class, new DaoHolder(databaseConfig, BgMusicDao.class));
        shadowTablesMap.put(HaveDoneActionDao.class, new DaoHolder(databaseConfig, HaveDoneActionDao.class));
        shadowTablesMap.put(ActionAudioDao.class, new DaoHolder(databaseConfig, ActionAudioDao.class));
        shadowTablesMap.put(TrainingHeartRateDao.class, new DaoHolder(databaseConfig, TrainingHeartRateDao.class));
        shadowTablesMap.put(ConfigDao.class, new DaoHolder(databaseConfig, ConfigDao.class));
        shadowTablesMap.put(NormandyDataDao.class, new DaoHolder(databaseConfig, NormandyDataDao.class));
        shadowTablesMap.put(MyShoesDao.class, new DaoHolder(databaseConfig, MyShoesDao.class));
        shadowTablesMap.put(FbtThaResultDao.class, new DaoHolder(databaseConfig, FbtThaResultDao.class));
        shadowTablesMap.put(ActivetrackDistanceDao.class, new DaoHolder(databaseConfig, ActivetrackDistanceDao.class));
        shadowTablesMap.put(ActiveMiPlusShoesDao.class, new DaoHolder(databaseConfig, ActiveMiPlusShoesDao.class));
        shadowTablesMap.put(AtrialFibrillationDataItemDao.class, new DaoHolder(databaseConfig, AtrialFibrillationDataItemDao.class));
        shadowTablesMap.put(DetailDao.class, new DaoHolder(databaseConfig, DetailDao.class));
        shadowTablesMap.put(FriendMessageDao.class, new DaoHolder(databaseConfig, FriendMessageDao.class));
        shadowTablesMap.put(HeartRateDao.class, new DaoHolder(databaseConfig, HeartRateDao.class));
        shadowTablesMap.put(EarbudDateDataDao.class, new DaoHolder(databaseConfig, EarbudDateDataDao.class));
        shadowTablesMap.put(EarbudMusicInfoDao.class, new DaoHolder(databaseConfig, EarbudMusicInfoDao.class));
        shadowTablesMap.put(WatchSkinDao.class, new DaoHolder(databaseConfig, WatchSkinDao.class));
        // A new entity table needs its own put in this block, before the table-name loop;
        // otherwise the tracker does not get its name and its DAO is not in the map passed to the
        // session.
        shadowTablesMap.put(UserScaleInfoDao.class, new DaoHolder(databaseConfig, UserScaleInfoDao.class));


        // Raw list of table names, one per holder, in HashMap iteration order rather than the
        // order of the puts above.
        ArrayList tableNames = new ArrayList();
        // The unmodifiable view only guards this read; the map itself stays mutable and is later
        // handed to SessionDatabase.
        for (Object value : Collections.unmodifiableMap(shadowTablesMap).values()) {
            DaoHolder daoHolder = (DaoHolder) value;
            tableNames.add(daoHolder.tableName);
        }

        // toArray with a zero-length String array returns a String array sized to the list, so the
        // cast holds.
        String[] tableNameArray = (String[]) tableNames.toArray(new String[0]);
        Intrinsics.checkNotNullParameter(tableNameArray, "tableNames");
        // The tracker gets the open database, the config's table map and the names collected
        // above.
        DatabaseTracker tracker = new DatabaseTracker(databaseConfig.database, databaseConfig.tableMap, tableNameArray);
        // Stored on the config before the setup so that the later read into configuredTracker
        // finds it; without this assignment the constructor would throw there.
        databaseConfig.invalidationTracker = tracker;
        // set up the table modification log once
        synchronized (tracker) {
            // The tracker was just built, so this constructor always takes the setup branch; a
            // repeat on the same tracker would only log and skip, so the temp table is not created
            // twice.
            if (tracker.initialized) {
                Log.e("InvalidationTracker", "Invalidation tracker is initialized twice :/.");
            } else {
                // SQLite temp_store = MEMORY keeps temporary tables, including the log table
                // created below, in memory instead of on disk.
                tracker.database.execSQL("PRAGMA temp_store = MEMORY;");
                // Turns on SQLite recursive triggers for this connection, so triggers fired by
                // other triggers' actions also run.
                tracker.database.execSQL("PRAGMA recursive_triggers='ON';");
                // One row per watched table id, with invalidated as a 0/1 flag that defaults to 0;
                // as a TEMP table it exists only on this connection.
                tracker.database.execSQL("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                tracker.syncTriggers();
                // Compiled once and kept on the tracker; running it resets every row with
                // invalidated = 1 back to 0.
                tracker.cleanupStatement = tracker.database.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 ");
                // Set last and inside the lock, so the flag becomes true only after every step
                // above succeeded; if an execSQL throws, it stays false.
                tracker.initialized = true;
            }
        }
        // Read back from the config instead of using tracker directly; it is non-null here because
        // it was assigned just before the setup.
        DatabaseTracker configuredTracker = databaseConfig.invalidationTracker;
        if (configuredTracker == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null below is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("invalidationTracker");
            throw null;
        }
        invalidationTracker = configuredTracker;
        // Built last, so the session sees a config whose tracker is already set up; with the
        // Session identity scope, greenDAO reuses entity objects by key within this session.
        database = new SessionDatabase(databaseConfig, IdentityScopeType.Session, shadowTablesMap);
    }
    /**
     * Returns the shared manager and creates it for the user id "default" on the first call; it
     * returns null while no instance exists and appContext is still null.
     */
    public static AppDatabaseManager getInstance() {
        if (instance == null && appContext != null) {
            instance = new AppDatabaseManager(appContext, "default");
        }
        return instance;
    }
}
