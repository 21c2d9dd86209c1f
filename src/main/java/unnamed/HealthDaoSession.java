/*
 * Builds, in one constructor, a session object that holds sixty-one DAOs for the health data
 * tables and exposes each through a public final field. For every DAO class the constructor reads
 * the matching entry from daoConfigMap, builds a new oc3 from it, and calls a(type) on that new
 * instance. Only after all sixty-one configs are ready does it construct the DAOs, each given the
 * config of the same name and this session. It then calls b.put once per DAO, pairing an entity
 * class literal with the DAO instance. No method runs after construction, so every field is fixed
 * once the constructor returns.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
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
import com.xiaomi.hm.health.databases.model.FbtEteResult;
import com.xiaomi.hm.health.databases.model.FbtEteResultDao;
import com.xiaomi.hm.health.databases.model.FbtThaResult;
import com.xiaomi.hm.health.databases.model.FbtThaResultDao;
import com.xiaomi.hm.health.databases.model.Friend;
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
import com.xiaomi.hm.health.databases.model.Trackdata;
import com.xiaomi.hm.health.databases.model.TrackdataDao;
import com.xiaomi.hm.health.databases.model.TrackdeathbookDao;
import com.xiaomi.hm.health.databases.model.TrackhrDao;
import com.xiaomi.hm.health.databases.model.Trackrecord;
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

import java.util.Map;

/**
 * Each DAO built here receives this session as a constructor argument, so the session and its DAOs
 * refer to each other. The cc3 passed to the constructor goes straight to the superclass and is
 * not kept in a field of this class.
 */
public class HealthDaoSession extends yb3 {

    /**
     * There is one config field for each DAO field below, in the same order, each holding the oc3
     * built for that DAO class after a(type) has run on it. Being final, each is assigned exactly
     * once in the constructor. Changing a DAO's setup therefore means changing what the caller
     * puts in daoConfigMap or passes as type, not reassigning these fields.
     */
    public final oc3 dateDataConfig;
    public final oc3 hmPropertyConfig;
    public final oc3 newCaloriesConfig;
    public final oc3 sensorDataConfig;
    public final oc3 runconfigConfig;
    public final oc3 friendConfig;
    public final oc3 activetrackStepConfig;
    public final oc3 launchEntityConfig;
    public final oc3 trackrecordConfig;
    public final oc3 trackhrConfig;
    public final oc3 activetrackBarConfig;
    public final oc3 labActionConfig;
    public final oc3 recomendedUserConfig;
    public final oc3 circlePostConfig;
    public final oc3 fwDwonSuccessInfoConfig;
    public final oc3 manualDataConfig;
    public final oc3 alarmConfig;
    public final oc3 activetrackConfig;
    public final oc3 trackdeathbookConfig;
    public final oc3 activetrackhrConfig;
    public final oc3 reminderConfig;
    public final oc3 adEntityConfig;
    public final oc3 weightInfosConfig;
    public final oc3 deviceConfig;
    public final oc3 trackdataConfig;
    public final oc3 pushConfig;
    public final oc3 medalConfig;
    public final oc3 dismissAdvConfig;
    public final oc3 shoesDataConfig;
    public final oc3 userInfosConfig;
    public final oc3 compareModelConfig;
    public final oc3 weightGoalsConfig;
    public final oc3 trackstatisticsConfig;
    public final oc3 shoesPartnersConfig;
    public final oc3 fbtEteResultConfig;
    public final oc3 trainingDetailConfig;
    public final oc3 coachConfig;
    public final oc3 trainingCourseItemConfig;
    public final oc3 trainingCourseConfig;
    public final oc3 trainingItemConfig;
    public final oc3 actionVideoConfig;
    public final oc3 actionContentConfig;
    public final oc3 trainingRecordConfig;
    public final oc3 bgMusicConfig;
    public final oc3 haveDoneActionConfig;
    public final oc3 actionAudioConfig;
    public final oc3 trainingHeartRateConfig;
    public final oc3 configConfig;
    public final oc3 normandyDataConfig;
    public final oc3 myShoesConfig;
    public final oc3 fbtThaResultConfig;
    public final oc3 activetrackDistanceConfig;
    public final oc3 activeMiPlusShoesConfig;
    public final oc3 atrialFibrillationDataItemConfig;
    public final oc3 detailConfig;
    public final oc3 friendMessageConfig;
    public final oc3 heartRateConfig;
    public final oc3 earbudDateDataConfig;
    public final oc3 earbudMusicInfoConfig;
    public final oc3 watchSkinConfig;
    public final oc3 userScaleInfoConfig;

