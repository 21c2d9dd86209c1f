package unnamed

import org.koin.core.component.KoinComponent
import com.normezo.heartrate.repository.entity.RemoteHeartRateData

/**
 * Heart rate data HTTP API. This repository retrieve heart rate data from remote server.
 */
class HeartRateRemoteApi(private val userId: String) : RemoteHeartRateSource, HttpApi, KoinComponent {

    override suspend fun fetchRange(startTime: Long, endTime: Long, sleepType: Int): RemoteHeartRateData {
        val params = RequestParams.common()
        params["type"] = "2"
        params["startTime"] = startTime.toString()
        params["endTime"] = endTime.toString()
        // limit is sent only when sleepType is positive. Zero or a negative value leaves it out.
        sleepType.takeIf { it > 0 }?.let { params["limit"] = it.toString() }
        // The Hollywood platform adds sub=DAY and uses a different path. userId fills the %s in
        // both paths.
        if (CommonUtilsKt.isHollywoodPlatform()) params["sub"] = "DAY"
        val url = (if (CommonUtilsKt.isHollywoodPlatform()) "friend/common/datas/%s/manualHeartRateData" else "users/%s/heartRate").format(userId)
        // Only String values are sent as query parameters
        val stringParams = params.filterValues { it is String }.map { (key, value) -> key to value as String }.toMap()
        return httpGet(url, stringParams).safeBody<RemoteHeartRateData>()
    }
}
