/*
 * Backs a sleep statistics screen. setTimeParam feeds one query of summary items for userId over
 * the time range derived from the posted TimeParam. That summary list is then mapped into the
 * empty and has-data flags, a ShareParam, a chart source, detail items and a trend. userId must be
 * assigned before the first time param is observed or getSleepQuotientInfo is collected. The
 * selection methods post the tapped chart point and a formatted regular-sleep label for the UI.
 */
package com.normezo.sleep.statistic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.normezo.kwatchmanager.component.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.ChartLabelProvider
import unnamed.ChartLabelsTask
import unnamed.ChartPointsProvider
import unnamed.ChartPosition
import unnamed.ChartSensorSource
import unnamed.CompanionHolder
import unnamed.CornerRadiusProvider
import unnamed.DateTimeUtil
import unnamed.DimensionValueProvider
import unnamed.AppContextHolder
import unnamed.ItemsProvider
import unnamed.CalendarMode
import unnamed.SensorDataSource
import unnamed.ChartRepository
import unnamed.ShareParam
import unnamed.SleepQuotientParam
import unnamed.SleepRegularSegment
import unnamed.SleepStatisticsItem
import unnamed.ShareInfo
import unnamed.StepDataRepository
import unnamed.TimeParam
import unnamed.TimeUtils

