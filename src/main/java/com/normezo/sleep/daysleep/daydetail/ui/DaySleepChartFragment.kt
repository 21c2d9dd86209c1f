/*
 * Shows one day's sleep detail page for a user: the stage chart, a trend comparison, heart-rate
 * and sleep-position cards, snore count, nap entry, sleep quotient and a week-regularity section.
 * onCreate turns the "user_id" and "position" arguments into a day key. onViewCreated then mounts
 * the child fragments and registers the observers. The observers read from DaySleepViewModel and
 * SnoreListViewModel and write into views. When a SleepInfo arrives, refreshUi builds a
 * SleepRecord and a previous-week summary, which drive the summary, regularity and percentile
 * steps. LazyFragment's lazyLoad asks the view model for data, and onLazyResume pushes the current
 * state up to the home view model.
 */
package com.normezo.sleep.daysleep.daydetail.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.normezo.kwatchmanager.component.R
import com.normezo.sleep.baseui.LazyFragment
import com.normezo.sleep.daysleep.daydetail.viewmodel.DaySleepViewModel
import com.normezo.sleep.daysleep.quotient.view.SleepQuotientView
import com.normezo.sleep.daysleep.sleepstagechart.ui.SleepStageChartFragment
import com.normezo.sleep.napsleep.ui.NapSleepDetailActivity
import com.normezo.sleep.sleepstatefeel.ui.DaySleepStateFeelFragment
import com.normezo.sleep.view.SleepPosCircleView
import com.normezo.sleep.view.UnitTextView
import com.normezo.snore.ui.activity.SnoreListActivity
import com.normezo.snore.ui.dialog.SnoreNormalDialog
import com.normezo.snore.ui.viewmodel.SnoreListViewModel
import com.normezo.widget.typeface.TypefaceTextView
import com.xiaomi.hm.health.dataprocess.SleepInfo
import com.xiaomi.hm.health.dataprocess.SportDay
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import unnamed.AppContextHolder
import unnamed.CalendarMode
import unnamed.DateTimeUtil
import unnamed.ServiceIntentBuilder
import unnamed.SleepCompareModel
import unnamed.SleepDataUtil
import unnamed.SleepPercentListener
import unnamed.SleepPosParams
import unnamed.SleepRecord
import unnamed.TextHelpers
import unnamed.TimeUtils
import unnamed.WeekSleepSummary
import unnamed.logInfo
import unnamed.logWarning
import unnamed.setSmartClickListener
import unnamed.setVisibleOrGone
import unnamed.trackEvent

/**
 * 睡眠日详情页面1，时间轴图表界面
 */
