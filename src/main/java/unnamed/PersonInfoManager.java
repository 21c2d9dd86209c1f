/*
 * Keeps one process-wide copy of a user's record data and settings, read from two database tables
 * and written back to them. getInstance returns the Holder singleton and, until a load succeeds,
 * runs loadFromDb under a lock on initialized. loadFromDb maps the ExportTarget row for the user
 * id and the last DataRecord row into RecordData and SettingsConfig, filling defaults for null
 * columns. saveToDb copies both objects into new entities and posts their insert-or-replace to a
 * Handler, while init resets them to placeholders without touching the database.
 */
package unnamed;

import kotlin.Lazy;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.LazyKt;

public class PersonInfoManager {
    /**
     * It is only checked for null, in loadFromDb: with no listener the user id is taken as -1 and
     * empty default objects are used.
     */
    public static Listener2 listener;

    /**
     * This replaces the static listener for every caller. If getInstance runs first with no
     * listener, the defaults it loads count as a success and are not reloaded.
     */
    public static void setListener(Listener2 personInfoListener) {
        listener = personInfoListener;
    }
    /**
     * Set once loadFromDb finishes without an exception; it is also the lock object in
     * getInstance.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * This is null after loadFromDb when no stored row exists for the user, which makes
     * isPersonInfoSuccess return false.
     */
    public RecordData personInfo;
    public SettingsConfig sportConfig;
    private PersonInfoManager() {
    }

    /**
     * A failed load is logged and leaves initialized false, so the next call tries again. The
     * instance is returned either way, possibly with null or earlier fields.
     */
    public static PersonInfoManager getInstance() {
        PersonInfoManager instance = PersonInfoManager.Holder.instance;
        synchronized (initialized) {
            if (!initialized.get()) {
                try {
                    instance.loadFromDb();
                    initialized.set(true);
                } catch (Exception e) {
                    LogKt.logInfoFormatted("HMPersonInfo", "HMPersonInfo 初始化失败：".concat(Log.getStackTraceString(e)));
                }
            }
        }
        return instance;
    }

    /**
     * Runs the two insert-or-replace calls in turn, the person row first; saveToDb posts this to
     * the Handler in mainHandler rather than calling it directly.
     */
    public final void saveEntities(ExportTarget personEntity, DataRecord configEntity) {
        AppDatabaseManager.getInstance().database.exportTargetDao.insertOrReplace(personEntity);
        AppDatabaseManager.getInstance().database.dataRecordDao.insertOrReplace(configEntity);
    }

    /**
     * Resets personInfo in place, creating it if missing: code becomes the user id, or "-1" when
     * that is empty, and the other fields take -1, 0, empty or null placeholders. sportConfig is
     * replaced by a new SettingsConfig. Neither the database nor initialized changes, and it
     * returns this so calls can chain.
     */
    public PersonInfoManager init(UserIdRequest userInfo) {
        if (this.personInfo == null) {
            this.personInfo = new RecordData();
        }
        this.personInfo.code = TextUtils.isEmpty(userInfo.userId) ? "-1" : userInfo.userId;
        this.personInfo.score = -1.0F;
        this.personInfo.level = -1;
        if (TextUtils.isEmpty(null)) {
            if (TextUtils.isEmpty(null)) {
                this.personInfo.category = null;
            } else {
                this.personInfo.category = null;
            }
        } else {
            this.personInfo.category = null;
        }
        this.personInfo.title = "";
        this.personInfo.tag = null;
        this.personInfo.startTime = 0L;
        this.personInfo.rank = -1;
        this.personInfo.endTime = 0L;
        this.personInfo.label = null;
        Objects.requireNonNull(this.personInfo);
        this.personInfo.weight = -1.0F;
        this.personInfo.selected = false;
        this.personInfo.url = null;
        this.personInfo.icon = null;
        this.sportConfig = new SettingsConfig();
        return this;
    }

