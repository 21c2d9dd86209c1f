package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.normezo.activitydata.dc.ActivityDataDc
import com.xiaomi.hm.health.dataprocess.SportDay
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The sleep module's way into the app. The application context and the services that the app
 * binds in Koin (the child's profile, the sleep data source, the day data) are looked up there;
 * the sleep module's own switches and sync state live here.
 */
object AppContextHolder {

    private val koin get() = GlobalContext.get()

    @JvmStatic
    fun getAppContext(): Context = koin.get()

    @JvmStatic
    val context: Context
        @JvmName("context") get() = getAppContext()

    /** The same context in the call form the account code uses. */
    @JvmStatic
    fun getContext(): Context = getAppContext()

    /** The profile of a child as the app knows it, or null when the app binds none. */
    @JvmStatic
    fun getChildInfoProvider(): ChildInfoProvider? = koin.getOrNull()

    /** The host SDK when the sleep module runs inside another app, or null. */
    @JvmStatic
    fun getSdk(): SleepSdk? = koin.getOrNull()

    @JvmStatic
    fun getSleepInfoProvider(): SleepChildDataSource? = koin.getOrNull()

    @JvmStatic
    fun getSleepDataSource(): SleepChildDataSource? = koin.getOrNull()

    /** The signed-in parent's account when the app binds one; the child's profile is used otherwise. */
    @JvmStatic
    fun getAccountInfo(): AccountInfo? = koin.getOrNull()

    @JvmStatic
    fun currentUser(): AccountInfo? = getAccountInfo()

    @JvmStatic
    fun getUserInfo(): AccountInfo? = getAccountInfo()

    @JvmStatic
    fun activityCallback(): ProgressCallback? = koin.getOrNull()

    @JvmStatic
    fun getProgressCallback(): ProgressCallback? = koin.getOrNull()

    /** The app's pages that the sleep module links to, when the app binds them. */
    @JvmStatic
    fun getInstance(): HostPages? = koin.getOrNull()

    /** The app's pages behind the sleep home's share and promotion (bound by the app's Koin). */
    @JvmStatic
    fun getSleepRouter(): SleepRouter = koin.get()

    @JvmStatic
    fun featureConfig() = FeatureConfig

    @JvmStatic
    val featureSwitch
        @JvmName("featureSwitch") get() = FeatureSwitch

    @JvmStatic
    fun featureManager() = FeatureSwitch

    @JvmStatic
    fun appConfig() = FeatureConfig

    /** Other children's nights by sleep score, which the day page ranks the night among; null when the app binds none. */
    @JvmStatic
    fun getCompareModelProvider(): CompareModelProvider? = koin.getOrNull()

    fun interface CompareModelProvider {
        fun getCompareModels(): List<SleepCompareModel>
    }

    /** The state-and-feel switch as the statistics pages read it: the day page's sleepFeelEnabled. */
    @JvmStatic
    fun getConfig() = StateFeelConfig(FeatureConfig.sleepFeelEnabled)

    class StateFeelConfig(@JvmField val enabled: Boolean)

    @JvmStatic
    fun deviceRepository() = DeviceStatus

    @JvmStatic
    fun userInfoManager() = getDataRepository()

    /** Checks a day's band data against the server (bound by the sleep pages' Koin start). */
    @JvmStatic
    fun getActivityCheckTask(): ActivityCheckTask = koin.get()

    /** Whether the watch whose sleep the pages show is bound; the statistics' score card follows it. */
    @JvmStatic
    fun getBindStatus() = BindStatus

    /** The signed-in account, which the pages fall back on when the app binds no child profile. */
    @JvmStatic
    fun getFallbackProvider(): AccountInfo? = getAccountInfo()

    /** A service the app binds in Koin. */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @JvmStatic
    fun deviceStatus() = DeviceStatus

    @JvmStatic
    fun getSyncService() = DeviceStatus

    @JvmStatic
    fun getDataRepository(): DataRepository = koin.get()

    @JvmStatic
    fun sleepSourceManager() = getDataRepository()

    @JvmStatic
    fun storageClient() = getDataRepository()

    @JvmStatic
    fun getStorageClient() = getDataRepository()

    @JvmStatic
    fun storage() = getDataRepository()

    /** The day's sleep sources (band, earbuds) as the phone keeps them. */
    @JvmStatic
    fun getSleepRemoteRepo() = SleepSourceService

    @JvmStatic
    val sleepRemoteRepo
        @JvmName("sleepRemoteRepo") get() = SleepSourceService

    interface HostPages {
        fun openSleepTonalityHelp(context: Context)

        fun openSleepRegulationHelp(context: Context)

        /** Told which day of which user a sleep page shows. */
        fun trackDate(userId: String?, date: String)

        /** Opens the app's blood-oxygen detection, which a night's breath quality needs first. */
        fun navigateToDetect(context: Context)
    }

    /** Which menu actions of the sleep home page the app offers. */
    object FeatureConfig {
        var dataSourceEnabled = true
        var editEnabled = true
        var shareEnabled = true
        var sleepFeelEnabled = true

        /** Whether the day page's stage chart lets the user tag stretches of the night. */
        var sleepTagEnabled = true
    }

    /** The sleep features the app turns on by name ("slp": the night's questions and answers). */
    object FeatureSwitch {
        val enabled = mutableSetOf("slp", "sleep_hr")

        fun isEnabled(name: String) = name in enabled

        /** Whether the watch measures heart rate during sleep ("sleep_hr"). */
        fun hasSleepHeartRate() = isEnabled("sleep_hr")
    }

    /** The bind state of the shown watch: bound while its pages are open; the app sets it when it unbinds. */
    object BindStatus {
        val bound = MutableLiveData(true)

        fun observeBindState(): LiveData<Boolean> = bound
    }

    /** The watch's sync with the phone: whether one runs, and when the last one ended. */
    object DeviceStatus {
        private val syncing = MutableLiveData(false)
        var lastSync = 0L

        fun isSyncing(): Boolean = syncing.value == true

        /** A device that reports sleep posture: the day's sleep from the watch carries a posture result. */
        fun isNewDevice(userId: String, date: String) =
            ActivityDataDc.getLocalBandData(userId, date)?.summary?.sleep?.hasSleepPosResult == true

        fun getSyncingState(): MutableLiveData<Boolean> = syncing

        /** The clock time of the last finished sync, "--:--" before the first one. */
        fun connectedTime(): String =
            if (lastSync == 0L) "--:--" else SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(lastSync))
    }

    /** The day data of a child as the app keeps it on the phone (bound by the sleep module's Koin start). */
    fun interface DataRepository {
        /** Asks for one day's data to be checked against the server; the pages read the result from their flows. */
        fun checkDayData(userId: String?, date: String)

        fun updateSummary(userId: String?, sportDay: SportDay) = checkDayData(userId, sportDay.key)

        /** The user picked another main source for that day: the day is read again. */
        fun setMainSource(userId: String?, date: String) = checkDayData(userId, date)

        /** Makes the day's data ready to be read (checked against the server). */
        fun prepare(userId: String?, date: String) = checkDayData(userId, date)

        /** The day's sleep as kept on the phone, or null when that day has none. */
        fun getSleepItem(userId: String?, date: String): SleepStatisticsItem? =
            ActivityDataDc.getSleepStatisticsInfo(userId ?: "", date, date).firstOrNull()?.toSleepItem()

        fun querySleepItem(userId: String?, date: String) = getSleepItem(userId, date)
    }
}
