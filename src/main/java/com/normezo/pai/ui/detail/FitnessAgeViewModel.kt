/*
 * Turns loaded fitness-age records into chart points, a latest age, a trend and flags for the
 * chart and the questionnaire, and routes predicted ages into ageMediator. Nothing loads until
 * requestRefresh sets refreshTrigger, which switches chartSource to a fresh repository load that
 * feeds chartEnabled, latestTwoAges and chartPoints. In init, the VO2max estimate of the newest
 * record is combined with the Pai record to rebuild a FitnessAgePredictor. updateInput goes to
 * that predictor once it exists, and is otherwise held until the first one is built.
 */
package com.normezo.pai.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.normezo.pai.db.po.Pai
import com.normezo.pai.dto.Myself
import com.normezo.pai.livedata.LoadOnActiveLiveData
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.ChartData
import unnamed.ChartPoint
import unnamed.DateDistanceComparator
import unnamed.FitnessAgeObserver
import unnamed.FitnessAgePredictor
import unnamed.FitnessRepository
import unnamed.PendingAgeParam
import unnamed.RangeIndex
import unnamed.LoadResource
import unnamed.TimestampComparator
import unnamed.TrendDirection
import unnamed.dayDiff
import unnamed.logDebug
import unnamed.logVerbose

class FitnessAgeViewModel(
    private val myself: Myself,
    private val repo: FitnessRepository
) : ViewModel() {

    /**
     * Replaced each time the init flow emits a non-null pair; pendingInput keeps only the most
     * recent updateInput call made before any model exists.
     */
    private var fitnessAgeModel: FitnessAgePredictor? = null
    private var pendingInput: PendingAgeParam? = null

    private val paiRecord: LiveData<Pai> = repo.loadPai()

    /**
     * Observes only the current predictor, because init removes the previous predictor's source
     * before adding the new one.
     */
    val ageMediator = MediatorLiveData<Int>()

    // 该 LiveData 用于触发图表数据刷新
    private val refreshTrigger = MutableLiveData<Unit>()

    /**
     * 用户年龄是否在有效范围内
     */
    private val chartVisibleSource = LoadOnActiveLiveData.createScoped(viewModelScope) {
        // The age range is inclusive, so 20 and 90 map to true and 19 or 91 to false.
        myself.getAge()
    }.map { it in 20..90 }

    /**
     * Each refresh drops the previous repository source and starts a new load.
     */
    private val chartSource = refreshTrigger.switchMap { repo.loadFitnessAges() }

    // 当前FitnessAgeChart有没有真正数据点可显示
    private val chartEnabled = chartSource.asFlow()
        .filter { it.data != null }
        .map { !it.data.isNullOrEmpty() }
        .asLiveData()

    // 真正给 UI 绑定的“是否显示图表，也显示预测滑块”
    val chartVisible = chartEnabled
        .map {
            logVerbose("FitnessAgeViewModel", "是否显示健康年龄图表和预测滑竿: $it")
            it
        }

    /**
     * chartEnabled skips resources with null data, so this waits until both the age check and a
     * real data list have emitted. For example, age 35 with an empty list gives true, and age 95
     * gives false whatever the data.
     */
    val showQuestionnaire = combine(
        chartVisibleSource.asFlow(),
        chartEnabled.asFlow()
    ) { isValidUserAge, filledQuestionnaire ->
        val showQuestionnaire = isValidUserAge && !filledQuestionnaire
        logVerbose("FitnessAgeViewModel", "是否健康年龄调查问卷: $showQuestionnaire, isValidUserAge: $isValidUserAge, filledQuestionnaire: $filledQuestionnaire")
        showQuestionnaire
    }.asLiveData()

    // ===== 最新两条健康年龄 =====
    private val latestTwoAges = chartSource.map { resource ->
        val data = resource.data ?: return@map null
        // apply mutates today in place, so start is today minus 79 days; records are kept when
        // their day distance from start is 0 to 89.
        val today = Calendar.getInstance()
        val start = today.apply { add(Calendar.DAY_OF_YEAR, -79) }.time
        return@map data.filter { age ->
            val dd = dayDiff(start, Date(age.timestamp))
            dd in 0..89
        }.filter { !it.excluded }
            .sortedWith(DateDistanceComparator(start))
            .take(2).let { filtered ->
                when (filtered.size) {
                    // With one record it goes in the second slot, so latestAge and latestAgeDate
                    // still see it while ageTrend stays null.
                    0 -> null to null
                    1 -> null to filtered.last()
                    else -> filtered.first() to filtered.last()
                }
            }
    }

    /**
     * Holds the second record's vo2MaxEst, or null when there is none; a null value stops init
     * from building a predictor.
     */
    private val latestAgeDate: LiveData<Float?> =
        latestTwoAges.map { it?.second?.vo2MaxEst }

    val latestAge = latestTwoAges.map { it?.second?.age?.toInt() }

    // 趋势计算
    val ageTrend = latestTwoAges.map { pair ->
        val cur = pair?.first?.age
        val last = pair?.second?.age
        // first is compared to second: first 40 and second 38 gives DECREASED. Fewer than two
        // records gives null.
        if (cur != null && last != null) {
            when {
                cur < last -> TrendDirection.INCREASED
                cur > last -> TrendDirection.DECREASED
                else -> TrendDirection.HOLD
            }
        } else null
    }

    val chartPoints = chartSource.map { original ->
        val res = original.status
        // Status and message pass through unchanged, so a loading or error state reaches the chart
        // with null data.
        val data = original.data ?: return@map LoadResource(res, null, original.message)
        val today = Calendar.getInstance()
        val startDate = today.apply { add(Calendar.DAY_OF_YEAR, -79) }.time

        val ageChartPaiDays = 90

        // inRangeList keeps excluded records, sorted by time, for drawing; sortedList drops them
        // and decides which case applies.
        val inRangeList = data.sortedWith(TimestampComparator()).filter {
            val dd = dayDiff(startDate, Date(it.timestamp))
            dd in 0 until ageChartPaiDays
        }
        val sortedList = inRangeList.filter { !it.excluded }

        if (sortedList.isEmpty()) LoadResource(res, ChartData(emptyList(), emptyList(), emptySet()), original.message)
        else if(sortedList.size == 1) {
            // 如果只有一条数据，给出水平直线。
            val rpt = mutableListOf<ChartPoint>()
            // A single record becomes a flat line at its age over all 90 x positions, with x 44
            // left out of both empty ranges and highlighted.
            val extrp = sortedList.last().age
            for (x in 0 until ageChartPaiDays) {
                rpt += ChartPoint(x, extrp)
            }
            val emptyRange = mutableListOf<RangeIndex>()
            emptyRange.add(RangeIndex(0, 43))
            emptyRange.add(RangeIndex(45, ageChartPaiDays - 1))
            val highlightSet = setOf(44)
            LoadResource(res, ChartData(rpt, emptyRange, highlightSet), original.message)
        } else {
            // x of the newest non-excluded record; every x after it goes into the empty range
            // added below.
            val latestDate = sortedList.last().timestamp
            val latestDateIndex = dayDiff(startDate, Date(latestDate))
            val rpt = mutableMapOf<Int, ChartPoint>()
            for (point in inRangeList) {
                val index = dayDiff(startDate, Date(point.timestamp))
                // 跳过检测日之前的放弃的数据
                if (point.excluded && index <= latestDateIndex) continue
                rpt[index] = ChartPoint(index, point.age)
            }

            val emptyRange = mutableListOf<RangeIndex>()
            emptyRange.add(RangeIndex(latestDateIndex + 1, ageChartPaiDays - 1))

            // 需要绘制直线的左端点所在索引
            var leftEnd: Int
            // -1 means no left anchor yet; each data x, and the final x 89, acts as a right
            // anchor.
            var leftIndex = -1
            for (i in 0 until ageChartPaiDays) {
                leftEnd = if (rpt.containsKey(i) || i == ageChartPaiDays - 1) {
                    val rc = i - leftIndex
                    // Adjacent anchors leave no gap to fill, so the anchor just moves on.
                    if (rc <= 1) {
                        leftIndex = i
                        continue
                    }
                    // Gaps up to the latest point become empty ranges, for example anchors 10 and
                    // 20 with latest 30 give 10..20; a gap that crosses the latest point is cut
                    // off at latestDateIndex.
                    if (i <= latestDateIndex) {
                        emptyRange.add(RangeIndex(max(0, leftIndex), i))
                    } else if (leftIndex <= latestDateIndex && i >= latestDateIndex) {
                        emptyRange.add(RangeIndex(max(0, leftIndex), latestDateIndex))
                    }
                    // If this is the first point,
                    if (leftIndex == -1) {
                        // Fill on the left with y1.
                        for (index in 0 until i) {
                            // Before the first anchor, every x copies its value: a first point at
                            // x 5 with value 40 fills x 0 to 4 with 40.
                            val value = rpt[i]!!.value
                            rpt[index] = ChartPoint(index, value)
                        }
                    } else if (i == ageChartPaiDays - 1) {
                        // otherwise, if this is the last point,
                        // Fill on the right with y1
                        if(leftIndex <= i) {
                            // At x 89 the run from the left anchor is filled with the left
                            // anchor's value.
                            for (index in leftIndex..i) {
                                val value = rpt[leftIndex]!!.value
                                rpt[index] = ChartPoint(index, value)
                            }
                        }
                    } else {
                        // otherwise, connect (x1,y1) and (x2,y2) with a line.
                        val y1 = rpt[leftIndex]!!.value
                        val y2 = rpt[i]!!.value
                        // Linear interpolation: anchors (10, 40) and (14, 44) give a slope of 1,
                        // so x 11 to 13 become 41, 42 and 43.
                        val slope: Float = (y2 - y1) / rc
                        for (index in leftIndex + 1 until i) {
                            rpt[index] = ChartPoint(index, y1 + (index - leftIndex) * slope)
                        }
                    }

                    // next group (x1, y1)
                    i
                } else continue
                // The right anchor becomes the left anchor for the next gap.
                leftIndex = leftEnd
            }
            // mutableMapOf keeps insertion order, so filled points follow the original records and
            // the list is not sorted by x.
            val arrPoints = rpt.values.toList()
            val highlightSet = setOf(latestDateIndex)
            LoadResource(res, ChartData(arrPoints, emptyRange, highlightSet), original.message)
        }
    }

    init {
        viewModelScope.launch {
            // combine emits only after both sources have emitted once; a null VO2max yields null,
            // so no predictor is built.
            combine(paiRecord.asFlow(), latestAgeDate.asFlow()) { p, v ->
                if (null == v) return@combine null
                logDebug("FitnessAgeViewModel-rhr-vo2max", "rhr from pai: ${p?.rhr}, vo2max from fitness age: $v")
                p?.let {
                    return@combine Pair(it.rhr, v)
                }
                // Without a Pai record, the resting heart rate falls back to 80.
                return@combine Pair(80, v)
            }.collect { data ->
                data?.let { (rhr, vo2Max) ->
                    val fam = FitnessAgePredictor(viewModelScope, myself.getAge(), myself.isMale(), myself.getBmi(), rhr, vo2Max)
                    fitnessAgeModel?.resultLiveData?.let { ageMediator.removeSource(it) }
                    ageMediator.addSource(fam.resultLiveData, FitnessAgeObserver<Int>(this@FitnessAgeViewModel))
                    fitnessAgeModel = fam
                    // Input that arrived before any model existed is replayed once, then cleared.
                    pendingInput?.let {
                        updateInput(it.pai, it.days)
                        pendingInput = null
                    }
                }
            }
        }
    }

    /**
     * 请求重新加载图表数据
     */
    fun requestRefresh() {
        // LiveData.setValue must run on the main thread.
        refreshTrigger.value = Unit
    }

    fun updateInput(pai: Int, days: Int) {
        val model = fitnessAgeModel
        if (model != null) {
            model.predict(pai, days)
        } else {
            // Only the last call is kept; earlier pending values are overwritten.
            pendingInput = PendingAgeParam(pai, days)
        }
    }

}