    /**
     * Rebuilds both objects from storage. With a user id of -1 or no AppDatabaseManager, both
     * become new default objects. Otherwise personInfo is built only when an ExportTarget row
     * exists for the id, and is set to null when it does not.
     */
    public final void loadFromDb() {
        long userId = (listener != null) ? LoginManager.getUserIdLong() : -1L;
        if (userId != -1L) {
            String userIdStr = String.valueOf(userId);
            if (AppDatabaseManager.getInstance() == null) {
                this.personInfo = new RecordData();
                this.sportConfig = new SettingsConfig();
            } else {
                ExportTarget infoEntity = (ExportTarget) AppDatabaseManager.getInstance().database.exportTargetDao.load(userIdStr);
                List<DataRecord> tempList = AppDatabaseManager.getInstance().database.dataRecordDao.loadAll();
                DataRecord configEntity = null;
                // The last DataRecord in the loaded list is taken. A null or empty list gives a
                // new DataRecord, so configEntity is non-null from here on and the settings below
                // are always built.
                if (tempList != null && tempList.size() > 0) {
                    configEntity = tempList.get(tempList.size() - 1);
                } else {
                    configEntity = new DataRecord();
                }
                RecordData recordData = null;
                SettingsConfig settingsConfig = null;
                if (infoEntity != null) {
                    recordData = new RecordData();
                    recordData.title = infoEntity.title == null ? "" : infoEntity.title;
                    recordData.code = infoEntity.code;
                    recordData.label = infoEntity.label == null ? "" : infoEntity.label;
                    // Null boxed columns become sentinels: -1 for rank, level, score and weight, 0
                    // for count, and false for selected. Text columns become empty strings, while
                    // code, minValue and maxValue are copied as they are.
                    recordData.rank = infoEntity.rank == null ? -1 : infoEntity.rank;
                    recordData.level = infoEntity.level == null ? -1 : infoEntity.level;
                    recordData.score = infoEntity.score == null ? -1.0F : infoEntity.score;
                    recordData.weight = infoEntity.weight != null ? infoEntity.weight : -1.0F;
                    recordData.category = infoEntity.category == null ? "" : infoEntity.category;
                    recordData.tag = infoEntity.tag == null ? "" : infoEntity.tag;
                    recordData.url = infoEntity.url == null ? "" : infoEntity.url;
                    recordData.icon = infoEntity.icon == null ? "" : infoEntity.icon;
                    // Times are stored as text. Empty or null gives 0; otherwise Long.valueOf
                    // parses the text, and a non-numeric value throws NumberFormatException, which
                    // getInstance catches and logs.
                    recordData.startTime = TextUtils.isEmpty(infoEntity.startTime) ? 0 : Long.valueOf(infoEntity.startTime);
                    recordData.endTime = TextUtils.isEmpty(infoEntity.endTime) ? 0 : Long.valueOf(infoEntity.endTime);
                    recordData.count = infoEntity.count == null ? 0 : infoEntity.count;
                    recordData.selected = infoEntity.selected == null ? false : infoEntity.selected;
                    recordData.minValue = infoEntity.minValue;
                    recordData.maxValue = infoEntity.maxValue;
                }
                this.personInfo = recordData;
                if (configEntity != null) {
                    settingsConfig = new SettingsConfig();
                    // Most flags default to false and numbers to 0, but some defaults differ:
                    // screenTimeout 0x103, languageCode 9, targetIndex -1, volume 1, and true for
                    // weatherEnabled and calendarEnabled. The four text settings that use isEmpty
                    // also replace an empty string, while the other text columns replace only
                    // null.
                    settingsConfig.wearHand = TextUtils.isEmpty(configEntity.text3) ? "LEFT_HAND" : configEntity.text3;
                    settingsConfig.displayMode = TextUtils.isEmpty(configEntity.text1) ? "OFF" : configEntity.text1;
                    settingsConfig.themeColor = TextUtils.isEmpty(configEntity.text2) ? "BLUE" : configEntity.text2;
                    settingsConfig.notifyEnabled = configEntity.flag2 == null ? false : configEntity.flag2;
                    settingsConfig.brightnessLevel = configEntity.number2 == null ? 0 : configEntity.number2;
                    settingsConfig.silentMode = configEntity.flag11 == null ? false : configEntity.flag11;
                    settingsConfig.screenTimeout = configEntity.number3 == null ? 0x103 : configEntity.number3;
                    settingsConfig.gestureEnabled = configEntity.flag9 == null ? false : configEntity.flag9;
                    settingsConfig.raiseToWake = configEntity.flag5 == null ? false : configEntity.flag5;
                    settingsConfig.doubleTapEnabled = configEntity.flag3 == null ? false : configEntity.flag3;
                    settingsConfig.nightMode = configEntity.flag10 == null ? false : configEntity.flag10;
                    settingsConfig.lockEnabled = configEntity.flag8 == null ? false : configEntity.flag8;
                    settingsConfig.celsiusUnit = configEntity.flag4 == null ? false : configEntity.flag4;
                    settingsConfig.unitIndex = configEntity.number4 == null ? 0 : configEntity.number4;
                    settingsConfig.hapticEnabled = configEntity.flag6 == null ? false : configEntity.flag6;
                    settingsConfig.cameraEnabled = configEntity.flag1 == null ? false : configEntity.flag1;
                    settingsConfig.musicControl = configEntity.flag7 == null ? false : configEntity.flag7;
                    settingsConfig.sleepMinutes = configEntity.number5 == null ? 0 : configEntity.number5;
                    settingsConfig.stepGoal = configEntity.number6 == null ? 0 : configEntity.number6;
                    settingsConfig.languageCode = configEntity.byteValue == null ? 9 : configEntity.byteValue;
                    settingsConfig.versionName = configEntity.text4 == null ? "" : configEntity.text4;
                    settingsConfig.hasWatchFace = configEntity.flag12 == null ? false : configEntity.flag12;
                    settingsConfig.pairingComplete = configEntity.flag13 == null ? false : configEntity.flag13;
                    settingsConfig.vibrateOn = configEntity.flag14 == null ? false : configEntity.flag14;
                    settingsConfig.autoSync = configEntity.flag15 == null ? false : configEntity.flag15;
                    settingsConfig.deviceAddress = configEntity.text5 == null ? "" : configEntity.text5;
                    settingsConfig.deviceName = configEntity.text6 == null ? "" : configEntity.text6;
                    settingsConfig.deviceModel = configEntity.text7 == null ? "" : configEntity.text7;
                    settingsConfig.targetIndex = configEntity.number7 == null ? -1 : configEntity.number7;
                    settingsConfig.cadenceSetting = configEntity.number10 == null ? 0 : configEntity.number10;
                    settingsConfig.reminderCount = configEntity.number8 == null ? 0 : configEntity.number8;
                    settingsConfig.reminderInterval = configEntity.number9 == null ? 0 : configEntity.number9;
                    settingsConfig.heartRateEnabled = configEntity.flag16 == null ? false : configEntity.flag16;
                    settingsConfig.spo2Enabled = configEntity.flag17 == null ? false : configEntity.flag17;
                    settingsConfig.stressEnabled = configEntity.flag18 == null ? false : configEntity.flag18;
                    settingsConfig.sleepTracking = configEntity.flag19 == null ? false : configEntity.flag19;
                    settingsConfig.weatherEnabled = configEntity.flag20 == null ? true : configEntity.flag20;
                    settingsConfig.calendarEnabled = configEntity.flag21 == null ? true : configEntity.flag21;
                    settingsConfig.shoeSide = TextUtils.isEmpty(configEntity.text8) ? "LEFT_SHOE" : configEntity.text8;
                    settingsConfig.lastSyncTime = configEntity.longValue != null ? configEntity.longValue : 0L;
                    settingsConfig.gpsEnabled = configEntity.flag22 == null ? false : configEntity.flag22;
                    settingsConfig.maxPower = configEntity.number11 == null ? 0 : configEntity.number11;
                    settingsConfig.minPower = configEntity.number12 == null ? 0 : configEntity.number12;
                    settingsConfig.rawValue = configEntity.number13 != null ? configEntity.number13 : 0;
                    settingsConfig.volume = configEntity.number14 != null ? configEntity.number14 : 1;
                    settingsConfig.serialNumber = configEntity.text9 == null ? "" : configEntity.text9;
                    settingsConfig.timeZone = configEntity.text10 == null ? "" : configEntity.text10;
                    settingsConfig.userName = configEntity.text11 == null ? "" : configEntity.text11;
                    settingsConfig.wifiName = configEntity.text12 != null ? configEntity.text12 : "";
                    // A row without flag23 takes the raiseToWake value just read; for example,
                    // flag5 true with flag23 null gives true.
                    if (configEntity.flag23 == null) {
                        settingsConfig.enabledFlag = settingsConfig.raiseToWake;
                    } else {
                        settingsConfig.enabledFlag = configEntity.flag23;
                    }

                }
                this.sportConfig = settingsConfig;
            }
        } else {
            this.personInfo = new RecordData();
            this.sportConfig = new SettingsConfig();
        }
    }

