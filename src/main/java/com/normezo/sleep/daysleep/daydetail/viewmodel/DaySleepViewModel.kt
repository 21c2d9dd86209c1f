/*
 * Drives one day's sleep detail screen. Nearly every display value is derived from sleepInfo
 * through map or switchMap, so each new value in dayLiveData reloads the whole chain. selectedDay
 * is read rather than observed, so it must be assigned before dayLiveData receives a value.
 * Several derivations also dereference dayLiveData.value with !!, so they need a day to be set.
 * The sleep quotient and the snore flag load only through explicit calls, and the summary turns
 * fixed thresholds into up to three advice phrases.
 */
package com.normezo.sleep.daysleep.daydetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.normezo.kwatchmanager.component.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import unnamed.AppContextHolder
import kotlin.Pair
import unnamed.SleepAnalysisVo
import unnamed.DaySleepDataRepository
import unnamed.SleepDataUtil
import unnamed.SleepInfoProcessor
import unnamed.SleepQuotientParam

class DaySleepViewModel(private val repository: DaySleepDataRepository) : ViewModel() {

    /**
     * Every set or post re-runs the switchMap in sleepInfo, even when the string is unchanged,
     * because LiveData dispatches each assignment.
     */
    val dayLiveData by lazy { MutableLiveData<String>() }

    /**
     * Changing this alone reloads nothing; it only takes effect the next time dayLiveData is
     * assigned.
     */
    var selectedDay = ""

    val sleepQuotient by lazy { MutableLiveData<Pair<Int, List<SleepQuotientParam>>>() }

    /**
     * Each day value switches to a fresh repository source for selectedDay and that day, and the
     * previous source is dropped. Only the latest day's data reaches observers.
     */
    val sleepInfo = dayLiveData.switchMap {
        repository.getSleepInfoLiveData(selectedDay, it)
    }

    /**
     * Each call starts another collection, and earlier ones keep running until their flow ends or
     * viewModelScope is cancelled. Every emitted pair is posted as it arrives, including null.
     * dayLiveData must already hold a value, or the !! fails inside the coroutine.
     */
    fun getSleepQuatient() {
        viewModelScope.launch {
            val sleepAnalysisData: Flow<Pair<Int, List<SleepQuotientParam>>?> =
                repository.fetchSleepData(selectedDay, dayLiveData.value!!)
            sleepAnalysisData.collect {
                sleepQuotient.postValue(it)
            }
        }
    }

    val isSnoreShow by lazy { MutableLiveData<Boolean>() }

    /**
     * A null info gives false. Otherwise any positive sum counts as data; for example, dreamTime
     * 0, remCount 0 and nonRemCount 2 give true.
     */
    val hasSleepData = sleepInfo.map {
        if (null == it) {
            false
        } else {
            it.dreamTime + it.remCount + it.nonRemCount > 0
        }
    }

    val shortSleepSupported = sleepInfo.map {
        it != null && it.isShortSleepSupported
    }

    /** Reads the day's sleep again, once the day's data has been checked. */
    fun requestSleepData() {
        // Assigning the current value back to dayLiveData is what makes sleepInfo's switchMap
        // fetch again. When no day has been set, nothing happens.
        dayLiveData.value?.let { dayLiveData.value = it }
    }

    fun refreshSnoreShow() {
        // setValue is used here, so this must run on the main thread.
        isSnoreShow.value = repository.isSyncing()
    }

    /**
     * Adds up deep, light and REM minutes from the summarized stages. For example, deep 1h20,
     * light 3h10 and REM 45 give 80 + 190 + 45 = 315.
     */
    val totalSleepMinutes = sleepInfo.map {
        val sleepData = SleepDataUtil.summarizeOddStageSleep(it)
        sleepData.deepHours * 60 + sleepData.deepMinutes +
                sleepData.lightHours * 60 + sleepData.lightMinutes +
                sleepData.remMinutes
    }


    /**
     * Recomputed on an IO thread each time sleepInfo emits, including when it emits null.
     */
    val sleepChartData = sleepInfo.switchMap {
        liveData(Dispatchers.IO) {
            emit(
                SleepInfoProcessor.getTitleBarRightShowDetail(
                    selectedDay,
                    dayLiveData.value!!,
                    it
                )
            )
        }
    }


    val sourceTitle = sleepInfo.switchMap {
        // The source is read from the database, off the main thread.
        liveData(Dispatchers.IO) {
            var ret = ""
            if (it != null) {

                val currentSelectSource = AppContextHolder.sleepRemoteRepo.getSleepSource(
                    selectedDay,
                    dayLiveData.value!!
                )

                // A source line appears only for a manual record (hasSleep) or a positive stage
                // total. Otherwise ret stays empty.
                if (it.hasSleep || SleepDataUtil.summarizeOddStageSleep(it).run {
                        deepHours * 60 + deepMinutes +
                                lightHours * 60 + lightMinutes +
                                remMinutes
                    } > 0) {
                    // 如果手动添加了睡眠记录, 因为没有来源所以只能显示手动添加
                    // 显示来源
                    ret = if (it.hasSleep && !it.hasNormalSleep()) {
                        // The manual label is used when hasSleep is set without normal sleep.
                        // Every other case formats the source name that was fetched above.
                        AppContextHolder.context.getString(R.string.sleep_source_manual)
                    } else {
                        AppContextHolder.context.getString(
                            R.string.current_select_source,
                            currentSelectSource
                        )
                    }


                }
            }
            // Emits an empty string when info is null or shows no sleep, so observers always
            // receive a value.
            emit(ret)
        }
    }

