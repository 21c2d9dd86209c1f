package unnamed

import androidx.lifecycle.LiveData
import com.xiaomi.hm.health.dataprocess.SleepInfo

/** A user's sleep of one day (date "yyyy-MM-dd"), as the pages observe it. */
interface SleepDataSource {
    fun getSleepInfo(userId: String, date: String): LiveData<SleepInfo>

    fun onDateChanged(date: String)
}
