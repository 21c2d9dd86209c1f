package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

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

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/** Opens a user's health database and creates its tables on first open (schema version 1). */
public class DatabaseHelper extends DatabaseOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        createAllTables(db, false);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        ActiveMiPlusShoesDao.createTable(db, ifNotExists);
        ActivetrackBarDao.createTable(db, ifNotExists);
        ActivetrackDao.createTable(db, ifNotExists);
        ActivetrackDistanceDao.createTable(db, ifNotExists);
        ActivetrackStepDao.createTable(db, ifNotExists);
        ActivetrackhrDao.createTable(db, ifNotExists);
        AdEntityDao.createTable(db, ifNotExists);
        AlarmDao.createTable(db, ifNotExists);
        AtrialFibrillationDataItemDao.createTable(db, ifNotExists);
        CompareModelDao.createTable(db, ifNotExists);
        ConfigDao.createTable(db, ifNotExists);
        DateDataDao.createTable(db, ifNotExists);
        DetailDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        DismissAdvDao.createTable(db, ifNotExists);
        EarbudDateDataDao.createTable(db, ifNotExists);
        EarbudMusicInfoDao.createTable(db, ifNotExists);
        FbtEteResultDao.createTable(db, ifNotExists);
        FbtThaResultDao.createTable(db, ifNotExists);
        FriendDao.createTable(db, ifNotExists);
        FriendMessageDao.createTable(db, ifNotExists);
        FwDwonSuccessInfoDao.createTable(db, ifNotExists);
        HeartRateDao.createTable(db, ifNotExists);
        HmPropertyDao.createTable(db, ifNotExists);
        LabActionDao.createTable(db, ifNotExists);
        LaunchEntityDao.createTable(db, ifNotExists);
        ManualDataDao.createTable(db, ifNotExists);
        MedalDao.createTable(db, ifNotExists);
        MyShoesDao.createTable(db, ifNotExists);
        NewCaloriesDao.createTable(db, ifNotExists);
        NormandyDataDao.createTable(db, ifNotExists);
        PushDao.createTable(db, ifNotExists);
        ReminderDao.createTable(db, ifNotExists);
        RunconfigDao.createTable(db, ifNotExists);
        SensorDataDao.createTable(db, ifNotExists);
        ShoesDataDao.createTable(db, ifNotExists);
        ShoesPartnersDao.createTable(db, ifNotExists);
        TrackdataDao.createTable(db, ifNotExists);
        TrackdeathbookDao.createTable(db, ifNotExists);
        TrackhrDao.createTable(db, ifNotExists);
        TrackrecordDao.createTable(db, ifNotExists);
        TrackstatisticsDao.createTable(db, ifNotExists);
        UserInfosDao.createTable(db, ifNotExists);
        UserScaleInfoDao.createTable(db, ifNotExists);
        WatchSkinDao.createTable(db, ifNotExists);
        WeightGoalsDao.createTable(db, ifNotExists);
        WeightInfosDao.createTable(db, ifNotExists);
        CirclePostDao.createTable(db, ifNotExists);
        RecomendedUserDao.createTable(db, ifNotExists);
        ActionAudioDao.createTable(db, ifNotExists);
        ActionContentDao.createTable(db, ifNotExists);
        ActionVideoDao.createTable(db, ifNotExists);
        BgMusicDao.createTable(db, ifNotExists);
        CoachDao.createTable(db, ifNotExists);
        HaveDoneActionDao.createTable(db, ifNotExists);
        TrainingCourseDao.createTable(db, ifNotExists);
        TrainingCourseItemDao.createTable(db, ifNotExists);
        TrainingDetailDao.createTable(db, ifNotExists);
        TrainingHeartRateDao.createTable(db, ifNotExists);
        TrainingItemDao.createTable(db, ifNotExists);
        TrainingRecordDao.createTable(db, ifNotExists);
        ExportTargetDao.createTable(db, ifNotExists);
        CacheDao.createTable(db, ifNotExists);
        TempDao.createTable(db, ifNotExists);
        DraftDao.createTable(db, ifNotExists);
    }
}
