/*
 * Fetches one page of a user's activity-level data over HTTP and parses it into a HollyEventVo of
 * PaiHollyVo. The base URL and client come from AppUtils, and getAllData builds the query, awaits
 * the call, checks the response and deserializes the body.
 */
package unnamed

import okhttp3.HttpUrl
import com.google.gson.reflect.TypeToken
import com.normezo.pai.db.hollywood.PaiHollyVo
import com.normezo.pai.vo.HollyEventVo

class HollyEventRemoteSource: HollyEventApi {

    override fun baseUrl(): HttpUrl {
        return AppUtils.getBaseUrl()
    }

    override fun okHttpClient(): HttpClientHolder {
        return AppUtils.defaultHttpClient()
    }

    override suspend fun getAllData(
        userID: String,
        startTs: String?,
        timeZone: String?,
        endTs: String?,
        pageSize: String?,
        sort: String?
    ): HollyEventVo<PaiHollyVo> {
        // Fixed filter values are always sent; each optional argument adds its parameter only when
        // non-null, and reverse falls back to "false".
        val options = HashMap<String, String>().apply {
            put("eventType", "activity_level")
            put("subType", "child_activity")
            put("sub", "DAY")
            startTs?.let { put("from", startTs) }
            timeZone?.let { put("to", timeZone) }
            endTs?.let { put("next", endTs) }
            pageSize?.let{ put("limit", pageSize) }
            put("reverse", sort ?: "false")
        }

        val url = "friend/common/datas/{userId}/activitylevel".replace("{userId}", userID)
        val callor = okHttpClient().newCall(AppUtils.getHttpUrl(this, options, url, needToken = null))
        val response = callor.await()
        // The token check runs on every response, before a non-success status throws
        // HttpException.
        AppUtils.checkIllegalToken(response, AppUtils.responseDetail(response))
        if (!response.isSuccessful()) {
            throw HttpException(response)
        }
        val responseBody = response.body()!!

        // An anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would erase.
        val dataType = object : TypeToken<HollyEventVo<PaiHollyVo>>() {}.type
        return JsonFactory.instance.converter().deserialize(responseBody, dataType)
    }


}
