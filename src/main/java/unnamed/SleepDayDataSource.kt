/*
 * Serves one day's sleep info as LiveData from ActivityDataDc's flow, flagging short-sleep and REM
 * support and, for nights with sleep, filling its heart rates from the band's stored minute data.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.normezo.activitydata.dc.ActivityDataDc
import com.xiaomi.hm.health.dataprocess.SleepInfo
import com.xiaomi.hm.health.dataprocess.SportDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class SleepDayDataSource : SleepDataSource {

    override fun getSleepInfo(userId: String, date: String): LiveData<SleepInfo> {
        // A missing day yields an empty SleepInfo for that date
        val infoFlow = ActivityDataDc.getSleepInfoFlow(userId, date)
            .onEach {
                it?.apply {
                    setShortSleepSupported(1)
                    setRemSupport(1)
                }
                // The night's heart rates: the band's stored minute rates (the evening before, then the
                // day) from falling asleep to waking.
                if (it?.hasSleep == true) {
                    // Holds two days of minutes: 0 to 1439 for the day before and 1440 to 2879 for
                    // the date itself; slots not copied stay 0.
                    val minutes = ByteArray(2 * 1440)
                    ActivityDataDc.getBandDataByRange(userId, SportDay.fromString(date).preDay.key, date).forEach { day ->
                        day.data_hr?.let { hr -> hr.copyInto(minutes, if (day.date == date) 1440 else 0, 0, minOf(hr.size, 1440)) }
                    }
                    (it.startIdx + 1440..it.stopIdx + 1440).mapNotNullTo(it.heartRates) { i ->
                        minutes.getOrNull(i)?.toInt()?.and(255)?.takeIf { hr -> HeartRateRangeFilter.INSTANCE.invoke(hr) as Boolean }
                    }
                }

            }.map {
                val sportDay = SportDay.fromString(date)
                it ?: SleepInfo(sportDay.timestamp).apply { this.sportDay = sportDay }
            }.flowOn(Dispatchers.IO)

        return infoFlow.asLiveData()
    }

    override fun onDateChanged(date: String) {

    }
}
