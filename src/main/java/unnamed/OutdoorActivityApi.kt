package unnamed

import com.google.gson.Gson
import com.normezo.outdooractivitytime.model.OutdoorActivityTime
import com.normezo.outdooractivitytime.model.OutdoorActivityTimeResponse
import okhttp3.HttpUrl

/** The health-data server's outdoor-time records of a child between two times (ms). */
class OutdoorActivityApi : ApiService {
    override fun baseUrl(): HttpUrl = AppUtils.getBaseUrl()

    fun getActivityTimes(userId: String, start: Long, end: Long): List<OutdoorActivityTime> {
        val body = AppUtils.readBody(httpGet("users/$userId/outdoorActivityTime",
            mapOf("fromTime" to start.toString(), "toTime" to end.toString())))
        return Gson().fromJson(body, OutdoorActivityTimeResponse::class.java).items
    }
}

/** The day's local midnight of a time (ms). */
fun Long.startOfDay(): Long = CalorieTimeUtils.INSTANCE.startOfDay(this)