    /**
     * Each DAO field is built from the config field of the same stem, for example friendDao from
     * friendConfig. Adding an entity takes five edits: a config field, a DAO field, a three-line
     * config block, one construction line and one b.put line. Omitting an assignment for a new
     * final field stops compilation, but omitting the b.put line does not.
     */
    public final DateDataDao dateDataDao;
    public final HmPropertyDao hmPropertyDao;
    public final NewCaloriesDao newCaloriesDao;
    public final SensorDataDao sensorDataDao;
    public final RunconfigDao runconfigDao;
    public final FriendDao friendDao;
    public final ActivetrackStepDao activetrackStepDao;
    public final LaunchEntityDao launchEntityDao;
    public final TrackrecordDao trackrecordDao;
    public final TrackhrDao trackhrDao;
    public final ActivetrackBarDao activetrackBarDao;
    public final LabActionDao labActionDao;
    public final RecomendedUserDao recomendedUserDao;
    public final CirclePostDao circlePostDao;
    public final FwDwonSuccessInfoDao fwDwonSuccessInfoDao;
    public final ManualDataDao manualDataDao;
    public final AlarmDao alarmDao;
    public final ActivetrackDao activetrackDao;
    public final TrackdeathbookDao trackdeathbookDao;
    public final ActivetrackhrDao activetrackhrDao;
    public final ReminderDao reminderDao;
    public final AdEntityDao adEntityDao;
    public final WeightInfosDao weightInfosDao;
    public final DeviceDao deviceDao;
    public final TrackdataDao trackdataDao;
    public final PushDao pushDao;
    public final MedalDao medalDao;
    public final DismissAdvDao dismissAdvDao;
    public final ShoesDataDao shoesDataDao;
    public final UserInfosDao userInfosDao;
    public final CompareModelDao compareModelDao;
    public final WeightGoalsDao weightGoalsDao;
    public final TrackstatisticsDao trackstatisticsDao;
    public final ShoesPartnersDao shoesPartnersDao;
    public final FbtEteResultDao fbtEteResultDao;
    public final TrainingDetailDao trainingDetailDao;
    public final CoachDao coachDao;
    public final TrainingCourseItemDao trainingCourseItemDao;
    public final TrainingCourseDao trainingCourseDao;
    public final TrainingItemDao trainingItemDao;
    public final ActionVideoDao actionVideoDao;
    public final ActionContentDao actionContentDao;
    public final TrainingRecordDao trainingRecordDao;
    public final BgMusicDao bgMusicDao;
    public final HaveDoneActionDao haveDoneActionDao;
    public final ActionAudioDao actionAudioDao;
    public final TrainingHeartRateDao trainingHeartRateDao;
    public final ConfigDao configDao;
    public final NormandyDataDao normandyDataDao;
    public final MyShoesDao myShoesDao;
    public final FbtThaResultDao fbtThaResultDao;
    public final ActivetrackDistanceDao activetrackDistanceDao;
    public final ActiveMiPlusShoesDao activeMiPlusShoesDao;
    public final AtrialFibrillationDataItemDao atrialFibrillationDataItemDao;
    public final DetailDao detailDao;
    public final FriendMessageDao friendMessageDao;
    public final HeartRateDao heartRateDao;
    public final EarbudDateDataDao earbudDateDataDao;
    public final EarbudMusicInfoDao earbudMusicInfoDao;
    public final WatchSkinDao watchSkinDao;
    public final UserScaleInfoDao userScaleInfoDao;