class DaySleepChartFragment :
    LazyFragment(R.layout.fragment_day_slp_chart) {
    /**
     * Tag passed to logInfo and logWarning in refreshUi.
     */
    private val TAG = "DaySleepChartFragment"

    /**
     * Delegates.notNull throws IllegalStateException if read before onCreate assigns it from the
     * "position" argument.
     */
    private var mPosition: Int by Delegates.notNull()
    /**
     * Day key computed in onCreate. It is parsed with the "yyyy-MM-dd" pattern for the snore
     * screens and passed to SportDay.fromString, so it must stay in that form.
     */
    private lateinit var mKey: String
    private lateinit var mUserId: String
    /**
     * Host activity captured in onCreate, used for resources and formatting after the view exists.
     */
    private lateinit var mContext: Context
    /**
     * Set to true by updateSleepChart when all stage durations sum to zero. updateSleepPosUi then
     * hides both cards. When real data later arrives, the flag is reset and the cards are redrawn.
     */
    private var noSleepData = false

    /**
     * 睡眠数据
     */
    private var sleepInfo: SleepInfo? = null

    /**
     * The keys written here, "user_id" and "position", are the same keys onCreate and
     * observeViewModel read back.
     */
    companion object {
        /**
         * 创建
         */
        fun newInstance(userId: String, position: Int): DaySleepChartFragment {
            return DaySleepChartFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    putInt("position", position)
                }
            }
        }
    }

    /**
     * Koin view model scoped to this fragment, created on first access in observeViewModel.
     */
    private val mSnoreViewModel: SnoreListViewModel by viewModel()

    /**
     * Koin view model scoped to this fragment. It feeds every observer below and supplies
     * sleepRecords to updateSleepChart.
     */
    private val mSleepViewModel: DaySleepViewModel by viewModel()

    /**
     * 跳转小睡眠详情
     */
    private fun navigateToNapDetail() {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val context = requireContext()
        NapSleepDetailActivity.start(context, mKey, mUserId)
    }

    /**
     * 初始化数据和view
     */
    private fun initViews() {
        //小睡眠详情
        requireView().findViewById<ConstraintLayout>(R.id.nap_sleep).setSmartClickListener(800) {
            // Opens the nap detail for the same day key and user.
            navigateToNapDetail()
        }

        //鼾声梦话tips
        requireView().findViewById<ImageView>(R.id.snore_tip).setOnClickListener {
            showSnoreDialog()
        }
        //睡眠打呼响
        val snoreLayout = requireView().findViewById<ConstraintLayout>(R.id.snoreLayout)
        // The snore list receives a Date parsed from mKey with the default locale. A key not in
        // "yyyy-MM-dd" form makes parse throw here.
        snoreLayout.setSmartClickListener(800) {
            SnoreListActivity.start(
                mContext,
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(mKey)
            )
        }
        //睡眠图表（时间轴）
        val manager = childFragmentManager
        // replace, not add, so each new view gets one fresh stage chart instead of stacking on a
        // restored one.
        manager.beginTransaction()
            .replace(
                R.id.chart_container, SleepStageChartFragment.newInstance(
                    mUserId, mKey
                ), "SleepStageChartFragment"
            )
            .commit()
        //睡眠状态感受
        if (AppContextHolder.appConfig().sleepFeelEnabled) {
            // Mounted only when the app config enables sleep feel; otherwise the container stays
            // empty.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.slp_beh_feel_layout,
                    DaySleepStateFeelFragment.newInstance(
                        mUserId,
                        mKey
                    ),
                    "DaySleepStateFeelFragment"
                )
                .commit()
        }

        //趋势图表
        var fragment = childFragmentManager.findFragmentByTag(
            SleepChartCompareFragment::class.java.name
        )
        // The compare fragment is added only when none with that tag exists. A fragment restored
        // by the child manager is therefore reused rather than duplicated.
        if (fragment == null) {
            fragment = SleepChartCompareFragment.companion.newInstance(
                mUserId,
                mKey
            )
            manager.beginTransaction()
                .add(
                    R.id.fragment_chart_compare,
                    fragment,
                    SleepChartCompareFragment::class.java.name
                )
                .commit()
        }
    }


    /**
     * 鼾声梦话提示dialog
     */
    private fun showSnoreDialog() {
        // All texts come from resources; only the OK button is configured with a label.
        val okText = resources.getString(R.string.snore_got_it)
        val snoreDescription = resources.getString(R.string.snore_dialog_function_intro)
        val snoreTitle = resources.getString(R.string.snore_dream_talk_monitor_function)
        val snoreDialog = SnoreNormalDialog()
        snoreDialog.setOkText(okText)
        // An empty cancel text together with ButtonMode.ONE gives a single-button dialog.
        snoreDialog.setCancelText("")
        snoreDialog.setTitleMode(SnoreNormalDialog.TitleMode.TITLE)
        snoreDialog.setButtonMode(SnoreNormalDialog.ButtonMode.ONE)
        snoreDialog.setDescText(snoreDescription)
        snoreDialog.setTitleText(snoreTitle)
        // Null listeners mean the dialog installs no extra click handling from this side.
        snoreDialog.setOkListener(null)
        snoreDialog.setCancelListener(null)
        snoreDialog.setOkTextColor(null)
        snoreDialog.setCancelTextColor(null)
        // Shown through the parent manager, not childFragmentManager.
        snoreDialog.showDialog(parentFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved here because later callbacks format text with it outside requireContext.
        mContext = activity as Context
        // A missing argument falls back to position 0 and an empty user id.
        mPosition = arguments?.getInt("position", 0) ?: 0
        mUserId = arguments?.getString("user_id") ?: ""
        // The day for this page comes from the user and page position in DAY mode, then is
        // formatted into the string key used everywhere else.
        mKey = DateTimeUtil.INSTANCE.getTimeByMode(
            mUserId,
            mPosition,
            CalendarMode.DAY
        ).let { TimeUtils.getStringOf(it) }
    }

    /**
     * 监听数据并刷新view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Child fragments are mounted before the observers are registered; both need the view that
        // now exists.
        initViews()
        observeViewModel()
        // Called last, after the views and observers are set up.
        ServiceIntentBuilder.attach(mContext)
    }

    /**
     * 刷新心率与睡姿卡片
     */
    private fun updateSleepPosUi(info: SleepInfo?) {
        // With no data, both cards are hidden and no device lookup is launched.
        if (noSleepData) {
            requireView().findViewById<ViewGroup>(R.id.sleep_hr_content).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.sleep_pos_content).visibility =
                View.GONE
            return
        }
        // Tied to the view lifecycle, so the work is cancelled if the view is destroyed during the
        // IO call.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            var isNew = false
            withContext(Dispatchers.IO) {
                // The device check runs on IO; the result is read back on Main after withContext
                // returns.
                isNew = AppContextHolder.deviceRepository().isNewDevice(mUserId, mKey)
            }
            // For a new device, the heart-rate card depends on the record having position data;
            // otherwise it depends on the feature flag. For example, isNew=false with the flag on
            // shows heart rate only, while isNew=true with position data shows both cards.
            val hrValid = if (isNew) {
                info?.hasSleepPos() ?: false
            } else {
                AppContextHolder.featureManager().hasSleepHeartRate()
            }
            // The position card needs both a new device and position data in this record.
            val posValid = isNew && (info?.hasSleepPos() ?: false)
            requireView().findViewById<ViewGroup>(R.id.sleep_hr_content).visibility =
                if (hrValid) View.VISIBLE else View.GONE
            requireView().findViewById<LinearLayout>(R.id.sleep_pos_content).visibility =
                if (posValid) View.VISIBLE else View.GONE
            // With both cards hidden there is nothing to fill.
            if (!hrValid && !posValid) {
                return@launch
            }
            // A null info can still reach here through the feature flag. In that case only
            // visibility changes, and the old average text stays.
            val it = info ?: return@launch

            // The third argument is the inverse of isNew, so params know whether an older device
            // produced the data.
            val params = SleepPosParams.create(
                mUserId,
                it,
                !isNew,
                mKey
            )

            requireView().findViewById<TypefaceTextView>(R.id.sleep_avg_hr).text =
                "${params.avgHeartRate} ${getString(R.string.unit_bpm)}"
            // The heart-rate card is now filled; the remaining steps apply only to the position
            // card.
            if (!posValid) {
                return@launch
            }
            requireView().findViewById<TextView>(R.id.sleep_most_pos).setText(params.mostPosName)
            // turnOverCount is used both to choose the plural form and as the format argument.
            requireView().findViewById<TextView>(R.id.turn_over_times).text = resources.getQuantityString(
                R.plurals.sleep_turn_over_times,
                info.turnOverCount,
                info.turnOverCount
            )

            requireView().findViewById<SleepPosCircleView>(R.id.sleep_pos_chart).run {
                setData(params.chartItems)
            }

            // The four position durations are each formatted with the same helper and the host
            // context.
            val duration = DateTimeUtil.INSTANCE
            requireView().findViewById<TextView>(R.id.sleep_left_time).text =
                duration.formatDuration(mContext, info.sleepPosOnLeft)
            requireView().findViewById<TextView>(R.id.sleep_right_time).text =
                duration.formatDuration(mContext, info.sleepPosOnRight)
            requireView().findViewById<TextView>(R.id.sleep_back_time).text =
                duration.formatDuration(mContext, info.sleepPosOnBack)
            requireView().findViewById<TextView>(R.id.sleep_stomach_time).text =
                duration.formatDuration(mContext, info.sleepPosOnStomach)

            requireView().findViewById<TextView>(R.id.sleep_most_tip_title).setText(params.mostPosTipTitle)
            requireView().findViewById<TextView>(R.id.sleep_most_tip).setText(params.mostPosTip)
            requireView().findViewById<ImageView>(R.id.sleep_pos_img).setImageResource(params.mostPosImage)
            // Two-level format: mostPosPercent goes into sleep_pos_percent, and that result into
            // sleep_most_pos_percent.
            requireView().findViewById<TextView>(R.id.sleep_most_pos_percent).text =
                getString(R.string.sleep_most_pos_percent, getString(R.string.sleep_pos_percent, params.mostPosPercent))
        }
    }

    private fun updateSleepSummary(
        sleepRecord: SleepRecord,
        vo: WeekSleepSummary
    ) {
        // Any exception while updating these sections is printed and swallowed, leaving the views
        // as they were.
        try {
            // An invalid record hides the QA, regularity and best/worst sections together.
            if (sleepRecord.isInvalid) {
                requireView().findViewById<LinearLayout>(R.id.fragment_sleep_detail_part_qa_id).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.fragment_sleep_detail_part_law_id).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.sleep_detail_part_law_best_worst).visibility =
                    View.GONE
            } else {
                // With feature "slp" off, only the QA block is hidden; the regularity and
                // percentile steps still run.
                if (!AppContextHolder.featureManager().isEnabled("slp")) {
                    requireView().findViewById<LinearLayout>(R.id.fragment_sleep_detail_part_qa_id).visibility =
                        View.GONE
                }
                this.updateLawUi(vo)
                this.updateSleepChart(sleepRecord)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works out where this night's score ranks among the view model's sleepRecords and reports the
     * rounded percent when the key is today.
     */
    private fun updateSleepChart(sleepRecord: SleepRecord) {
        //判断是否有睡眠数据：各分期时长之和为0即无数据
        val realTotal = sleepRecord.run {
            // All four stages at 0 give a total of 0, which marks the day as empty and skips the
            // percentile.
            deepTime + lightTime + remTime + awakeTime
        }
        if (realTotal == 0) {
            //没有睡眠数据
            this.noSleepData = true
            return
        }
        // On the change from empty to data, the position cards are redrawn from the cached
        // sleepInfo, because updateSleepPosUi hid them earlier.
        if (noSleepData) {
            this.noSleepData = false
            updateSleepPosUi(sleepInfo)
        }

        // The record's sleepScore is the value compared against each entry's score.
        val deepStartTime = sleepRecord.sleepScore
        val mat: List<SleepCompareModel> = mSleepViewModel.sleepRecords
        //第一个元素的睡眠数量值，用于计算百分比
        var preValue = 0F
        //深睡总时长
        var deepSleepTotal = 0
        // Without comparison entries, no percent is computed or reported.
        if (mat.isEmpty()) {
            //分期数据为空
            return
        }
        val list = mat
        // The first entry's total is the denominator for every entry.
        preValue = list[0].total.toFloat()
        for (i in list.indices) {
            // Counts from entries whose score is at or below this night's score are summed. With a
            // total of 200 and matching counts of 70 and 50, the sum is 120, giving 60.0.
            if (deepStartTime >= list[i].score) {
                deepSleepTotal += list[i].count
            }
        }
        val percentStr = (deepSleepTotal / preValue * 100).toString()
        // The percent is rounded HALF_UP to a whole number through BigDecimal, so 59.5 becomes 60.
        var percent = BigDecimal(percentStr).setScale(0, RoundingMode.HALF_UP).toFloat().toInt().toFloat()
        // A full 100 is shown as 99.
        if (percent == 100.0f) {
            percent = 99.0f
        }
        if (!TextUtils.isEmpty(mKey)) {
            val day: SportDay = SportDay.fromString(mKey)
            // Only today's page reports the percent to the listener.
            if (day.isToday) {
                //取不到时忽略
                val listener = try {
                    // If the listener cannot be resolved, the lookup fails here and becomes null,
                    // so no report is made.
                    AppContextHolder.get<SleepPercentListener>()
                } catch (e: Exception) {
                    null
                }
                listener?.onPercentChanged(percent.toInt())
            }
        }
    }

    override fun lazyLoad() {
        // Runs only after onCreate has set both keys; an earlier lazyLoad does nothing.
        if (::mUserId.isInitialized && ::mKey.isInitialized) {
            val userInfoManager = AppContextHolder.userInfoManager()
            userInfoManager.prepare(mUserId, mKey)
            // The user info is prepared first, then data is requested; results arrive through the
            // observers.
            mSleepViewModel.requestSleepData()
        }
    }

    /**
     * On resume, the home view model gets this page's current source title, chart state and cached
     * sleepInfo under mPosition.
     */
    override fun onLazyResume() {
        val sleepHomeViewModel = getSleepHomeViewModel()
        sleepHomeViewModel.setSourceName(mSleepViewModel.sourceTitle.value)
        sleepHomeViewModel.setMenuState(mSleepViewModel.sleepChartData.value)
        sleepHomeViewModel.updateSleepInfo(mPosition, sleepInfo)
    }

    private fun observeViewModel() {
        try {
            // If observing or parsing mKey throws, the snore count falls back to the zero-segment
            // text.
            mSnoreViewModel.also { model ->
                model.snoreCount.observe(viewLifecycleOwner) {
                    // The snore count selects the plural form and fills it in.
                    requireView().findViewById<TypefaceTextView>(R.id.snore_num)
                        .text = mContext.resources.getQuantityString(
                            R.plurals.snore_num_segment,
                            it!!,
                            it
                        )
                }
                model.loadSnoreForDate(
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).parse(mKey)
                )
            }
        } catch (e: Exception) {
            requireView().findViewById<TypefaceTextView>(R.id.snore_num).text =
                mContext.resources.getQuantityString(
                    R.plurals.snore_num_segment,
                    0,
                    0
                )
        }

        mSleepViewModel.also { model ->
            model.selectedDay = arguments?.getString("user_id") ?: ""
            model.isSnoreShow.observe(viewLifecycleOwner) {
                requireView().findViewById<ConstraintLayout>(R.id.snoreLayout).setVisibleOrGone(it)
            }
            model.hasSleepData.observe(viewLifecycleOwner) {
                requireView().findViewById<SleepQuotientView>(R.id.sleep_quotient_info).setVisibleOrGone(it)
            }
            model.sleepQuotient.observe(viewLifecycleOwner) {
                requireView().findViewById<SleepQuotientView>(R.id.sleep_quotient_info).setValue(it)
            }
            // The cached value is updated before refreshUi, so updateLawUi and updateSleepChart
            // read this emission.
            model.sleepInfo.observe(viewLifecycleOwner) {
                sleepInfo = it
                refreshUi(it)
                getSleepHomeViewModel().updateSleepInfo(mPosition, sleepInfo)
            }
            model.shortSleepSupported.observe(viewLifecycleOwner) {
                //小睡列表
                requireView().findViewById<ConstraintLayout>(R.id.nap_sleep).setVisibleOrGone(it)
                // The nap-visible event is tracked each time support is reported as true.
                if (it) {
                    trackEvent("DETAIL_NAP_V_DAY")
                }
            }
            model.totalSleepMinutes.observe(viewLifecycleOwner) {
                // Zero or negative minutes leave the previous nap text unchanged.
                if (it > 0) {
                    requireView().findViewById<TypefaceTextView>(R.id.nap_duration).text =
                        TimeUtils.formatMinutes(it, requireContext())
                }
            }
            model.sleepChartData.observe(viewLifecycleOwner) {
                getSleepHomeViewModel().setMenuState(it)
            }
            model.summaryVisible.observe(viewLifecycleOwner) {
                requireView().findViewById<LinearLayout>(R.id.fragment_sleep_detail_part_qa_id)
                    .setVisibleOrGone(it)
            }
            model.summary.observe(viewLifecycleOwner) {
                requireView().findViewById<TextView>(R.id.sleepAnalysisMainTv).text = it.mainTitle
                requireView().findViewById<TextView>(R.id.sleepAnalysisSubTv).text = it.subTitle
            }
            model.sourceTitle.observe(viewLifecycleOwner) {
                getSleepHomeViewModel().setSourceName(it)
            }
            // The day is set after the observers are registered and before loadData.
            model.dayLiveData.value = mKey
            // Requested only after the day is set above.
            model.getSleepQuatient()
        }
    }

    /**
     * Redraws the position cards at once, then builds the record and week summary for the summary
     * sections.
     */
    private fun refreshUi(sleepInfo: SleepInfo) {
        logInfo(TAG) { "refreshUi : $mKey" }
        try {
            updateSleepPosUi(sleepInfo)
            // Uses the fragment's lifecycle scope; the summary update waits for the IO fill.
            lifecycleScope.launch(Dispatchers.Main) {
                val sleepRecord = SleepDataUtil.buildSleepData(sleepInfo)
                val current = SportDay.fromString(mKey)
                val preDay = current.preDay
                val vo = WeekSleepSummary()
                // The week is the seven days ending the day before this page. For a key on the
                // 10th, preDay is the 9th and the start is the 3rd.
                vo.weekStartDate = preDay.addDay(-6).key
                vo.weekEndDate = preDay.key
                withContext(Dispatchers.IO) {
                    WeekSleepSummary.fillWeekSummary(mUserId, vo)
                }
                // Back on Main, the record and the filled week summary update the summary,
                // regularity and percentile sections.
                updateSleepSummary(sleepRecord, vo)
            }
        } catch (e: Exception) {
            // Only errors thrown before the coroutine starts reach this catch; updateSleepSummary
            // catches its own.
            logWarning(TAG, e) { "refreshUi error!" }
        }
    }

    /**
     * Compares this night with the week averages line by line, then fills the best and worst day
     * dates.
     */
    private fun updateLawUi(vo: WeekSleepSummary) {
        //睡眠时间规律
        if (sleepInfo == null) {
            requireView().findViewById<LinearLayout>(R.id.fragment_sleep_detail_part_law_id).visibility =
                View.GONE
        } else {
            val averageTotalSleepTime = vo.totalSleepMinutes
            // A week total of zero or less hides the regularity section.
            if (averageTotalSleepTime <= 0) {
                requireView().findViewById<LinearLayout>(R.id.fragment_sleep_detail_part_law_id).visibility =
                    View.GONE
            } else {
                val averageInSleepTime = vo.intoSleepMinutes
                val averageWakeUpTime = vo.wakeUpCount
                val averageDeepSleepTime = vo.deepSleepMinutes
                val totalSleepTime = sleepInfo!!.sleepCount
                val currentDeepSleepTime = sleepInfo!!.nonRemCount
                val currentInSleepTime =
                    DateTimeUtil.INSTANCE.getMinuteOfSportDay(
                        mKey,
                        sleepInfo!!.startDate.time
                    )
                val currentWakeUpTime =
                    DateTimeUtil.INSTANCE.getMinuteOfSportDay(
                        mKey,
                        sleepInfo!!.stopDate.time
                    )

                // Each line receives the week value minus tonight's value. With an average of 600
                // and a current value of 630, -30 is passed along with the early and later string
                // ids.
                var timeVariation = averageInSleepTime - currentInSleepTime
                TextHelpers.logDefault(
                    mContext,
                    requireView().findViewById(R.id.sleep_detail_part_law_late_sleep_title),
                    timeVariation,
                    R.string.sleep_3_law_intosleep_usually,
                    R.string.sleep_3_law_intosleep_early_min,
                    R.string.sleep_3_law_intosleep_early_hour,
                    R.string.sleep_3_law_intosleep_later_min,
                    R.string.sleep_3_law_intosleep_later_hour
                )
                timeVariation = averageWakeUpTime - currentWakeUpTime
                TextHelpers.logDefault(
                    mContext,
                    requireView().findViewById(R.id.sleep_detail_part_law_early_wake_title),
                    timeVariation,
                    R.string.sleep_3_law_wakeup_usually,
                    R.string.sleep_3_law_wakeup_early_min,
                    R.string.sleep_3_law_wakeup_early_hour,
                    R.string.sleep_3_law_wakeup_later_min,
                    R.string.sleep_3_law_wakeup_later_hour
                )
                timeVariation = averageTotalSleepTime - totalSleepTime
                TextHelpers.logDefault(
                    mContext,
                    requireView().findViewById(R.id.sleep_detail_part_law_sleep_time_title),
                    timeVariation,
                    R.string.sleep_3_law_totalsleep_usually,
                    R.string.sleep_3_law_totalsleep_less_min,
                    R.string.sleep_3_law_totalsleep_less_hour,
                    R.string.sleep_3_law_totalsleep_more_min,
                    R.string.sleep_3_law_totalsleep_more_hour
                )
                timeVariation = averageDeepSleepTime - currentDeepSleepTime
                requireView().findViewById<TypefaceTextView>(R.id.sleep_detail_part_law_deep_title).run {
                    TextHelpers.logDefault(
                        mContext, this, timeVariation,
                        R.string.sleep_3_law_deepsleep_usually,
                        R.string.sleep_3_law_deepsleep_less_min,
                        R.string.sleep_3_law_deepsleep_less_hour,
                        R.string.sleep_3_law_deepsleep_more_min,
                        R.string.sleep_3_law_deepsleep_more_hour
                    )

                    // With the week's lines filled in, the regularity section is shown.
                    requireView().findViewById<LinearLayout>(R.id.fragment_sleep_detail_part_law_id).visibility =
                        View.VISIBLE
                    // The deep line is hidden when tonight's non-REM count is zero, even though
                    // the section is shown.
                    this.visibility =
                        if (currentDeepSleepTime > 0) View.VISIBLE else View.GONE
                }
            }
        }

        //最好与最坏睡眠日
        if (vo.longestSleepDate == null || vo.shortestSleepDate == null) {
            requireView().findViewById<LinearLayout>(R.id.sleep_detail_part_law_best_worst).visibility =
                View.GONE
        } else {
            // With no host activity, nothing is filled and the block's visibility is left as it
            // was.
            activity?.let {
                val bestSportDay = SportDay.fromString(vo.shortestSleepDate)
                val worstSportDay = SportDay.fromString(vo.longestSleepDate)

                // The month is shown as mon + 1; a mon of 2 displays as 3.
                requireView().findViewById<UnitTextView>(R.id.sleep_worst_date).setValues(
                    "${bestSportDay.mon + 1}",
                    activity?.getString(R.string.unit_mon),
                    "${bestSportDay.day}",
                    requireContext().getString(R.string.unit_date_day)
                )

                requireView().findViewById<UnitTextView>(R.id.sleep_best_date).setValues(
                    "${worstSportDay.mon + 1}",
                    requireContext().getString(R.string.unit_mon),
                    "${worstSportDay.day}",
                    requireContext().getString(R.string.unit_date_day)
                )

                requireView().findViewById<LinearLayout>(R.id.sleep_detail_part_law_best_worst).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Only the default teardown runs; the observers end with viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