    val hasSleepCount = sleepInfo.map {
        it != null && it.sleepCount > 0
    }

    val hasNonRemSleep = sleepInfo.map {
        return@map it != null && it.nonRemCount > 0
    }

    /**
     * Appends one phrase per matched rule. Main titles are joined through the slp_comma format and
     * sub titles with a newline. The counter caps the result at three rules.
     */
    val summary = sleepInfo.map {
        val context = AppContextHolder.context
        val info = SleepAnalysisVo()
        var conditionCount = 0
        if (it != null) {
            val bean = SleepDataUtil.buildSleepData(it)
            val asleepMinutes = bean.totalMinutes()
            // Guards every percentage division below against zero minutes.
            if (asleepMinutes > 0) {
                // First rule: sleepHours below 8 adds the too-short phrases.
                if (bean.sleepHours < 8) {
                    conditionCount++

                    info.subTitle = info.subTitle.takeUnless { it.isNullOrEmpty() }?.let {
                        String.format("%s\n%s", it, context.resources.getString(R.string.sleep_3_qa_sleep_time_child))
                    } ?: kotlin.run {
                        context.resources.getString(R.string.sleep_3_qa_sleep_time_child)
                    }

                    info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                        String.format(context.resources.getString(R.string.slp_comma), it, context.resources.getString(R.string.sleep_3_qa_sleep_time_too_short))
                    } ?: kotlin.run {
                        context.resources.getString(R.string.sleep_3_qa_sleep_time_too_short)
                    }

                }

                /**
                 * 深睡 > 总时长的60%
                 */
                val deepSleepPercent = (bean.deepHours*60 + bean.deepMinutes) / (asleepMinutes * 0.6f)
                // Dividing by 60% of the total makes a result above 1 mean deep sleep exceeds 60%.
                // For example, 250 deep minutes of 400 give 250 / 240 ≈ 1.04, which matches.
                if (deepSleepPercent > 1) {
                    conditionCount++
                    info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                        String.format(context.resources.getString(R.string.slp_comma), it, context.resources.getString(R.string.slp_more_deep_main_title))
                    } ?: kotlin.run {
                        context.resources.getString(R.string.slp_more_deep_main_title)
                    }

                    info.subTitle = info.subTitle.takeUnless { it.isNullOrEmpty() }?.let {
                        String.format("%s\n%s", it, context.resources.getString(R.string.sleep_3_qa_sleep_deep))
                    } ?: kotlin.run {
                        context.resources.getString(R.string.sleep_3_qa_sleep_deep)
                    }

                }
                /**
                 * 深睡<10%
                 */
                else {
                    // Only reached when deep sleep is at most 60%, so at most one of the two deep
                    // rules can match. For example, 30 of 400 minutes give 0.075, which is below
                    // 0.1.
                    val deepSleepPercent = (bean.deepHours*60 + bean.deepMinutes) / asleepMinutes.toFloat()
                    if (deepSleepPercent < 0.1f) {
                        conditionCount++

                        info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                            String.format(context.resources.getString(R.string.slp_comma), it, context.resources.getString(R.string.sleep_3_qa_sleep_deep_short))
                        } ?: kotlin.run {
                            context.resources.getString(R.string.sleep_3_qa_sleep_deep_short)
                        }

                        info.subTitle = info.subTitle.takeUnless { it.isNullOrEmpty() }?.let {
                            String.format("%s\n%s", it, context.resources.getString(R.string.sleep_3_qa_sleep_deep))
                        } ?: kotlin.run {
                            context.resources.getString(R.string.sleep_3_qa_sleep_deep)
                        }

                    }
                }
                /**
                 * 浅睡 >= 60%
                 */
                val lightSleepPercent = (bean.lightHours*60 + bean.lightMinutes) / (asleepMinutes * 0.6f)
                // Uses >=, so exactly 60% counts. For example, 240 light minutes of 400 give 240 /
                // 240 = 1.
                if (lightSleepPercent >= 1) {
                    conditionCount++

                    info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                        String.format(context.resources.getString(R.string.slp_comma), it, context.resources.getString(R.string.slp_more_light_mian_title))
                    } ?: kotlin.run {
                        context.resources.getString(R.string.slp_more_light_mian_title)
                    }

