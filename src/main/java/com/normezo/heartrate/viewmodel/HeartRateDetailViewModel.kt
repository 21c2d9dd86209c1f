/*
 * Loads heart rate statistics for a week, month or year and turns them into a bar chart,
 * min/max/avg stats and a summary, all posted to LiveData. loadData formats the time as yyyy-MM-dd
 * text in the default zone. On a coroutine it then picks a producer and continuation pair by
 * timeMode and hands both to the use case's catchRemoteError. A successful result is posted to
 * commonStatisticsLiveData first and then to the chart. The stats and summary are posted only when
 * the statistics are non-null.
 */
package com.normezo.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normezo.bigdata.statistics.common.CommonStatistics
import unnamed.HeartRateBigDataUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import unnamed.BarChartBuilder
import unnamed.BarChartDataBuilder
import unnamed.BarChartItem
import unnamed.ChartAndStatistics
import unnamed.ErrorResult
import unnamed.HeartRateStats
import unnamed.HeartRateSummary
import unnamed.Holder
import org.koin.core.component.KoinComponent
import unnamed.MonthStatisticsLambda
import unnamed.MonthStatisticsProducer
import unnamed.ResultLogMessage
import org.koin.core.Koin
import unnamed.Success
import unnamed.WeekStatisticsLambda
import unnamed.WeekStatisticsProducer
import unnamed.YearStatisticsContinuation
import unnamed.YearStatisticsProducer
import unnamed.scopeFor
import unnamed.logInfo

class HeartRateDetailViewModel(
    userId: String
) : ViewModel(),
    KoinComponent {

    private val tag = "HeartRateDetailViewModel"
    /**
     * scopeFor(userId) runs at construction, but the use case itself is fetched only on first
     * access inside loadData.
     */
    private val useCase by scopeFor(userId).let { scope -> lazy { scope.get<HeartRateBigDataUseCase>() } }

    val heartRateLiveData = MutableLiveData<BarChartBuilder>()
    val summaryLiveData = MutableLiveData<HeartRateSummary>()
    val statisticsLiveData = MutableLiveData<HeartRateStats?>()
    val commonStatisticsLiveData = MutableLiveData<CommonStatistics?>()
    /**
     * Koin lookups from this component go through the global context.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    fun loadData(timeMillis: Long, timeMode: Int) {
        val timeZone = TimeZone.getDefault()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance().apply {
            this.timeZone = timeZone
            this.timeInMillis = timeMillis
        }

        val currentTimeText = dateFormat.format(calendar.time)
        logInfo(tag) { "load statistics heartRate time:$currentTimeText,timeMode:$timeMode" }
        viewModelScope.launch(Holder.instance + Dispatchers.IO) {
            // 17 selects week, 18 month, and any other value except 16 selects year statistics.
            // The value of this when is the catchRemoteError result that also receives.
            when (timeMode) {
                // nothing is loaded for this mode
                16 -> return@launch

                17 -> {
                    useCase.catchRemoteError(
                        WeekStatisticsProducer(useCase, currentTimeText),
                        WeekStatisticsLambda(useCase, currentTimeText)
                    )
                }

                18 -> {
                    useCase.catchRemoteError(
                        MonthStatisticsProducer(useCase, currentTimeText),
                        MonthStatisticsLambda(useCase, currentTimeText)
                    )
                }

                else -> {
                    useCase.catchRemoteError(
                        YearStatisticsProducer(useCase, currentTimeText),
                        YearStatisticsContinuation(useCase, currentTimeText)
                    )
                }
            }.also {
                // The chart gets the original millis as a Date, while the use case only receives
                // the formatted day text.
                val date = Date(timeMillis)
                logInfo(tag, ResultLogMessage(it))
                when (it) {
                    is Success -> commonStatisticsLiveData.postValue(it.data)
                    is ErrorResult -> TODO()
                }
                // The Success payload is read as nullable CommonStatistics. When it is null, the
                // builder gets max 0 and no data array, and no HeartRateStats are created.
                val statistics = (it as Success).data as CommonStatistics?
                val chartAndStatistics = if (statistics == null) {
                    //data nothing
                    ChartAndStatistics(BarChartDataBuilder.INSTANCE.buildBarChartData(date, timeMode, 0, null))
                } else {
                    // With data, the builder receives statistics.maxValue and dataArray, and the
                    // stats keep max, min and avg in that order.
                    val chart = BarChartDataBuilder.INSTANCE.buildBarChartData(
                        date, timeMode, statistics.maxValue, statistics.dataArray
                    )
                    ChartAndStatistics(
                        chart,
                        HeartRateStats(statistics.maxValue, statistics.minValue, statistics.avgValue)
                    )
                }
                heartRateLiveData.postValue(chartAndStatistics.chart)
                // Without statistics, only the chart is posted, so the summary and statistics
                // LiveData keep their previous values.
                chartAndStatistics.statistics?.let {
                    summaryLiveData.postValue(buildSummary(chartAndStatistics.chart.bars, it))
                    statisticsLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * Takes min and max from the stats and the extra of the first and last bar. The extras are
     * null when there are no bars.
     */
    private fun buildSummary(data: List<BarChartItem>, zp: HeartRateStats) = HeartRateSummary(
        zp.min,
        zp.max,
        data.firstOrNull()?.extra,
        data.lastOrNull()?.extra
    )
}
