package unnamed

import com.normezo.activitydata.dc.dto.SleepDetailStatics
import com.normezo.activitydata.dc.dto.SleepInfoStatics
import com.xiaomi.hm.health.dataprocess.SportDay

/** One day of the sleep statistics: its start (ms), the main sleep and the naps ("extra"). */
data class SleepStatisticsItem(val time: Long, val mainDetail: SleepDetail, val extraDetail: SleepDetail) {
    /** The main sleep under the name the edit page reads. */
    val sleepDetail get() = mainDetail

    /** The main sleep under the name the week summary and the period analysis read. */
    @JvmField
    val detail = mainDetail

    /** The day's key, yyyy-MM-dd. */
    val date: String get() = SportDay(java.util.Calendar.getInstance().apply { timeInMillis = this@SleepStatisticsItem.time }).key
}

fun SleepInfoStatics.toSleepItem() = SportDay.fromString(date).timestamp.let {
    SleepStatisticsItem(it, mainSleepDetail.toDetail(it), napSleepDetail.toDetail(it))
}

/** Start and end also as minutes from the midnight before the night: a time on the day itself counts from 1440. */
private fun SleepDetailStatics?.toDetail(day: Long) = if (this == null) SleepDetail() else
    SleepDetail(score, totalDur, deepDur, lightDur, remDur, awakeDur, awakeCount, 0, startTime * 1000, endTime * 1000,
        minuteOfNight(startTime * 1000, day), minuteOfNight(endTime * 1000, day), 0, 0)

private fun minuteOfNight(time: Long, day: Long) = java.util.Calendar.getInstance().run {
    timeInMillis = time
    get(java.util.Calendar.HOUR_OF_DAY) * 60 + get(java.util.Calendar.MINUTE) + if (time >= day) 1440 else 0
}
