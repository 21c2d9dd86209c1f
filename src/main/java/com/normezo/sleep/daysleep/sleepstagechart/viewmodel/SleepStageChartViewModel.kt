/*
 * Drives one day's sleep-stage chart. Setting a date string starts a repository lookup, and that
 * sleep record feeds the chart bars, summary text, stage data and the sleep and no-sleep flags
 * through LiveData maps. The heart-rate range taken from the same record starts an IO load of the
 * heart-rate series, which feeds the overlay buttons and, when the overlay type is "heart_rate",
 * the secondary chart. Selecting a chart index builds a detail entry for heart rate or for a sleep
 * stage, and sleep tags are loaded per day and appended after a successful upload. userId must be
 * set before setDate, and setDate must be called before any method that reads dateLive.value with
 * !!.
 */
package com.normezo.sleep.daysleep.sleepstagechart.viewmodel

import android.text.TextUtils
import android.util.Pair
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.normezo.kwatchmanager.component.R
import com.xiaomi.hm.health.dataprocess.SportDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.ChartSeries
import unnamed.LoadResult
import unnamed.LoadState
import unnamed.OverlayItem
import unnamed.SleepDataRepository
import unnamed.SleepDataUtil
import unnamed.SleepStageDetail
import unnamed.SleepSummary
import unnamed.SleepTag
import unnamed.SleepTagEntry
import unnamed.SleepTagChartData
import unnamed.SleepTagChartMapper
import unnamed.SleepTagRepository
import unnamed.SleepUserTagInfo
import unnamed.TimeUtils
import unnamed.logError
import unnamed.logInfo

/**
 * Every derived LiveData here starts from dateLive, so nothing emits until setDate is called and
 * an observer is attached to the chain.
 */