    /**
     * Expects personInfo and sportConfig to be set. It resets count to 0 on the live object and
     * fills fresh entities on the calling thread. The writes run later on the Handler, so the log
     * line can print before they happen.
     */
    public void saveToDb() {
        this.personInfo.count = 0;
        final ExportTarget infoEntity = new ExportTarget();
        final DataRecord configEntity = new DataRecord();
        this.personInfo.copyTo(infoEntity);
        // Each setting goes back to the same column that loadFromDb reads it from. A field added
        // to only one of the two mappings will not survive a reload.
        configEntity.text3 = this.sportConfig.wearHand;
        configEntity.text1 = this.sportConfig.displayMode;
        configEntity.text2 = this.sportConfig.themeColor;
        configEntity.flag2 = this.sportConfig.notifyEnabled;
        configEntity.number2 = this.sportConfig.brightnessLevel;
        configEntity.flag11 = this.sportConfig.silentMode;
        configEntity.number3 = this.sportConfig.screenTimeout;
        configEntity.flag9 = this.sportConfig.gestureEnabled;
        configEntity.flag5 = this.sportConfig.raiseToWake;
        configEntity.flag3 = this.sportConfig.doubleTapEnabled;
        configEntity.flag10 = this.sportConfig.nightMode;
        configEntity.flag8 = this.sportConfig.lockEnabled;
        configEntity.flag4 = this.sportConfig.celsiusUnit;
        configEntity.number4 = this.sportConfig.unitIndex;
        configEntity.flag6 = this.sportConfig.hapticEnabled;
        configEntity.flag1 = this.sportConfig.cameraEnabled;
        configEntity.flag7 = this.sportConfig.musicControl;
        configEntity.number5 = this.sportConfig.sleepMinutes;
        configEntity.number6 = this.sportConfig.stepGoal;
        configEntity.byteValue = this.sportConfig.languageCode;
        configEntity.text4 = this.sportConfig.versionName;
        configEntity.flag12 = this.sportConfig.hasWatchFace;
        configEntity.flag13 = this.sportConfig.pairingComplete;
        configEntity.flag14 = this.sportConfig.vibrateOn;
        configEntity.flag15 = this.sportConfig.autoSync;
        configEntity.text5 = this.sportConfig.deviceAddress;
        configEntity.text6 = this.sportConfig.deviceName;
        configEntity.text7 = this.sportConfig.deviceModel;
        configEntity.number7 = this.sportConfig.targetIndex;
        configEntity.number8 = this.sportConfig.reminderCount;
        configEntity.number9 = this.sportConfig.reminderInterval;
        configEntity.flag16 = this.sportConfig.heartRateEnabled;
        configEntity.flag17 = this.sportConfig.spo2Enabled;
        configEntity.flag18 = this.sportConfig.stressEnabled;
        configEntity.flag19 = this.sportConfig.sleepTracking;
        configEntity.flag20 = this.sportConfig.weatherEnabled;
        configEntity.flag21 = this.sportConfig.calendarEnabled;
        configEntity.text8 = this.sportConfig.shoeSide;
        configEntity.number10 = this.sportConfig.cadenceSetting;
        configEntity.longValue = this.sportConfig.lastSyncTime;
        configEntity.flag22 = this.sportConfig.gpsEnabled;
        configEntity.number11 = this.sportConfig.maxPower;
        configEntity.number12 = this.sportConfig.minPower;
        configEntity.number13 = this.sportConfig.rawValue;
        configEntity.number14 = this.sportConfig.volume;
        configEntity.text9 = this.sportConfig.serialNumber;
        configEntity.text10 = this.sportConfig.timeZone;
        configEntity.text11 = this.sportConfig.userName;
        configEntity.text12 = this.sportConfig.wifiName;
        configEntity.flag23 = this.sportConfig.enabledFlag;
        // The Runnable captures entities that were filled before posting, so later changes to
        // sportConfig's fields do not reach this write.
        this.mainHandler.getValue().post(new Runnable() {
            @Override
            public void run() {
                saveEntities(infoEntity, configEntity);
            }
        });
        LogKt.logFormatted("HMPersonInfo", "mili config :".concat(this.sportConfig.toString()));
    }
    /** The person info has been read for this user. */
    public boolean isPersonInfoSuccess() {
        return initialized.get() && personInfo != null;
    }

    /**
     * True only after a load has succeeded and left sportConfig non-null.
     */
    public boolean isSportConfigSuccess() {
        return initialized.get() && sportConfig != null;
    }

    /** The user has filled in the set-info page: a birth time is stored (a new user has 0). */
    public boolean isPersonInfoComplete() {
        return personInfo != null && personInfo.startTime > 0;
    }

    /**
     * Checks only for non-null and does not require initialized, so it is also true after init.
     */
    public boolean isSportConfigComplete() {
        return sportConfig != null;
    }

    public interface Listener2 {
    }
    /**
     * The singleton is created when Holder is first used, and JVM class initialization runs that
     * once.
     */
    public static class Holder {
        public static final PersonInfoManager instance = new PersonInfoManager();
    }
    /**
     * Created on its first getValue through MainHandlerFactory.INSTANCE; saveToDb uses it to post
     * the database writes.
     */
    public final Lazy<Handler> mainHandler = LazyKt.lazy(MainHandlerFactory.INSTANCE);
}