                    info.subTitle = info.subTitle.takeUnless { it.isNullOrEmpty() }?.let {
                        String.format("%s\n%s", it, context.resources.getString(R.string.slp_more_light_sub_title))
                    } ?: kotlin.run {
                        context.resources.getString(R.string.slp_more_light_sub_title)
                    }
                }

                // The first three rules always run, and the two deep rules are exclusive, so the
                // count here is 0 to 3. Each later rule runs only while fewer than three have
                // matched, which keeps the final count at most 3.
                if (conditionCount < 3) {
                    /**
                     * 快速眼动睡眠 > 30%
                     */
                    val remSleepPercent = bean.remMinutes.toFloat() / asleepMinutes
                    // For example, 130 REM minutes of 400 give 0.325, which is above 0.3 and adds
                    // the REM phrases.
                    if (remSleepPercent > 0.3f) {
                        conditionCount++

                        info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                            String.format(context.resources.getString(R.string.slp_comma), it, context.resources.getString(R.string.slp_more_rem_mian_title))
                        } ?: kotlin.run {
                            context.resources.getString(R.string.slp_more_rem_mian_title)
                        }

                        info.subTitle = info.subTitle.takeUnless { it.isNullOrEmpty() }?.let {
                            String.format("%s\n%s", it, context.resources.getString(R.string.slp_more_rem_sub_title))
                        } ?: kotlin.run {
                            context.resources.getString(R.string.slp_more_rem_sub_title)
                        }
                    }

                    // The check below requires awakeCount above 4, meaning five or more wake-ups.
                    if (conditionCount < 3) {

                        /**
                         * 醒来次数 >= 5次
                         */
                        if (bean.awakeCount > 4) {
                            conditionCount++

                            info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                                String.format(context.resources.getString(R.string.slp_comma), it, context.resources.getString(R.string.slp_more_awake_mian_title))
                            } ?: kotlin.run {
                                context.resources.getString(R.string.slp_more_awake_mian_title)
                            }

                            info.subTitle = info.subTitle.takeUnless { it.isNullOrEmpty() }?.let {
                                String.format("%s\n%s", it, context.resources.getString(R.string.slp_more_awake_sub_title))
                            } ?: kotlin.run {
                                context.resources.getString(R.string.slp_more_awake_sub_title)
                            }
                        }

                        if (conditionCount < 3) {
                            /**
                             * 晚于 23：00入睡
                             */
                            val sleepStartHour = it.startDate.hours
                            // Start hours 23 and 0 through 5 count as late. A 22:59 start has hour
                            // 22 and does not match.
                            if (sleepStartHour == 23 || sleepStartHour in 0..5) {
                                conditionCount++

                                info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                                    String.format(context.resources.getString(R.string.slp_comma), it, context.resources.getString(R.string.sleep_3_qa_sleep_start_too_late))
                                } ?: kotlin.run {
                                    context.resources.getString(R.string.sleep_3_qa_sleep_start_too_late)
                                }

                                info.subTitle = info.subTitle.takeUnless { it.isNullOrEmpty() }?.let {
                                    String.format("%s\n%s", it, context.resources.getString(R.string.sleep_3_qa_sleep_start_child))
                                } ?: kotlin.run {
                                    context.resources.getString(R.string.sleep_3_qa_sleep_start_child)
                                }

                            }

                            if (conditionCount < 3) {
                                // This positive phrase can only be added while fewer than three
                                // other rules have matched.
                                if (bean.score >= 95) {
                                    conditionCount++

                                    info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                                        String.format(context.resources.getString(R.string.slp_comma), it, context.resources.getString(R.string.slp_good_main_title))
                                    } ?: kotlin.run {
                                        context.resources.getString(R.string.slp_good_main_title)
                                    }

                                    info.subTitle = info.subTitle.takeUnless { it.isNullOrEmpty() }?.let {
                                        String.format("%s\n%s", it, context.resources.getString(R.string.slp_good_sub_title))
                                    } ?: kotlin.run {
                                        context.resources.getString(R.string.slp_good_sub_title)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With two or more matched rules, the joined main title is wrapped in the slp_end format.
        // A single phrase stays as it is.
        if (conditionCount >1) {
            info.mainTitle = info.mainTitle.takeUnless { it.isNullOrEmpty() }?.let {
                String.format(context.resources.getString(R.string.slp_end), it)
            } ?: info.mainTitle
        }
        // When info is null or has no asleep minutes, the object is returned with the titles
        // SleepAnalysisVo starts with.
        info
    }

    /**
     * This is a getter, so reading it after construction returns hasSummary even though hasSummary
     * is declared further down. A plain initializer here would capture null.
     */
    val summaryVisible: LiveData<Boolean>
        get() = hasSummary

    private val hasSummary = summary.map {
        // The feature switch is read only when summary emits, so toggling it alone does not update
        // visibility.
        return@map !it.mainTitle.isNullOrEmpty() && AppContextHolder.featureSwitch.isEnabled("slp")
    }


    /**
     * Every read calls the repository again rather than returning a stored value.
     */
    val sleepRecords get() = repository.getCompareModels()

    override fun onCleared() {
        // Nothing is deleted if dayLiveData was never given a value before the ViewModel is cleared.
        dayLiveData.value?.let { repository.deleteSleepData(it) }
        super.onCleared()
    }

}