class SleepStageChartViewModel(
    val repo: SleepDataRepository,
    private val tagRepo: SleepTagRepository
) : ViewModel() {

    private val dateLive: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Each new date replaces the previous repository source. userId is read when the date arrives,
     * so changing userId later has no effect until the next setDate.
     */
    private val sleepInfo = dateLive.switchMap {
        repo.getSleepLiveData(userId, it)
    }

    /**
     * 睡眠柱状图
     */
    private val chartData = sleepInfo.map {
        repo.toSleepItem(it)
    }

    /**
     * 睡眠时长、睡眠时间
     */
    private val sleepSummary = sleepInfo.map {
        repo.getSleepDate(it)
    }

    /**
     * 睡眠分期数据
     */
    private val sleepStageData = sleepInfo.map {
        repo.toSleepSummary(it)
    }

    /**
     * Returns false when the four stage durations add up to zero or the record is null, even if
     * hasSleep is set. For example, deep 0, light 0, rem 0 and awake 0 gives false. Otherwise it
     * follows the record's own hasSleep.
     */
    private val hasSleepFlag = sleepInfo.map {
        val nl = SleepDataUtil.buildSleepData(it)
        if (nl.deepTime + nl.lightTime + nl.remTime + nl.awakeTime == 0 || it == null) {
            false
        } else {
            it.hasSleep
        }
    }

    /**
     * first is the chart index and second the series type. Only "heart_rate" selects the
     * heart-rate detail; any other type uses the sleep-stage record.
     */
    val selectIndexType: MutableLiveData<Pair<Int, String>> by lazy { MutableLiveData<Pair<Int, String>>() }

    /**
     * For heart rate, the start minute falls back to 0 when no range is loaded, and the value
     * falls back to 0 when the series has no entry at that index. Both branches read
     * dateLive.value!!, so they throw if no date has been set.
     */
    private val chartInfo = selectIndexType.map {
        if (it.second == "heart_rate") {
            buildChartInfo(
                it.first, hrDataRange.value?.first
                    ?: 0, hrChartDataList.value?.get(it.first)?.totalValue()?.toInt() ?: 0, dateLive.value!!
            )
        } else {
            fetchChartInfo(it.first, dateLive.value!!)
        }
    }

    private val overlayType: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Set by setSelectedRange and read by onTagSelected. While it is null, choosing a tag uploads
     * nothing.
     */
    private var selectedRange: Pair<Float, Float>? = null

    /**
     * True both when there is no record and when the record has no sleep.
     */
    private val noSleepFlag = sleepInfo.map {
        it?.hasSleep?.not() ?: true
    }

    /**
     * The pair is passed to loadSleepHrData as start and end. Its first value is also the start
     * minute that buildChartInfo counts from.
     */
    val hrDataRange = sleepInfo.map {
        repo.getSleepRange(it)
    }

    /**
     * 副图数据
     */
    val addChartDataList: MediatorLiveData<ChartSeries> by lazy {
        MediatorLiveData<ChartSeries>()
    }

    private val hrChartDataList: MediatorLiveData<ChartSeries> by lazy {
        MediatorLiveData<ChartSeries>()
    }

    val overlayBtnListShow: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>()
    }

    /**
     * 副图
     */
    val overlayChartShow: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>()
    }

    /**
     * Holds one heart-rate item when the series has entries and is empty otherwise. Through init,
     * an empty list hides the overlay button list.
     */
    private val overlayItems = hrChartDataList.map {
        ArrayList<OverlayItem>().apply {
            if (it.entryCount > 0) {
                add(
                    OverlayItem(
                        R.drawable.slp_ic_heart_rate,
                        AppContextHolder.context.getString(R.string.slp_heart_rate_overlay),
                        "heart_rate"
                    )
                )
            }
        }
    }

    /**
     * A non-null range starts an asynchronous load, and a null range publishes an empty series
     * right away. Either way the overlay chart is hidden on each range change until an overlay
     * type is set again.
     */
    init {
        hrChartDataList.addSource(hrDataRange) {
            it?.let {
                loadSleepHrData(it.first, it.second)
            }
            if (it == null) {
                hrChartDataList.value = ChartSeries(SparseArray())
            }
            overlayChartShow.value = false
        }
        overlayBtnListShow.addSource(overlayItems) {
            overlayBtnListShow.value = it.isNotEmpty()
        }
        // Only "heart_rate" copies the current series. Any other type leaves the secondary chart
        // at its previous value, while overlayChartShow still turns on for any non-empty type.
        addChartDataList.addSource(overlayType) {
            if (it == "heart_rate") {
                addChartDataList.value = hrChartDataList.value
            }
        }
        overlayChartShow.addSource(overlayType) {
            overlayChartShow.value = !TextUtils.isEmpty(it)
        }
    }

    fun getChartInfo(): LiveData<SleepStageDetail?> = chartInfo

    fun getChartData(): LiveData<ChartSeries> = chartData

    fun getSleepSummary(): LiveData<kotlin.Pair<String, String>> = sleepSummary

    fun getSleepStageData(): LiveData<SleepSummary> = sleepStageData

    fun getHasSleepFlag(): LiveData<Boolean> = hasSleepFlag

    fun getNoSleepFlag(): LiveData<Boolean> = noSleepFlag

    fun getOverlayItems(): LiveData<ArrayList<OverlayItem>> = overlayItems

    var userId: String = ""

    /**
     * 是否支持睡眠打标
     */
    val tagEnabled = sleepInfo.map {
        // True only when the record exists, it has sleep, account info is present and the feature
        // flag is on. The cast works because map returns a MediatorLiveData, and it lets
        // loadSleepTagByDate post false here.
        it != null && it.hasSleep && AppContextHolder.getAccountInfo() != null && AppContextHolder.featureConfig().sleepTagEnabled
    } as MutableLiveData<Boolean>

    /**
     * 添加睡眠标签状态
     */
    val mMakeSleepTagStatus: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 服务器请求结果
     */
    val mWebRequestResult: MutableLiveData<LoadResult<String>> by lazy {
        MutableLiveData<LoadResult<String>>()
    }

    /**
     * 打标时的提示信息
     */
    val mToast: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * 睡眠打标线
     */
    val mSleepTagChart: MutableLiveData<ArrayList<SleepTagChartData>> by lazy { MutableLiveData<ArrayList<SleepTagChartData>>() }

    /**
     * Queried again for each date. It emits an empty list when the feature flag is off, and every
     * tag starts unselected.
     */
    val mTagList: LiveData<List<SleepTag>> by lazy {
        dateLive.switchMap {
            if (!AppContextHolder.featureConfig().sleepTagEnabled)
                return@switchMap liveData<List<SleepTag>> { emit(emptyList()) }
            tagRepo.getSleepTags(userId).map {
                it.map { x -> SleepTag(x.name, x.type, false) }
            }
        }
    }

    /**
     * Keeps the current time of day but takes the year, month and day from the selected date. For
     * example, with date 2021-05-05 at 14:30 now, it returns local 2021-05-05 14:30 in millis.
     */
    fun getDateMillis(): Long {
        val calendar = Calendar.getInstance()
        val c = Calendar.getInstance()
        c.time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateLive.value!!)
        calendar[Calendar.YEAR] = c[Calendar.YEAR]
        calendar[Calendar.MONTH] = c[Calendar.MONTH]
        calendar[Calendar.DAY_OF_MONTH] = c[Calendar.DAY_OF_MONTH]
        return calendar.timeInMillis
    }

    fun setDate(date: String) {
        this.dateLive.value = date
    }

    fun setOverlayType(type: String?) {
        overlayType.value = type
    }

    fun setSelectIndex(index: Int, type: String) {
        selectIndexType.value = Pair(index, type)
    }

    fun setMakeSleepTagStatus(isMaking: Boolean) {
        mMakeSleepTagStatus.value = isMaking
    }

    fun setSelectedRange(start: Float, end: Float) {
        selectedRange = Pair(start, end)
    }

    /**
     * 获取某一天的起始时间和截止时间
     * @param simple 2021-05-05
     * @return Pair(起始时间, 截止时间)
     */
    fun getDayStartEnd(simple: String): Pair<Long, Long> {
        val c = Calendar.getInstance()
        c.time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(simple)
        // Setting each field to its actual minimum and then its maximum gives 00:00:00.000 and
        // 23:59:59.999 local time. A string not in yyyy-MM-dd form makes parse throw.
        c[Calendar.HOUR_OF_DAY] = c.getActualMinimum(Calendar.HOUR_OF_DAY)
        c[Calendar.MINUTE] = c.getActualMinimum(Calendar.MINUTE)
        c[Calendar.SECOND] = c.getActualMinimum(Calendar.SECOND)
        c[Calendar.MILLISECOND] = c.getActualMinimum(Calendar.MILLISECOND)
        val start = c.timeInMillis
        c[Calendar.HOUR_OF_DAY] = c.getActualMaximum(Calendar.HOUR_OF_DAY)
        c[Calendar.MINUTE] = c.getActualMaximum(Calendar.MINUTE)
        c[Calendar.SECOND] = c.getActualMaximum(Calendar.SECOND)
        c[Calendar.MILLISECOND] = c.getActualMaximum(Calendar.MILLISECOND)
        val end = c.timeInMillis
        return Pair(start, end)
    }

    /**
     * 加载心率数据
     */
    fun loadSleepHrData(start: Int, end: Int) {
        // Runs on the IO dispatcher, so results are posted rather than set. The overlay type is
        // checked when the load finishes, not when it starts.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val hrData = repo.fetchSleepData(userId, dateLive.value!!, start, end)
                hrChartDataList.postValue(hrData)
                if (overlayType.value == "heart_rate") {
                    addChartDataList.postValue(hrData)
                }
            }
        }
    }

    /**
     * 根据日期加载睡眠标签
     */
    fun loadSleepTagByDate() {
        // The day bounds are computed before the feature check. A null result turns tagging off,
        // and a non-null result replaces all tag lines for the day.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val pair = getDayStartEnd(dateLive.value!!)
                if (!AppContextHolder.featureConfig().sleepTagEnabled) {
                    return@withContext
                }
                val chartData = tagRepo.fetchSleepRecords(userId, pair.first, pair.second)
                if (chartData == null) {
                    tagEnabled.postValue(false)
                } else {
                    mSleepTagChart.postValue(SleepTagChartMapper.toSleepTagChartData(chartData))
                }
            }
        }
    }

    /**
     * Any exception from formatting is logged and turned into a null detail.
     */
    private fun fetchChartInfo(index: Int, date: String): SleepStageDetail? {
        var data: SleepStageDetail? = null
        try {
            data = repo.formatSleepRecord(index, date, sleepInfo.value)
        } catch (e: Exception) {
            logError("SleepStageChartRepo", throwable = e) { e.message.toString() }
        }
        return data
    }

    private fun buildChartInfo(index: Int, start: Int, hr: Int, date: String): SleepStageDetail {
        logInfo("SleepStageChartRepo") { "$date  $index  $start" }
        // Each chart point stands for 5 minutes counted from the range start. For example, start
        // 1380 with index 2 gives 1395, which is under 1440, so the previous day is shown. Start
        // 1430 with index 3 gives 1450, so the date itself is kept.
        val time = start + (index + 1) * 5
        // 分钟数不足一天时，该点属于前一天
        val trueDate = if (time < 1440) {
            SportDay.fromString(date).preDay.key
        } else {
            date
        }

        return SleepStageDetail(
            AppContextHolder.context.getString(R.string.slp_night_hr_rate),
            arrayOf(hr.toString(), AppContextHolder.context.getString(R.string.unit_hr)),
            "${formatDate(trueDate)} ${TimeUtils.formatTime(AppContextHolder.context, time)}"
        )
    }

    /**
     * Parses the yyyy-MM-dd string and leaves the wording of the short date to TimeUtils.
     */
    fun formatDate(simple: String): String {
        val context = AppContextHolder.context
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(simple)
        return TimeUtils.formatShortDate(context, date, true)
    }

    /**
     * 当成功添加上睡眠标签之后，回调回来，需要添加到睡眠打标线上
     * @param tagList List<SleepUserTagInfo>
     */
    fun addSleepTags(tagList: List<SleepUserTagInfo>) {
        // An existing list is extended in place and the same object is posted again. With no list
        // yet, the new list is posted. postValue is needed because onTagSelected calls this from
        // an IO coroutine.
        val chartTagList = SleepTagChartMapper.toSleepTagChartData(tagList)
        val tempData = mSleepTagChart.value
        val temp: ArrayList<SleepTagChartData> = if (tempData != null) {
            tempData.addAll(chartTagList)
            tempData
        } else {
            chartTagList
        }
        mSleepTagChart.postValue(temp)
    }

    /**
     * 用户自定义添加标签
     */
    fun uploadSelfDefTagToWeb(tagInfo: SleepTagEntry) {
        // LOADING is set synchronously, so this must be called on the main thread. The final state
        // is posted from the IO coroutine.
        mWebRequestResult.value = LoadResult(LoadState.LOADING, null, null)
        viewModelScope.launch(Dispatchers.IO) {
            val state = tagRepo.uploadSleepTags(userId, arrayOf(tagInfo))
            if (state) {
                mWebRequestResult.postValue(LoadResult(LoadState.SUCCESS, null, null))
            } else {
                mWebRequestResult.postValue(LoadResult(LoadState.ERROR, null, null))
            }
        }
    }

    /**
     * A null tag shows a toast and ends tag making. With a tag but no selected range, nothing
     * happens.
     */
    fun onTagSelected(sleepTag: SleepTag?) {
        if (sleepTag == null) {
            mToast.value = AppContextHolder.context.getString(R.string.slp_no_tag_select)
            setMakeSleepTagStatus(false)
        }
        sleepTag?.let {
            selectedRange?.let {
                val tagSize = mSleepTagChart.value?.size ?: 0
                // Four or more existing tag lines block a new one and end tag making.
                if (tagSize >= 4) {
                    mToast.value = AppContextHolder.context.getString(R.string.slp_tag_limite_tip)
                    setMakeSleepTagStatus(false)
                } else if (it.first.toInt() == it.second.toInt()) {
                    mToast.value =
                        AppContextHolder.context.getString(R.string.slp_invalid_tag_duration)
                } else {
                    setMakeSleepTagStatus(false)
                    mWebRequestResult.value = LoadResult(LoadState.LOADING, null, null)
                    viewModelScope.launch(Dispatchers.IO) {
                        // getDateMillis runs here on the IO thread and uses whatever date is
                        // current when the coroutine executes.
                        val tag = SleepUserTagInfo(
                            it.first.toInt(),
                            it.second.toInt(),
                            sleepTag.title,
                            sleepTag.type,
                            getDateMillis()
                        )
                        val state = tagRepo.uploadSleepRecords(userId, arrayOf(tag))
                        if (state) {
                            // The tag line is added to the chart only after the upload reports
                            // success.
                            addSleepTags(arrayListOf(tag))
                            mWebRequestResult.postValue(LoadResult(LoadState.SUCCESS, null, null))
                        } else {
                            mWebRequestResult.postValue(LoadResult(LoadState.ERROR, null, null))
                        }
                    }
                }
            }
        }
    }
}