    /**
     * database is passed only to super, and type is applied through a(type) to every config this
     * session keeps. daoConfigMap supplies the starting oc3 for each DAO, keyed by the DAO's Class
     * object. It must contain all sixty-one DAO classes read below, because Map.get yields null
     * for an absent key and that null goes unchecked into the oc3 constructor. Entries for any
     * other DAO class are never read.
     */
    public HealthDaoSession(cc3 database, nc3 type, Map<Class<? extends AbstractDao<?, ?>>, oc3>
            daoConfigMap) {
        // The superclass constructor completes before any config or DAO exists, so whatever it
        // sets up from database is already in place when the DAOs later receive this.
        super(database);

        // Every DAO's config follows the same three steps: look up the source by DAO class, build
        // a new oc3 from it, then call a(type) on the new instance. a(type) is never called on the
        // instance read from daoConfigMap, only on the one kept in the field. Trace for the first:
        // daoConfigMap.get(DateDataDao.class) gives the source, new oc3(source) becomes
        // dateDataConfig, dateDataConfig.a(type) runs, and dateDataConfig is later passed to new
        // DateDataDao.
        oc3 dateDataSourceConfig = daoConfigMap.get(DateDataDao.class);
        dateDataConfig = new oc3(dateDataSourceConfig);
        dateDataConfig.a(type);

        // Each block reads one key and writes one field, and no block uses another's result. Their
        // relative order could matter only through side effects inside oc3 or a(type), which this
        // file does not show.
        oc3 hmPropertySourceConfig = daoConfigMap.get(HmPropertyDao.class);
        hmPropertyConfig = new oc3(hmPropertySourceConfig);
        hmPropertyConfig.a(type);

        oc3 newCaloriesSourceConfig = daoConfigMap.get(NewCaloriesDao.class);
        newCaloriesConfig = new oc3(newCaloriesSourceConfig);
        newCaloriesConfig.a(type);

        oc3 sensorDataSourceConfig = daoConfigMap.get(SensorDataDao.class);
        sensorDataConfig = new oc3(sensorDataSourceConfig);
        sensorDataConfig.a(type);

        oc3 runconfigSourceConfig = daoConfigMap.get(RunconfigDao.class);
        runconfigConfig = new oc3(runconfigSourceConfig);
        runconfigConfig.a(type);

        // Friend's entity class is imported above and is the key later paired with friendDao. The
        // config itself is prepared exactly like every other block.
        oc3 friendSourceConfig = daoConfigMap.get(FriendDao.class);
        friendConfig = new oc3(friendSourceConfig);
        friendConfig.a(type);

        oc3 activetrackStepSourceConfig = daoConfigMap.get(ActivetrackStepDao.class);
        activetrackStepConfig = new oc3(activetrackStepSourceConfig);
        activetrackStepConfig.a(type);

        // The lookup key here is LaunchEntityDao.class, but in the registration step below the
        // class paired with launchEntityDao is AdConfig. Lookups in daoConfigMap use the DAO
        // class, while each b.put uses whatever entity class is written on its own line.
        oc3 launchEntitySourceConfig = daoConfigMap.get(LaunchEntityDao.class);
        launchEntityConfig = new oc3(launchEntitySourceConfig);
        launchEntityConfig.a(type);

        oc3 trackrecordSourceConfig = daoConfigMap.get(TrackrecordDao.class);
        trackrecordConfig = new oc3(trackrecordSourceConfig);
        trackrecordConfig.a(type);

        oc3 trackhrSourceConfig = daoConfigMap.get(TrackhrDao.class);
        trackhrConfig = new oc3(trackhrSourceConfig);
        trackhrConfig.a(type);

        oc3 activetrackBarSourceConfig = daoConfigMap.get(ActivetrackBarDao.class);
        activetrackBarConfig = new oc3(activetrackBarSourceConfig);
        activetrackBarConfig.a(type);

        oc3 labActionSourceConfig = daoConfigMap.get(LabActionDao.class);
        labActionConfig = new oc3(labActionSourceConfig);
        labActionConfig.a(type);

        oc3 recomendedUserSourceConfig = daoConfigMap.get(RecomendedUserDao.class);
        recomendedUserConfig = new oc3(recomendedUserSourceConfig);
        recomendedUserConfig.a(type);

        oc3 circlePostSourceConfig = daoConfigMap.get(CirclePostDao.class);
        circlePostConfig = new oc3(circlePostSourceConfig);
        circlePostConfig.a(type);

        oc3 fwDwonSuccessInfoSourceConfig = daoConfigMap.get(FwDwonSuccessInfoDao.class);
        fwDwonSuccessInfoConfig = new oc3(fwDwonSuccessInfoSourceConfig);
        fwDwonSuccessInfoConfig.a(type);

        oc3 manualDataSourceConfig = daoConfigMap.get(ManualDataDao.class);
        manualDataConfig = new oc3(manualDataSourceConfig);
        manualDataConfig.a(type);

        oc3 alarmSourceConfig = daoConfigMap.get(AlarmDao.class);
        alarmConfig = new oc3(alarmSourceConfig);
        alarmConfig.a(type);

        oc3 activetrackSourceConfig = daoConfigMap.get(ActivetrackDao.class);
        activetrackConfig = new oc3(activetrackSourceConfig);
        activetrackConfig.a(type);

        oc3 trackdeathbookSourceConfig = daoConfigMap.get(TrackdeathbookDao.class);
        trackdeathbookConfig = new oc3(trackdeathbookSourceConfig);
        trackdeathbookConfig.a(type);

        oc3 activetrackhrSourceConfig = daoConfigMap.get(ActivetrackhrDao.class);
        activetrackhrConfig = new oc3(activetrackhrSourceConfig);
        activetrackhrConfig.a(type);

        oc3 reminderSourceConfig = daoConfigMap.get(ReminderDao.class);
        reminderConfig = new oc3(reminderSourceConfig);
        reminderConfig.a(type);

        oc3 adEntitySourceConfig = daoConfigMap.get(AdEntityDao.class);
        adEntityConfig = new oc3(adEntitySourceConfig);
        adEntityConfig.a(type);

        oc3 weightInfosSourceConfig = daoConfigMap.get(WeightInfosDao.class);
        weightInfosConfig = new oc3(weightInfosSourceConfig);
        weightInfosConfig.a(type);

        // DeviceDao's config is read under DeviceDao.class, while registration later pairs
        // deviceDao with Device2 rather than with a class named Device.
        oc3 deviceSourceConfig = daoConfigMap.get(DeviceDao.class);
        deviceConfig = new oc3(deviceSourceConfig);
        deviceConfig.a(type);

        oc3 trackdataSourceConfig = daoConfigMap.get(TrackdataDao.class);
        trackdataConfig = new oc3(trackdataSourceConfig);
        trackdataConfig.a(type);

        oc3 pushSourceConfig = daoConfigMap.get(PushDao.class);
        pushConfig = new oc3(pushSourceConfig);
        pushConfig.a(type);

        oc3 medalSourceConfig = daoConfigMap.get(MedalDao.class);
        medalConfig = new oc3(medalSourceConfig);
        medalConfig.a(type);

        // The config for DismissAdvDao is keyed by its DAO class here, but the entity class paired
        // with dismissAdvDao at registration is TimedLabel.
        oc3 dismissAdvSourceConfig = daoConfigMap.get(DismissAdvDao.class);
        dismissAdvConfig = new oc3(dismissAdvSourceConfig);
        dismissAdvConfig.a(type);

        oc3 shoesDataSourceConfig = daoConfigMap.get(ShoesDataDao.class);
        shoesDataConfig = new oc3(shoesDataSourceConfig);
        shoesDataConfig.a(type);

        // UserInfosDao is handled the same way here. At registration, however, its DAO is paired
        // with ExportTarget.
        oc3 userInfosSourceConfig = daoConfigMap.get(UserInfosDao.class);
        userInfosConfig = new oc3(userInfosSourceConfig);
        userInfosConfig.a(type);

        oc3 compareModelSourceConfig = daoConfigMap.get(CompareModelDao.class);
        compareModelConfig = new oc3(compareModelSourceConfig);
        compareModelConfig.a(type);

        oc3 weightGoalsSourceConfig = daoConfigMap.get(WeightGoalsDao.class);
        weightGoalsConfig = new oc3(weightGoalsSourceConfig);
        weightGoalsConfig.a(type);

        oc3 trackstatisticsSourceConfig = daoConfigMap.get(TrackstatisticsDao.class);
        trackstatisticsConfig = new oc3(trackstatisticsSourceConfig);
        trackstatisticsConfig.a(type);

        oc3 shoesPartnersSourceConfig = daoConfigMap.get(ShoesPartnersDao.class);
        shoesPartnersConfig = new oc3(shoesPartnersSourceConfig);
        shoesPartnersConfig.a(type);

        oc3 fbtEteResultSourceConfig = daoConfigMap.get(FbtEteResultDao.class);
        fbtEteResultConfig = new oc3(fbtEteResultSourceConfig);
        fbtEteResultConfig.a(type);

        // TrainingDetailDao and TrainingItemDao, further down, get separate configs. At
        // registration their keys are TrainingItem and TrainingItem2, which is easy to swap by
        // mistake when editing either pair.
        oc3 trainingDetailSourceConfig = daoConfigMap.get(TrainingDetailDao.class);
        trainingDetailConfig = new oc3(trainingDetailSourceConfig);
        trainingDetailConfig.a(type);

        oc3 coachSourceConfig = daoConfigMap.get(CoachDao.class);
        coachConfig = new oc3(coachSourceConfig);
        coachConfig.a(type);

        oc3 trainingCourseItemSourceConfig = daoConfigMap.get(TrainingCourseItemDao.class);
        trainingCourseItemConfig = new oc3(trainingCourseItemSourceConfig);
        trainingCourseItemConfig.a(type);

        oc3 trainingCourseSourceConfig = daoConfigMap.get(TrainingCourseDao.class);
        trainingCourseConfig = new oc3(trainingCourseSourceConfig);
        trainingCourseConfig.a(type);

        oc3 trainingItemSourceConfig = daoConfigMap.get(TrainingItemDao.class);
        trainingItemConfig = new oc3(trainingItemSourceConfig);
        trainingItemConfig.a(type);

        oc3 actionVideoSourceConfig = daoConfigMap.get(ActionVideoDao.class);
        actionVideoConfig = new oc3(actionVideoSourceConfig);
        actionVideoConfig.a(type);

        oc3 actionContentSourceConfig = daoConfigMap.get(ActionContentDao.class);
        actionContentConfig = new oc3(actionContentSourceConfig);
        actionContentConfig.a(type);

        oc3 trainingRecordSourceConfig = daoConfigMap.get(TrainingRecordDao.class);
        trainingRecordConfig = new oc3(trainingRecordSourceConfig);
        trainingRecordConfig.a(type);

        oc3 bgMusicSourceConfig = daoConfigMap.get(BgMusicDao.class);
        bgMusicConfig = new oc3(bgMusicSourceConfig);
        bgMusicConfig.a(type);

        oc3 haveDoneActionSourceConfig = daoConfigMap.get(HaveDoneActionDao.class);
        haveDoneActionConfig = new oc3(haveDoneActionSourceConfig);
        haveDoneActionConfig.a(type);

        oc3 actionAudioSourceConfig = daoConfigMap.get(ActionAudioDao.class);
        actionAudioConfig = new oc3(actionAudioSourceConfig);
        actionAudioConfig.a(type);

        // TrainingHeartRateDao's config is read under its DAO class, and registration later pairs
        // trainingHeartRateDao with SortableRecord.
        oc3 trainingHeartRateSourceConfig = daoConfigMap.get(TrainingHeartRateDao.class);
        trainingHeartRateConfig = new oc3(trainingHeartRateSourceConfig);
        trainingHeartRateConfig.a(type);

        // ConfigDao's source entry is read and copied into configConfig like every other block.
        // Registration pairs configDao with DataRecord.
        oc3 configSourceConfig = daoConfigMap.get(ConfigDao.class);
        configConfig = new oc3(configSourceConfig);
        configConfig.a(type);

        oc3 normandyDataSourceConfig = daoConfigMap.get(NormandyDataDao.class);
        normandyDataConfig = new oc3(normandyDataSourceConfig);
        normandyDataConfig.a(type);

        oc3 myShoesSourceConfig = daoConfigMap.get(MyShoesDao.class);
        myShoesConfig = new oc3(myShoesSourceConfig);
        myShoesConfig.a(type);

        oc3 fbtThaResultSourceConfig = daoConfigMap.get(FbtThaResultDao.class);
        fbtThaResultConfig = new oc3(fbtThaResultSourceConfig);
        fbtThaResultConfig.a(type);

        oc3 activetrackDistanceSourceConfig = daoConfigMap.get(ActivetrackDistanceDao.class);
        activetrackDistanceConfig = new oc3(activetrackDistanceSourceConfig);
        activetrackDistanceConfig.a(type);

        oc3 activeMiPlusShoesSourceConfig = daoConfigMap.get(ActiveMiPlusShoesDao.class);
        activeMiPlusShoesConfig = new oc3(activeMiPlusShoesSourceConfig);
        activeMiPlusShoesConfig.a(type);

        // The longest DAO name is handled identically; only the key and field names differ from
        // the other blocks.
        oc3 atrialFibrillationDataItemSourceConfig = daoConfigMap.get(AtrialFibrillationDataItemDao.class);
        atrialFibrillationDataItemConfig = new oc3(atrialFibrillationDataItemSourceConfig);
        atrialFibrillationDataItemConfig.a(type);

        oc3 detailSourceConfig = daoConfigMap.get(DetailDao.class);
        detailConfig = new oc3(detailSourceConfig);
        detailConfig.a(type);

        oc3 friendMessageSourceConfig = daoConfigMap.get(FriendMessageDao.class);
        friendMessageConfig = new oc3(friendMessageSourceConfig);
        friendMessageConfig.a(type);

        oc3 heartRateSourceConfig = daoConfigMap.get(HeartRateDao.class);
        heartRateConfig = new oc3(heartRateSourceConfig);
        heartRateConfig.a(type);

        oc3 earbudDateDataSourceConfig = daoConfigMap.get(EarbudDateDataDao.class);
        earbudDateDataConfig = new oc3(earbudDateDataSourceConfig);
        earbudDateDataConfig.a(type);

        oc3 earbudMusicInfoSourceConfig = daoConfigMap.get(EarbudMusicInfoDao.class);
        earbudMusicInfoConfig = new oc3(earbudMusicInfoSourceConfig);
        earbudMusicInfoConfig.a(type);

        oc3 watchSkinSourceConfig = daoConfigMap.get(WatchSkinDao.class);
        watchSkinConfig = new oc3(watchSkinSourceConfig);
        watchSkinConfig.a(type);

        // After this block all sixty-one config fields are assigned. Each holds an object made by
        // new, so none is null even if its map entry was missing; a missing entry shows up only as
        // the null handed to the oc3 constructor.
        oc3 userScaleInfoSourceConfig = daoConfigMap.get(UserScaleInfoDao.class);
        userScaleInfoConfig = new oc3(userScaleInfoSourceConfig);
        userScaleInfoConfig.a(type);

        // DAO construction waits until every config is finished, because each DAO constructor
        // takes its completed config. Each DAO also receives this while the constructor is still
        // running. When dateDataDao is built, every DAO field after it is still null and no b.put
        // has run yet, so the session it receives is not yet fully populated.
        dateDataDao = new DateDataDao(dateDataConfig, this);
        hmPropertyDao = new HmPropertyDao(hmPropertyConfig, this);
        newCaloriesDao = new NewCaloriesDao(newCaloriesConfig, this);
        sensorDataDao = new SensorDataDao(sensorDataConfig, this);
        runconfigDao = new RunconfigDao(runconfigConfig, this);
        // friendDao takes friendConfig, the instance on which a(type) was already called, not the
        // entry read from daoConfigMap.
        friendDao = new FriendDao(friendConfig, this);
        activetrackStepDao = new ActivetrackStepDao(activetrackStepConfig, this);
        launchEntityDao = new LaunchEntityDao(launchEntityConfig, this);
        trackrecordDao = new TrackrecordDao(trackrecordConfig, this);
        trackhrDao = new TrackhrDao(trackhrConfig, this);
        activetrackBarDao = new ActivetrackBarDao(activetrackBarConfig, this);
        labActionDao = new LabActionDao(labActionConfig, this);
        recomendedUserDao = new RecomendedUserDao(recomendedUserConfig, this);
        circlePostDao = new CirclePostDao(circlePostConfig, this);
        fwDwonSuccessInfoDao = new FwDwonSuccessInfoDao(fwDwonSuccessInfoConfig, this);
        manualDataDao = new ManualDataDao(manualDataConfig, this);
        alarmDao = new AlarmDao(alarmConfig, this);
        activetrackDao = new ActivetrackDao(activetrackConfig, this);
        trackdeathbookDao = new TrackdeathbookDao(trackdeathbookConfig, this);
        activetrackhrDao = new ActivetrackhrDao(activetrackhrConfig, this);
        reminderDao = new ReminderDao(reminderConfig, this);
        adEntityDao = new AdEntityDao(adEntityConfig, this);
        weightInfosDao = new WeightInfosDao(weightInfosConfig, this);
        // deviceDao is built from deviceConfig here. Registration below is where it is paired with
        // Device2.
        deviceDao = new DeviceDao(deviceConfig, this);
        trackdataDao = new TrackdataDao(trackdataConfig, this);
        pushDao = new PushDao(pushConfig, this);
        medalDao = new MedalDao(medalConfig, this);
        dismissAdvDao = new DismissAdvDao(dismissAdvConfig, this);
        shoesDataDao = new ShoesDataDao(shoesDataConfig, this);
        userInfosDao = new UserInfosDao(userInfosConfig, this);
        compareModelDao = new CompareModelDao(compareModelConfig, this);
        weightGoalsDao = new WeightGoalsDao(weightGoalsConfig, this);
        trackstatisticsDao = new TrackstatisticsDao(trackstatisticsConfig, this);
        shoesPartnersDao = new ShoesPartnersDao(shoesPartnersConfig, this);
        fbtEteResultDao = new FbtEteResultDao(fbtEteResultConfig, this);
        // trainingDetailDao and trainingItemDao, four lines down, are distinct DAOs with distinct
        // configs. Only their registration keys, TrainingItem and TrainingItem2, look alike.
        trainingDetailDao = new TrainingDetailDao(trainingDetailConfig, this);
        coachDao = new CoachDao(coachConfig, this);
        trainingCourseItemDao = new TrainingCourseItemDao(trainingCourseItemConfig, this);
        trainingCourseDao = new TrainingCourseDao(trainingCourseConfig, this);
        trainingItemDao = new TrainingItemDao(trainingItemConfig, this);
        actionVideoDao = new ActionVideoDao(actionVideoConfig, this);
        actionContentDao = new ActionContentDao(actionContentConfig, this);
        trainingRecordDao = new TrainingRecordDao(trainingRecordConfig, this);
        bgMusicDao = new BgMusicDao(bgMusicConfig, this);
        haveDoneActionDao = new HaveDoneActionDao(haveDoneActionConfig, this);
        actionAudioDao = new ActionAudioDao(actionAudioConfig, this);
        trainingHeartRateDao = new TrainingHeartRateDao(trainingHeartRateConfig, this);
        configDao = new ConfigDao(configConfig, this);
        normandyDataDao = new NormandyDataDao(normandyDataConfig, this);
        myShoesDao = new MyShoesDao(myShoesConfig, this);
        fbtThaResultDao = new FbtThaResultDao(fbtThaResultConfig, this);
        activetrackDistanceDao = new ActivetrackDistanceDao(activetrackDistanceConfig, this);
        activeMiPlusShoesDao = new ActiveMiPlusShoesDao(activeMiPlusShoesConfig, this);
        // This construction follows the same two-argument form as every other DAO: its own config
        // field, then this session.
        atrialFibrillationDataItemDao = new AtrialFibrillationDataItemDao(atrialFibrillationDataItemConfig, this);
        detailDao = new DetailDao(detailConfig, this);
        friendMessageDao = new FriendMessageDao(friendMessageConfig, this);
        heartRateDao = new HeartRateDao(heartRateConfig, this);
        earbudDateDataDao = new EarbudDateDataDao(earbudDateDataConfig, this);
        earbudMusicInfoDao = new EarbudMusicInfoDao(earbudMusicInfoConfig, this);
        watchSkinDao = new WatchSkinDao(watchSkinConfig, this);
        // With this line all sixty-one DAO fields are assigned, as the final modifier requires
        // before the constructor ends.
        userScaleInfoDao = new UserScaleInfoDao(userScaleInfoConfig, this);

        // Each line passes an entity class literal and the DAO built for it to b.put. There are
        // sixty-one calls, and each DAO and each class literal appears exactly once. Most classes
        // share a stem with their DAO, such as DateData with dateDataDao, but several do not. Find
        // a DAO's key by reading its put line rather than inferring it from the DAO's name.
        b.put(DateData.class, dateDataDao);
        b.put(HmProperty.class, hmPropertyDao);
        b.put(NewCalories.class, newCaloriesDao);
        b.put(SensorData.class, sensorDataDao);
        b.put(Runconfig.class, runconfigDao);
        b.put(Friend.class, friendDao);
        b.put(ActivetrackStep.class, activetrackStepDao);
        // launchEntityDao is paired with AdConfig, not with a class named after LaunchEntity.
        b.put(AdConfig.class, launchEntityDao);
        b.put(Trackrecord.class, trackrecordDao);
        b.put(Trackhr.class, trackhrDao);
        b.put(ActivetrackBar.class, activetrackBarDao);
        b.put(LabAction.class, labActionDao);
        b.put(RecomendedUser.class, recomendedUserDao);
        b.put(CirclePost.class, circlePostDao);
        b.put(FwDwonSuccessInfo.class, fwDwonSuccessInfoDao);
        b.put(ManualData.class, manualDataDao);
        b.put(Alarm.class, alarmDao);
        b.put(Activetrack.class, activetrackDao);
        // The key is TrackdeathBook, with a capital B, while the DAO and its field use
        // Trackdeathbook.
        b.put(TrackdeathBook.class, trackdeathbookDao);
        b.put(Activetrackhr.class, activetrackhrDao);
        b.put(Reminder.class, reminderDao);
        b.put(AdEntity.class, adEntityDao);
        b.put(WeightInfos.class, weightInfosDao);
        // deviceDao is paired with Device2.
        b.put(Device2.class, deviceDao);
        b.put(Trackdata.class, trackdataDao);
        b.put(Push.class, pushDao);
        b.put(Medal.class, medalDao);
        // dismissAdvDao is paired with TimedLabel.
        b.put(TimedLabel.class, dismissAdvDao);
        b.put(ShoesData.class, shoesDataDao);
        // userInfosDao is paired with ExportTarget.
        b.put(ExportTarget.class, userInfosDao);
        b.put(CompareModel.class, compareModelDao);
        b.put(WeightGoals.class, weightGoalsDao);
        b.put(Trackstatistics.class, trackstatisticsDao);
        b.put(ShoesPartners.class, shoesPartnersDao);
        b.put(FbtEteResult.class, fbtEteResultDao);
        // trainingDetailDao takes the TrainingItem key, and trainingItemDao takes TrainingItem2
        // four lines down. Swapping these lines swaps which DAO each class is paired with.
        b.put(TrainingItem.class, trainingDetailDao);
        b.put(Coach.class, coachDao);
        b.put(TrainingCourseItem.class, trainingCourseItemDao);
        b.put(TrainingCourse.class, trainingCourseDao);
        b.put(TrainingItem2.class, trainingItemDao);
        b.put(ActionVideo.class, actionVideoDao);
        b.put(ActionContent.class, actionContentDao);
        b.put(TrainingRecord.class, trainingRecordDao);
        b.put(BgMusic.class, bgMusicDao);
        b.put(HaveDoneAction.class, haveDoneActionDao);
        // actionAudioDao is paired with ActionAudioItem, whose name adds Item to the DAO's stem.
        b.put(ActionAudioItem.class, actionAudioDao);
        // trainingHeartRateDao is paired with SortableRecord, and configDao on the next line with
        // DataRecord.
        b.put(SortableRecord.class, trainingHeartRateDao);
        b.put(DataRecord.class, configDao);
        b.put(NormandyData.class, normandyDataDao);
        b.put(MyShoes.class, myShoesDao);
        b.put(FbtThaResult.class, fbtThaResultDao);
        b.put(ActivetrackDistance.class, activetrackDistanceDao);
        b.put(ActiveMiPlusShoes.class, activeMiPlusShoesDao);
        b.put(AtrialFibrillationDataItem.class, atrialFibrillationDataItemDao);
        b.put(Detail.class, detailDao);
        b.put(FriendMessage.class, friendMessageDao);
        b.put(HeartRate.class, heartRateDao);
        b.put(EarbudDateData.class, earbudDateDataDao);
        b.put(EarbudMusicInfo.class, earbudMusicInfoDao);
        b.put(WatchSkin.class, watchSkinDao);
        // This is the last registration. After it the constructor returns, and every config field,
        // DAO field and b.put pairing set here stays as it is.
        b.put(UserScaleInfo.class, userScaleInfoDao);
    }

}
