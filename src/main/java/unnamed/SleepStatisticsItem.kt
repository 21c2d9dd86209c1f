package unnamed

import com.normezo.activitydata.dc.dto.SleepDetailStatics
import com.normezo.activitydata.dc.dto.SleepInfoStatics
import com.xiaomi.hm.health.dataprocess.SportDay

/** One day of the sleep statistics: its start (ms), the main sleep and the naps ("extra"). */
data class SleepStatisticsItem(val time: Long, val mainDetail: SleepDetail, val extraDetail: SleepDetail) {
    /** The main sleep under the name the edit page reads. */
    val sleepDetail get() = mainDetail

    /** The main sleep under the name the week summary reads. */
    val detail get() = mainDetail

    /** The day's key, yyyy-MM-dd. */
    val date: String get() = SportDay(java.util.Calendar.getInstance().apply { timeInMillis = this@SleepStatisticsItem.time }).key
}

fun SleepInfoStatics.toSleepItem() =
    SleepStatisticsItem(SportDay.fromString(date).timestamp, mainSleepDetail.toDetail(), napSleepDetail.toDetail())

private fun SleepDetailStatics?.toDetail() = if (this == null) SleepDetail() else
    SleepDetail(score, totalDur, deepDur, lightDur, remDur, awakeDur, awakeCount, 0, startTime * 1000, endTime * 1000, 0, 0, 0, 0)
