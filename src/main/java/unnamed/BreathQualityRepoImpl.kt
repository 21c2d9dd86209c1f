/*
 * Builds breathing-quality chart data and score flows from two sources: the day's sleep info and
 * the day's score records. getOdData runs getOdiInfo, which pairs the sleep info with the score
 * records for the calendar day and, when sleep exists, fetches ODI events for the sleep window;
 * these go to a transformer that lays out the axes, the coloured bars and the tip texts. The score
 * queries wrap the source's score flow in small Flow classes, whose collect passes the downstream
 * collector and the Flow object itself to a dedicated collector. Every returned flow runs upstream
 * on Dispatchers.IO.
 */
package unnamed

import kotlin.Pair
import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import androidx.core.content.ContextCompat
import androidx.core.util.putAll
import androidx.lifecycle.asFlow
import com.normezo.kwatchmanager.component.R
import com.xiaomi.hm.health.dataprocess.SleepInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.zip

class BreathQualityRepoImpl(
    private val dataSource: BreathQualitySource,
    private val daySleepDataSource: SleepDataSource,
) : OdiRepository {

    override suspend fun getOdData(
        context: Context,
        userId: String,
        startTime: Long,
        endTime: Long
    ): Flow<OdChartData> {
        // Day key for startTime, used as the reference date when converting timestamps to minute
        // indices in getSleepIndexRange and the event loop below.
        val date: String = TimeUtils.formatDate(startTime)

        return getOdiInfo(
            userId,
            startTime,
            endTime,
            { odiList: List<OdiInfo>, sleepInfo: SleepInfo ->
                val odiShowInfo = OdChartData()
                // The empty-result branch formats the date the same way, so both kinds of chart
                // carry a date line.
                odiShowInfo.dateText = SimpleDateFormat(
                    AppContextHolder.context.getString(R.string.date_yMd_pattern_escape),
                    Locale.getDefault()
                ).format(Date(startTime))

                context.run {
                    val yLabelsMap = odiShowInfo.yAxisData
                    // The y axis always shows three fixed labels, 0, 25 and 50, whatever the event
                    // counts are.
                    yLabelsMap.put(0, PanelInfo(0f, "0"))
                    yLabelsMap.put(1, PanelInfo(25f, "25"))
                    yLabelsMap.put(2, PanelInfo(50f, "50"))

                    val xLabels = odiShowInfo.xAxisData

                    // A missing sleep start or stop falls back to the current time.
                    val start = sleepInfo.startDate?.time ?: System.currentTimeMillis()
                    val end = sleepInfo.stopDate?.time ?: System.currentTimeMillis()
                    val xLabelsMap = SparseArray<ChartPoint>()

                    val sleepIndexRange = getSleepIndexRange(date, start, end)
                    // The range is rounded to whole hours, so this gives its length in hours,
                    // which is then split into 4, 3 or 2 equal parts when it divides evenly. For
                    // example, indices 120 to 600 give 8 hours, 8 % 4 == 0 gives 2, and the step
                    // becomes 120 minutes. A 7-hour span has no divisor and stays a single
                    // 420-minute step.
                    var valueUnit = (sleepIndexRange.second - sleepIndexRange.first) / 60
                    valueUnit = when {
                        valueUnit > 0 && valueUnit % 4 == 0 -> {
                            valueUnit / 4
                        }

                        valueUnit > 0 && valueUnit % 3 == 0 -> {
                            valueUnit / 3
                        }

                        valueUnit > 0 && valueUnit % 2 == 0 -> {
                            valueUnit / 2
                        }

                        else -> {
                            valueUnit
                        }
                    }
                    valueUnit *= 60
                    logInfo { "$date  step:$valueUnit" }
                    // The step divides the span, so the last iteration lands exactly on second and
                    // the end label is placed. Only the first and last ticks get labels. A zero
                    // span would give step 0, so the step is forced to at least 1, and then only
                    // the start label is set.
                    for (i in sleepIndexRange.first..sleepIndexRange.second step (valueUnit.coerceAtLeast(1))) {
                        if (i == sleepIndexRange.first) {
                            // 第一个为开始时间
                            xLabelsMap.put(i, ChartPoint(i, TimeUtils.formatDate("HH:mm", start)))
                        } else if (i == sleepIndexRange.second) {
                            xLabelsMap.put(i, ChartPoint(i, TimeUtils.formatDate("HH:mm", end)))
                        }
                    }
                    xLabels.putAll(xLabelsMap)
                    //横坐标刻度线
                    val rangeIndex = getSleepIndexRange(
                        date,
                        sleepInfo.startDate?.time ?: System.currentTimeMillis(),
                        sleepInfo.stopDate?.time ?: System.currentTimeMillis()
                    )
                    // The x-axis bounds are the whole-hour sleep range, so the event snapping
                    // below is measured against them.
                    odiShowInfo.minX = rangeIndex.first
                    odiShowInfo.maxX = rangeIndex.second

                    var lastIndexStart: Int
                    var lastIndexEnd: Int
                    for (odiItem in odiList) {
                        // Each event's start and end become minute indices against the same day
                        // key as the axis.
                        lastIndexStart = DateTimeUtil.INSTANCE.getMinuteOfSportDay(date, odiItem.startTime)
                        lastIndexEnd = DateTimeUtil.INSTANCE.getMinuteOfSportDay(date, odiItem.endTime)
                        // 设置一个阈值，大约一个小时
                        if (lastIndexStart - odiShowInfo.minX < 60) {
                            // An event starting under an hour after minX, or before it, is drawn
                            // from minX. For example, minX 120 and a start at 150 give 30 < 60, so
                            // the start becomes 120.
                            lastIndexStart = odiShowInfo.minX
                        }

                        if (odiShowInfo.maxX - lastIndexEnd < 60) {
                            // The same snapping is applied at the end: an event ending within an
                            // hour of maxX, or past it, is stretched to maxX.
                            lastIndexEnd = odiShowInfo.maxX
                        }
                        // Entries are keyed by range.low, so two events that snap to the same
                        // start overwrite each other in values.
                        val range = IndexRange(lastIndexStart + odiShowInfo.startOffset, lastIndexEnd)
                        val value = odiItem.odiCount
                        // An unknown risk level maps to a transparent colour, so its bar is
                        // invisible but still stored.
                        val resId: Int = when (odiItem.riskLevel) {
                            RISK_LEVEL_LOW -> R.color.risk_level_low_color
                            RISK_LEVEL_NORMAL -> R.color.risk_level_normal_color
                            RISK_LEVEL_MEDIUM -> R.color.risk_level_medium_color
                            RISK_LEVEL_HIGH -> R.color.risk_level_high_color
                            else -> R.color.transparent
                        }
                        val color1: Int = ContextCompat.getColor(context, resId)
                        // The second colour is a fixed hex value; the ColorFactory listener
                        // supplies it paired with the risk colour.
                        val color2 = Color.parseColor("#35cfffdf")
                        val chartEntry = FloatSumEntry(range, value.toFloat())
                            .also { it.listeners.add(ColorFactory { IntPair(color1, color2) }) }
                        odiShowInfo.values.put(range.low, chartEntry)
                        // 事件点
                        val startTip = TimeUtils.formatDate("HH:mm", odiItem.startTime)
                        val endTip = TimeUtils.formatDate("HH:mm", odiItem.endTime)
                        val selectTip = context.resources
                            .getQuantityString(R.plurals.times_unit, odiItem.odiCount, odiItem.odiCount)
                        val tip = "$startTip - $endTip $selectTip"
                        // Tips are keyed by insertion count, so tip n matches the n-th event in
                        // odiList, not the bar keys in values.
                        odiShowInfo.tips.put(odiShowInfo.tips.size(), tip)
                    }
                }

                odiShowInfo
            },
            { _: SleepInfo? ->
                val odiShowInfo = OdChartData()
                // Produced when there are no score records, no sleep, or no ODI events; only the
                // date and the empty flag are set.
                odiShowInfo.isEmpty = true
                odiShowInfo.dateText = SimpleDateFormat(
                    AppContextHolder.context.getString(R.string.date_yMd_pattern_escape),
                    Locale.getDefault()
                ).format(Date(startTime))
                odiShowInfo
            }
        )
            .filterNotNull()
            .flowOn(Dispatchers.IO)
    }

    override suspend fun queryWmScoreAndCost(
        context: Context,
        userId: String,
        tab: CalendarMode,
        start: Long,
        end: Long
    ): Flow<BreathQualityWmScoreVo> {
        // The flow object carries repo, tab, context and the bounds, so CalendarFlowCollector can
        // read them while it processes the score list.
        return MWScoreFlow(dataSource.getScoreAndCost(userId, start, end), this, tab, context, start, end)
            .flowOn(Dispatchers.IO)
    }

    override suspend fun queryScoreStatistic(
        context: Context,
        userId: String,
        start: Long,
        end: Long
    ): Flow<BreathQualityYearScore> {
        // Only start is passed on; end is used solely to bound the query.
        return YearScoreFlow(dataSource.getScoreAndCost(userId, start, end), context, start)
            .flowOn(Dispatchers.IO)
    }

    override suspend fun fetchQuotient(userId: String, time: Long): Flow<Pair<Int, Int>> {
        // The day's first millisecond: hour, second, minute and millisecond are all set to 0, in
        // the default time zone.
        val calendar0 = calendarSetField(time, Calendar.HOUR_OF_DAY, 0)
        calendar0[Calendar.SECOND] = 0
        val start = calendar0.getTimeMillis(Calendar.MINUTE, 0, Calendar.MILLISECOND, 0)

        // The day's last millisecond, 23:59:59.999, so records anywhere in the day fall inside the
        // query.
        val calendar23 = calendarSetField(time, Calendar.HOUR_OF_DAY, 23)
        calendar23[Calendar.MINUTE] = 59
        val end = calendar23.getTimeMillis(Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
        return DayOdiScoreFlow(dataSource.getScoreAndCost(userId, start, end))
            .flowOn(Dispatchers.IO)
    }

    /**
     * The same day bounds as fetchQuotient, but DayScoreFlow is given the raw time rather than
     * start.
     */
    override suspend fun getScoreData(context: Context, userId: String, time: Long): Flow<BreathQualityDayScoreVo> {
        val calendar0 = calendarSetField(time, Calendar.HOUR_OF_DAY, 0)
        calendar0[Calendar.SECOND] = 0
        val start = calendar0.getTimeMillis(Calendar.MINUTE, 0, Calendar.MILLISECOND, 0)

        val calendar23 = calendarSetField(time, Calendar.HOUR_OF_DAY, 23)
        calendar23[Calendar.MINUTE] = 59
        val end = calendar23.getTimeMillis(Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
        return DayScoreFlow(dataSource.getScoreAndCost(userId, start, end),time, context)
            .flowOn(Dispatchers.IO)
    }

    /**
     * Generic over the result so the caller picks the output type: transformer handles a day with
     * ODI events, and resultTransformer handles every empty case. If resultTransformer is null,
     * the empty cases emit null.
     */
    suspend fun <T> getOdiInfo(
        userId: String,
        startTime: Long,
        endTime: Long,
        transformer: (List<OdiInfo>, SleepInfo) -> T,
        resultTransformer: ((SleepInfo?) -> T)?,
    ): Flow<T?> {
        val date: String = TimeUtils.formatDate(startTime)
        // zip pairs the n-th sleep emission with the n-th score emission and completes when either
        // source completes. A pair becomes null when there are no score records, even if sleep
        // exists.
        return daySleepDataSource.getSleepInfo(userId, date)
            .asFlow()
            .zip(
                dataSource.getScoreAndCost(
                    userId,
                    calendarSetField(startTime, Calendar.HOUR_OF_DAY, 0)
                        .apply { set(Calendar.SECOND, 0) }
                        .getTimeMillis(
                            Calendar.MINUTE,
                            0,
                            Calendar.MILLISECOND,
                            0
                        ),
                    calendarSetField(startTime, Calendar.HOUR_OF_DAY, 23)
                        .apply { set(Calendar.MINUTE, 59) }
                        .getTimeMillis(
                            Calendar.SECOND,
                            59,
                            Calendar.MILLISECOND,
                            999
                        )
                )
            ) { sleepInfo: SleepInfo?, second: List<BreathQualityScoreInfo>? ->
                if (!second.isNullOrEmpty()) sleepInfo else null
            }
            .flatMapConcat {
                // flatMapConcat collects each inner flow to completion before the next pair is
                // handled, so results keep the source order.
                when {
                    it == null -> {
                        // Also reached when sleepInfo itself is null; resultTransformer then
                        // receives null.
                        flow { emit(resultTransformer?.invoke(null)) }
                    }

                    // Sleep info exists but records no sleep, so no ODI query is made.
                    !it.hasSleep -> {
                        flow { emit(resultTransformer?.invoke(it)) }
                    }

                    else -> {
                        val start = it.startDate?.time ?: System.currentTimeMillis()
                        val end = it.stopDate?.time ?: System.currentTimeMillis()
                        // Events are queried over the sleep window, with the caller's endTime
                        // passed as an extra bound.
                        dataSource.getOdiList(userId, start, end,endTime)
                            .map { odiList ->
                                logInfo { "BreathQualityRepo  $date  odiList： $odiList" }
                                when {
                                    // An empty or null ODI list is treated like a day without
                                    // events.
                                    odiList.isNullOrEmpty() -> resultTransformer?.invoke(it)
                                    else -> transformer(odiList!!, it)
                                }
                            }
                    }
                }
            }
            .flowOn(Dispatchers.IO)
    }

    //根据给定的时间得到对应的index
    fun getSleepIndexRange(date: String, start: Long, end: Long): Pair<Int, Int> {
        // Both timestamps become minute indices relative to the given day.
        var startIndex = DateTimeUtil.INSTANCE.getMinuteOfSportDay(date, start)
        var endIndex = DateTimeUtil.INSTANCE.getMinuteOfSportDay(date, end)
        logInfo { "$date  睡眠起始时间的index： start:$startIndex   end:$endIndex" }
        // 起点向下取整点，终点向上取整点
        if (startIndex % 60 != 0) {
            // The start is floored to the hour, for example 135 becomes 120.
            startIndex = startIndex / 60 * 60
        }
        if (endIndex % 60 != 0) {
            // The end is raised to the next hour, for example 135 becomes 180; an exact 180 stays
            // unchanged.
            endIndex = (endIndex / 60 + 1) * 60
        }
        logInfo { "$date  起始时间的整点index： start:$startIndex   end:$endIndex" }
        return startIndex to endIndex
    }

    /**
     * A cold flow: each collect collects the source again, so every collector triggers a new
     * query.
     */
    class DayOdiScoreFlow(
        val flow: Flow<List<BreathQualityScoreInfo>?>,
    ) : Flow<Pair<Int, Int>> {
        override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
            flow.collect(PairFilter(collector))
        }
    }

    class DayScoreFlow(
        val flow: Flow<List<BreathQualityScoreInfo>?>,
        @JvmField val startTime: Long,
        @JvmField val context: Context,
    ) : Flow<BreathQualityDayScoreVo> {
        override suspend fun collect(collector: FlowCollector<BreathQualityDayScoreVo>) {
            // Passing this lets the collector read startTime and context while it builds the day
            // score.
            flow.collect(WearHintEmitter(collector, this))
        }
    }

    class MWScoreFlow(
        val flow: Flow<List<BreathQualityScoreInfo>?>,
        val repo: BreathQualityRepoImpl,
        @JvmField val tab: CalendarMode,
        @JvmField val context: Context,
        @JvmField val start: Long,
        @JvmField val end: Long,
    ) : Flow<BreathQualityWmScoreVo> {
        override suspend fun collect(collector: FlowCollector<BreathQualityWmScoreVo>) {
            flow.collect(CalendarFlowCollector(collector, this))
        }
    }

    class YearScoreFlow(
        val flow: Flow<List<BreathQualityScoreInfo>?>,
        @JvmField val context: Context,
        @JvmField val startTime: Long,
    ) : Flow<BreathQualityYearScore> {
        override suspend fun collect(collector: FlowCollector<BreathQualityYearScore>) {
            // YearScoreCollector reads context and startTime from this object while it aggregates
            // the list.
            flow.collect(YearScoreCollector(collector, this))
        }
    }
}

/** The calendar at [time] with [field] set to [value]. */
private fun calendarSetField(time: Long, field: Int, value: Int): Calendar =
    Calendar.getInstance().apply { timeInMillis = time; set(field, value) }

/** The time with two more fields set. */
private fun Calendar.getTimeMillis(field1: Int, value1: Int, field2: Int, value2: Int): Long {
    set(field1, value1)
    set(field2, value2)
    // Reading timeInMillis recomputes the time from every field set so far, so the two extra
    // fields take effect here.
    return timeInMillis
}