class SleepStatisticsViewModel(
    private val sleepStatisticRepo: StepDataRepository,
    private val chartRepo: ChartRepository,
) : ViewModel() {

    /**
     * Read inside the switchMap and the combine lambda, so accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userId: String

    private val timeParamLiveData = MutableLiveData<TimeParam>()

    private val summaryLiveData: LiveData<List<SleepStatisticsItem>> =
        timeParamLiveData.switchMap {
            // The pair's first and second values become the start and end bounds of the record
            // query.
            val timeRange = DateTimeUtil.INSTANCE.getTimeRange(it)
            sleepStatisticRepo.getStepRecords(userId, timeRange.first, timeRange.second)
        }

    /**
     * True when no item has a nonzero main or extra duration, and also true for an empty list.
     */
    val isEmptyLiveData: LiveData<Boolean> = summaryLiveData.map {
        it.filter { item -> item.mainDetail.totalDur != 0 || item.extraDetail.totalDur != 0 }.isEmpty()
    }

    val sleepQuotientLiveData: LiveData<ShareParam> = summaryLiveData.map {
        // The !! holds because summaryLiveData only emits from the switchMap on timeParamLiveData,
        // which already carries a value by then.
        val timeParam = timeParamLiveData.value!!
        val buildSummaryList = chartRepo.buildSummaryList(timeParam.mode, it)
        sleepStatisticRepo.saveSteps(buildSummaryList, timeParam)
    }

    val chartLiveData: LiveData<SensorDataSource> = summaryLiveData.map {
        val timeParam = timeParamLiveData.value!!
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timeParam.time
        }
        // Every provider gets chartRepo and the mode; the points and label providers also get the
        // list, and the labels task gets the date of the selected time.
        val chartPoints = ChartPointsProvider(chartRepo, it, timeParam.mode)
        val maxValue = DimensionValueProvider(chartRepo, timeParam.mode)
        val labels = ChartLabelsTask(chartRepo, calendar.time, timeParam.mode)
        val label = ChartLabelProvider(chartRepo, timeParam.mode, it)
        val corner = CornerRadiusProvider(chartRepo, timeParam.mode)
        ChartSensorSource(chartRepo.source, chartPoints, maxValue, labels, label, corner)
    }

    val sleepDetailLiveData: LiveData<ItemsProvider> = summaryLiveData.map {
        val timeParam = timeParamLiveData.value!!
        val calendar = Calendar.getInstance().apply {
            timeInMillis = timeParam.time
        }
        // Only items with a nonzero main duration reach the detail provider, so items with only
        // extra duration are dropped here.
        CompanionHolder.getSleepDetailItemsProvider(
            calendar.time,
            timeParam.mode,
            it.filter { item -> item.mainDetail.totalDur != 0 }
        )
    }
    /**
     * Checks main duration only, so a list whose items have only extra duration gives false here
     * while isEmptyLiveData is also false.
     */
    val hasDataLiveData: LiveData<Boolean> =
        summaryLiveData.map { it -> it.any { it.mainDetail.totalDur != 0 } }

    val selectedIndexLiveData = MutableLiveData<Pair<ShareParam?, Float>>()

    /**
     * switchMap drops the previous liveData block when a new summary list arrives, so only the
     * latest trend is emitted; a period without a scored night gives null.
     */
    val sleepTrendLiveData: LiveData<ShareInfo?> = summaryLiveData.switchMap {
        liveData(Dispatchers.IO) {
            val sleepTrend = sleepStatisticRepo.deleteSteps(it, timeParamLiveData.value!!)
            emit(sleepTrend)
        }
    }
    val sleepQuotient: ShareParam?
        get() = sleepQuotientLiveData.value

    fun setTimeParam(timeParam: TimeParam) {
        // postValue allows calls from any thread, but if several posts happen before dispatch,
        // only the last one is delivered.
        this.timeParamLiveData.postValue(timeParam)
    }


    val selectRegularLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val regularTipPosition: MutableLiveData<Float> by lazy { MutableLiveData() }

    // Re-queries whenever the summary list or the bind state changes.
    fun getSleepQuotientInfo(timeParam: TimeParam): LiveData<Pair<Int, List<SleepQuotientParam>>> {
        // Each call builds a new LiveData. combine emits only once both sources have produced a
        // value. The bind state serves only as a re-query trigger, and collectLatest drops a
        // pending emission when a newer result arrives.
        return liveData {
            val summaryLiveData = summaryLiveData.asFlow()
            val bindState = sleepStatisticRepo.observeBindState().asFlow()
            val flow = combine(summaryLiveData, bindState) { summaryList, bindState ->
                sleepStatisticRepo.queryPagedStepInfo(userId, summaryList, null, timeParam)
            }.flowOn(Dispatchers.IO)
            flow.collectLatest { emit(it) }
        }
    }

    fun selectChartIndex(index: ChartPosition) {
        // An index of -1 returns without posting, so the previous selection stays shown.
        if (index.dataIndex == -1) return
        val bodyStatisticsItem = chartRepo.items.getOrNull(index.dataIndex)
        val sleepQuotient = bodyStatisticsItem?.run {
            sleepStatisticRepo.saveStep(this,
                timeParamLiveData.value!!)
        }
        // Parsed as (average ?: 0) > 0, so a missing item, a null result or an average of 0 posts
        // null together with the x position.
        val newSleepQuotient = if (sleepQuotient?.average ?: 0 > 0) sleepQuotient else null
        this.selectedIndexLiveData.postValue(Pair(newSleepQuotient, index.centerX))
    }

    fun showSelectedInfo(sleepRegularstart: SleepRegularSegment?, chartWidth: Float) {
        // A null segment leaves both tip LiveData values unchanged.
        if (sleepRegularstart != null) {
            val calendarSlot =
                "${
                    TimeUtils.formatTime(AppContextHolder.context,
                        sleepRegularstart.startIndex)
                }-${
                    TimeUtils.formatTime(AppContextHolder.context,
                        sleepRegularstart.endIndex)
                }"
            // In week and month modes the label is the segment's date in the localized pattern,
            // then a newline, then the start-end times; other modes show only the times.
            val time = when (timeParamLiveData.value!!.mode) {
                CalendarMode.WEEK, CalendarMode.MONTH -> {
                    val data = Date(sleepRegularstart.timeStamp)
                    val formatStr =
                        AppContextHolder.context.getString(R.string.date_yMd_pattern_escape)
                    SimpleDateFormat(formatStr, Locale.getDefault()).format(data) + "\n"
                }
                else -> {
                    ""
                }
            }
            // Uses setValue, so unlike setTimeParam this method has to run on the main thread.
            selectRegularLiveData.value = time + calendarSlot
            regularTipPosition.value = chartWidth
        }
    }
}
