/*
 * Uploads a device activity report only when a network is active and the persisted
 * active_history_state value is nonzero; otherwise it returns null without posting. On the IO
 * dispatcher it builds a form body from the user id, fixed device fields and a details JSON
 * holding phone and app info, posts it, reads a boolean from the response and then resets the flag
 * to 0. Errors while building details are logged and the post still goes ahead; errors while
 * posting or reading are logged and yield false.
 */
package unnamed

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import kotlin.Pair
import okhttp3.MediaType
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.normezo.kwatchmanager.entity.DailyParams
import java.util.Locale
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DailyActivityApi : ApiService {

    override fun baseUrl(): HttpUrl {
        return AppUtils.getBaseUrl()
    }

    override fun okHttpClient(): OkHttpClient {
        return AppUtils.getHttpClient()
    }

    /**
     * 会清掉activeHistoryState数据
     */
    suspend fun postDailyActivity(
        context: Activity,
        dailyParams: DailyParams
    ): Boolean? {
        // The application context comes from WeekdayHelper.AppHolder, not from the
        // activity, and is resolved only when first used here.
        val application: Application by lazy(WeekdayHelper.AppHolder.INSTANCE)
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // This is false when the connectivity service is unavailable or no network is active, so
        // nothing is posted.
        val isConnected = connectivityManager?.activeNetworkInfo?.isConnected == true
        if (!isConnected) {
            return null
        }

        // A null return means no attempt was made, unlike false, which means the post ran but
        // failed or the server did not answer true.
        if (ActiveHistoryStore.kvPersistence.getValue("active_history_state", 0) == 0) return null
        val uploaded = withContext(Dispatchers.IO) {
            val params = mutableMapOf(
                "userid" to LoginManager.getUserIdLong().toString(),
                "device_type" to "android_phone",
                "imei" to "android_phone"
            )

            //采集数据
            try {
                // If any step here throws, the error is logged and the request still goes out with
                // only userid, device_type and imei.
                val jsonObject = JSONObject()
                jsonObject.put("v", "3")
                val phoneObj = JSONObject()
                phoneObj.put("brand", Build.BRAND)
                phoneObj.put("model", Build.MODEL)
                phoneObj.put("osversion", Build.VERSION.RELEASE)
                phoneObj.put(
                    "systemtype",
                    MiuiVersionHelper.getMiuiVersionName(context)
                )
                phoneObj.put("country", Locale.getDefault().country)
                phoneObj.put("language", Locale.getDefault().language)
                // Codes 2, 3 and 4 map to 2g, 3g and 4g, and 1 maps to wifi; any other code yields
                // an empty string.
                val net = if (!context.isNetworkConnected()) {
                    "TYPE_NO_NETWORK"
                } else {
                    when {
                        context.getNetworkTypeCode() == 2 -> {
                            "2g"
                        }
                        context.getNetworkTypeCode() == 3 -> {
                            "3g"
                        }
                        context.getNetworkTypeCode() == 4 -> {
                            "4g"
                        }
                        context.getNetworkTypeCode() == 1 -> {
                            "wifi"
                        }
                        else -> {
                            ""
                        }
                    }
                }
                phoneObj.put("network ", net)
                // Height comes first, so a height of 2400 and a width of 1080 give "2400X1080".
                phoneObj.put(
                    "resolution",
                    "${dailyParams.screenHeight}X${dailyParams.screenWidth}"
                )
                // The phone and app objects are stored as JSON strings, so details holds escaped
                // JSON text rather than nested objects.
                jsonObject.put("phone", phoneObj.toString())
                val appObj = JSONObject()

                val appPairInfo: Pair<String, Int> = MiuiVersionHelper
                    .getAppVersion(context)

                appObj.put("appversion", appPairInfo.first)
                appObj.put("buildnumber", appPairInfo.second)
                appObj.put("channel", dailyParams.appChannel)
                appObj.put("deviceid", dailyParams.deviceId)
                appObj.put("sn", dailyParams.deviceSn)
                appObj.put("devicesource", dailyParams.deviceSource)

                jsonObject.put("app", appObj.toString())
                params["details"] = jsonObject.toString()

                logInfo(
                    tag = "DailyActivity",
                    messageCollector = { JSONObject(params as Map<*, *>).toString() },
                )
            } catch (e: Exception) {
                logError(
                    tag = "DailyActivity",
                    code = "",
                    t = e,
                    messageCollector = {
                        "post daily activity params to server  exception is : $e"
                    },
                )
            }

            // A separate map with the same three identity fields is passed to httpPost as params,
            // apart from the form body.
            val retParams = mutableMapOf(
                "userid" to LoginManager.getUserIdLong().toString(),
                "device_type" to "android_phone",
                "imei" to "android_phone"
            )
            // Each key and value is URL-encoded as UTF-8 and the pairs are joined with &, for
            // example userid=42&device_type=android_phone&imei=android_phone&details=...
            val body =
                RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded"),
                    params.entries.joinToString("&") { "${URLEncoder.encode(it.key, "UTF-8")}=${URLEncoder.encode(it.value, "UTF-8")}" }
                )
            // Failures in the request or in reading the body are captured here, and only a body of
            // "true", ignoring case, gives true.
            val result = runCatching {
                this@DailyActivityApi.httpPost(
                    path = "v1/device/active_history.json",
                    body = body,
                    params = retParams
                ).let { AppUtils.readBody(it).toBoolean() }
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                logError(
                    tag = "DailyActivity",
                    messageCollector = {
                        "postDailyActivity To Server  result is  error ! exception is : $exception"
                    },
                )
            }
            val success = result.getOrNull() ?: false
            // The flag is cleared whether or not the upload succeeded, so later calls return null
            // until something sets the flag again.
            ActiveHistoryStore.setActiveHistoryState(0)
            success
        }
        return uploaded
    }
}
