package unnamed

import com.normezo.bodymeasurements.common.remote.userevents.bean.UserEventsItem
import com.normezo.bodymeasurements.temperature.model.local.TemperatureDb
import com.normezo.bodymeasurements.temperature.model.local.entity.ManualTempEntity
import com.normezo.bodymeasurements.temperature.model.local.entity.SingleTempEntity
import com.normezo.bodymeasurements.temperature.model.remote.bean.ManualTempBean
import com.normezo.bodymeasurements.temperature.model.remote.bean.SingleTempBean
import java.util.Calendar
import java.util.Date

/** One temperature reading (Celsius): one the watch measured or one typed in. */
data class TempRecord(val timestamp: Long, val celsius: Float) {
    fun date(): Long = timestamp
}

/** A reading of a day page, its value as the shown text. */
data class TempDayPoint(val timestamp: Long, val celsius: Float) {
    fun timestamp(): Long = timestamp

    fun valueText(): String = TemperatureUnitConverter.formatValue(celsius).replace(',', '.')
}

/** The lowest and highest reading of one day (week, month) or one month (year) of a statistics page. */
data class TempDayItem(val timestamp: Long, val slot: Int, val min: Float, val max: Float) {
    fun timestamp(): Long = timestamp
}

/** Max, min and average of a page's readings (Celsius); NaN when there are none. */
data class TempDayData(val max: Float, val min: Float, val avg: Float) {
    fun max(): Float = max

    fun min(): Float = min

    fun average(): Float = avg

    fun avg(): Float = avg

    fun isEmpty(): Boolean = max.isNaN()

    companion object {
        fun of(values: List<Float>): TempDayData =
            if (values.isEmpty()) TempDayData(Float.NaN, Float.NaN, Float.NaN)
            else TempDayData(values.max(), values.min(), values.average().toFloat())
    }
}

/** The readings of a day page, oldest first. */
data class TempDayStatistics(val points: List<TempDayPoint>)

/** The ranges of a statistics page, one a slot that has readings; `slots` is the page's number of days (months). */
data class TempDayDetail(val slots: Int, val items: List<TempDayItem>)

typealias TempChartData = TempDayDetail

/** The range a statistics item shows: current is its (min, max). */
data class TempLatestValue(val current: Pair<Float?, Float?>?, val previous: Pair<Float?, Float?>?)

object TempLatestItemMapper {
    fun map(item: TempDayItem): TempLatestValue = TempLatestValue(Pair(item.min, item.max), null)
}

object TempDayAggregator {
    class DayResult(val dayData: TempDayData, val statistics: TempDayStatistics)

    class PeriodResult(val summary: TempDayData, val detail: TempDayDetail)

    fun aggregate(day: Date, records: List<TempRecord>): DayResult {
        val sorted = records.sortedBy { it.timestamp }
        return DayResult(TempDayData.of(sorted.map { it.celsius }), TempDayStatistics(sorted.map { TempDayPoint(it.timestamp, it.celsius) }))
    }

    /** Week and month pages group the readings by day, year pages by month. */
    fun aggregate(dateMode: String, time: Date, records: List<TempRecord>): PeriodResult {
        val (start, end) = DayRangeHelper.calculate(time.time, dateMode)
        val unit = if (dateMode == "year") Calendar.MONTH else Calendar.DAY_OF_MONTH
        val slots = DatePageCalculator.between(start, end - 1, unit) + 1
        val items = records.groupBy { DatePageCalculator.between(start, it.timestamp, unit) }.toSortedMap().map { (slot, list) ->
            TempDayItem(list.maxOf { it.timestamp }, slot, list.minOf { it.celsius }, list.maxOf { it.celsius })
        }
        return PeriodResult(TempDayData.of(records.map { it.celsius }), TempDayDetail(slots, items))
    }
}

/** The readings of a user between two times (exclusive), measured and typed in. */
class LoadTempDayUseCase(private val db: TemperatureDb) {
    fun load(start: Long, end: Long, userId: String): List<TempRecord> =
        db.singleTempDao().getSingleTempBetweenTimestamp(start, end, userId).map { TempRecord(it.timestamp, it.temp) } +
            db.manualTempDao().getManualTempBetweenTimestamp(start, end, userId).map { TempRecord(it.timestamp, it.temp) }
}

/** The newest reading of a user, measured or typed in. */
class LatestTempUseCase(private val db: TemperatureDb) {
    fun latest(userId: String): TempRecord? = listOfNotNull(
        db.singleTempDao().getLatestSingleTemp(userId)?.let { TempRecord(it.timestamp, it.temp) },
        db.manualTempDao().getLatestManualTemp(userId)?.let { TempRecord(it.timestamp, it.temp) }
    ).maxByOrNull { it.timestamp }
}

/**
 * Fetches the user's readings from the health-data server (users/{id}/events, by event and sub type:
 * the watch's single measurements and the typed-in ones) and stores them, as synced, in the database.
 */
class FetchTempFromServerUseCase(private val db: TemperatureDb) : HttpApi {
    fun fetch(userId: String) {
        runCatching {
            val single = events<SingleTempBean>(userId, "singleTemperature", "singleTemperature").mapNotNull { bean ->
                bean.temp.toFloatOrNull()?.let {
                    SingleTempEntity(bean.timestamp, it, bean.envTemp?.toFloatOrNull() ?: 0f, userId, bean.deviceSource ?: 0,
                        bean.deviceId ?: "", bean.deviceMac ?: "", bean.deviceSn ?: "", bean.deviceType ?: 0, bean.appName ?: "",
                        bean.firmVersion ?: "", bean.phoneSource ?: "").apply { syncStatus = true }
                }
            }
            db.singleTempDao().insertOrUpdateSingleTemp(single)
            val manual = events<ManualTempBean>(userId, "health_data", "temperature").mapNotNull { bean ->
                bean.temp.toFloatOrNull()?.let { ManualTempEntity(bean.timestamp, it, userId, bean.appName ?: "").apply { syncStatus = true } }
            }
            db.manualTempDao().insertOrUpdateManualTempList(manual)
        }.onFailure { e -> DebugLogger.log("FetchTempFromServerUseCase") { "fetch failed: $e" } }
    }

    private inline fun <reified T> events(userId: String, eventType: String, subType: String): List<T> =
        httpGet("users/$userId/events", mapOf("eventType" to eventType, "subType" to subType))
            .safeBody<UserEventsItem<T>>().items.orEmpty()
}
