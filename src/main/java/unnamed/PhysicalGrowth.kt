package unnamed

import android.content.Context
import com.normezo.health.bodymeasurements.physicalgrowth.model.PhysicalGrowthUserInfo
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/** A row key of the growth tables: sex (1 boy, 0 girl) and age in half years. */
data class AgeSexKey(val sex: Int, val age: Float)

/** BMI bands of one sex and age: normal from normalLower, more than normal from normalUpper, high from highLower. */
data class BmiPercentiles(val sex: Int, val age: Float, val normalLower: Float, val normalUpper: Float, val highLower: Float)

/** Height bands (cm) of one sex and age: low below lowLimit, normal from normalLower to normalUpper, high from highLimit. */
data class StaturePercentiles(val sex: Int, val age: Float, val lowLimit: Float, val normalLower: Float, val normalUpper: Float, val highLimit: Float)

/** Where a height falls in its age's bands. */
enum class HeightLevel { LOW, LESS_NORMAL, NORMAL, MORE_NORMAL, HIGH }

/** Posted while the wheel draws its selected 12-hour row. */
class HourChangedEvent

/** Posted while the wheel draws its selected AM/PM row. */
class AmPmChangedEvent

/** The growth screen's loading dialog. */
class LoadingDialog(context: Context) : com.normezo.android.design.dialog.loading.LoadingDialog(context) {
    fun isShowing(): Boolean = dialog.isShowing

    companion object {
        @JvmStatic
        fun showDialog(context: Context?): LoadingDialog = LoadingDialog(context!!)
    }
}

/**
 * The child's height (cm) and weight (kg) on the health-data server, kept as the user's properties
 * (users/{id}/properties, keys "height" and "weight").
 */
class PhysicalGrowthWebApi : HttpApi {
    /** Null when the server holds no height or weight for the child. */
    fun getUserInfo(userId: String): PhysicalGrowthUserInfo? {
        val height = property(userId, "height")?.toFloatOrNull() ?: return null
        val weight = property(userId, "weight")?.toFloatOrNull() ?: return null
        return PhysicalGrowthUserInfo(userId, weight, height.toInt())
    }

    fun addMeasurement(userId: String, weight: Float, height: Int): Boolean = runCatching {
        val body = JSONObject().put("properties", JSONObject().put("weight", weight.toString()).put("height", height.toString()))
        httpPost("users/$userId/properties", RequestBody.create(MediaType.parse("application/json"), body.toString())).use { it.isSuccessful }
    }.getOrDefault(false)

    private fun property(userId: String, key: String): String? =
        httpGet("users/$userId/properties", mapOf("key" to key)).use { response ->
            if (!response.isSuccessful) return null
            JSONObject(response.body()!!.string()).optJSONObject("properties")?.optString(key)?.takeIf { it.isNotEmpty() }
        }
}

/** A log line built only when it is written. */
fun logMessage(tag: String = "PhysicalGrowth", msg: () -> String) = logMessage(tag, msg())
