package unnamed

import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.kwatchmanager.component.R
import com.normezo.activitydata.dc.dto.DataType
import com.normezo.activitydata.dc.koin.getActivityDataKoinScope
import com.normezo.activitydata.dc.repo.IActivityDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A day's sleep from the band and from the earbuds, as the activity data keeps them on the phone:
 * the main source is the one whose record is "selected" (see the day's sleep in ActivityDataDc).
 */
object SleepSourceService {
    private fun repo() = getActivityDataKoinScope().get<IActivityDataRepo>()

    private fun typeOf(earbud: Boolean) = if (earbud) DataType.EARBUD else DataType.BAND

    /** The main sleep of that source on that day, as hours and minutes; empty when it has none. */
    suspend fun loadSleepData(userId: String, earbud: Boolean, date: String): String = withContext(Dispatchers.IO) {
        val sleep = repo().findDaySleepEntities(userId, date).firstOrNull { it.type == typeOf(earbud) }?.summary
        val minutes = if (sleep == null) 0 else sleep.deepDur + sleep.lightDur + sleep.remDur
        if (sleep == null) "" else "%d h %02d min".format(minutes / 60, minutes % 60)
    }

    fun checkIsEarbud(userId: String, date: String) = ActivityDataDc.earbudSleepSelected(userId, date)

    /** Makes the band's or the earbuds' sleep the day's main one; false when that source has no record. */
    fun changeMainSource(userId: String, date: String, earbud: Boolean): Boolean {
        val devices = repo().findDaySleepEntities(userId, date).filter { it.type == DataType.BAND || it.type == DataType.EARBUD }
        if (devices.none { it.type == typeOf(earbud) }) return false
        return repo().addSleepEntities(devices.map { it.copy(selected = it.type == typeOf(earbud)) })
    }

    /** The day is read again, so its pages show the main source's sleep. */
    fun startAnalysis(userId: String, date: String) = ActivityDataDc.checkBandDetail(userId, date)

    /** Whether the day has a sleep record from the band or the earbuds. */
    fun hasSleepData(userId: String, date: String) =
        repo().findDaySleepEntities(userId, date).any { it.type == DataType.BAND || it.type == DataType.EARBUD }

    /** The name of the day's main sleep source, as the source picker names it. */
    fun getSleepSource(userId: String, date: String): String = AppContextHolder.getAppContext()
        .getString(if (checkIsEarbud(userId, date)) R.string.sleep_source_earbud else R.string.sleep_source_band)
}
