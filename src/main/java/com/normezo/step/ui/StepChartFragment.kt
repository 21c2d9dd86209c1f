/*
 * Shows one page of a step-count bar chart for a user, a period type and a time, all read from the
 * fragment arguments. On view creation it observes step info from StepInfoViewModel, keeps the
 * summary, hands it to a child info fragment, turns the items into chart entries and renders them.
 * The normalized summary becomes the selected item that drives the share button. View models
 * shared with the activity link the pages: the current tab sets share visibility, share requests
 * act only on the matching page, and the same-age comparison gets this page's total. newInstance
 * builds the arguments and picks the day subclass for type 16.
 */
package com.normezo.step.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.normezo.hmchartui.ui.CommonChartFragment
import com.normezo.kwatchmanager.component.R
import com.normezo.mifit.analytics.Analytics
import com.normezo.mifit.analytics.builder.CountEventBuilder
import com.normezo.step.viewmodel.CompareInSameAgeViewModel
import com.normezo.step.viewmodel.ShareStepViewModel
import com.normezo.step.viewmodel.StepInfoViewModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChartItem
import unnamed.GradientColors
import unnamed.IntPair
import unnamed.ServiceLocator
import unnamed.StepInfo
import unnamed.StepRecord
import unnamed.StepShareService
import unnamed.StepWithIndex
import unnamed.StyledText
import unnamed.TimeTabPosition

open class StepChartFragment : CommonChartFragment() {

    /**
     * Becomes an empty string when there are no arguments or no user id key.
     */
    protected val userId by lazy {
        arguments?.getString(KEY_USER_ID) ?: ""
    }

    /**
     * Last accepted summary; stays null until the first load, so comparison and sharing do nothing
     * before then.
     */
    private var stepItem: StepRecord? = null
    /**
     * Both sharedViewModel instances are scoped to the activity, so all chart pages see the same
     * tab, share and comparison events; the StepInfoViewModel belongs to this fragment alone.
     */
    private val shareStepViewModel: ShareStepViewModel by sharedViewModel()
    private val compareInSameAgeViewModel: CompareInSameAgeViewModel by sharedViewModel()
    private val viewModel: StepInfoViewModel by viewModel()

    /**
     * Position of this page within its period tab; it is matched against TimeTabPosition.pos for
     * share and visibility events.
     */
    private val pos by lazy {
        arguments?.getInt(KEY_POS, 0) ?: 0
    }

    // 16: 日, 17: 周, 18: 月, 19: 年
    override fun getChartType(): Int {
        // The 16 default applies only when the fragment has no arguments bundle at all.
        return arguments?.getInt(KEY_TIME_TYPE) ?: 16
    }

    open fun getTime(): Long {
        return arguments?.getLong(KEY_TIME) ?: System.currentTimeMillis()
    }

    /**
     * 与同龄人比较, stepItem可能为空, 更新图表时候带出
     */
    private fun updateChart() {
        // Called on resume, after each accepted load and on refresh events, so the comparison
        // always shows the page currently visible.
        stepItem?.also {
            compareInSameAgeViewModel.compareData().setValue(
                StepWithIndex(
                    TimeTabPosition(getChartType(), pos),
                    it.steps, getTime()
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        updateChart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getStepInfo(
            userId, getTime(), getChartType()
        )?.observe(viewLifecycleOwner, object : Observer<StepInfo> {
            override fun onChanged(value: StepInfo) {
                value?.also {
                    // A null selection or a zero one never skips data; with selectedItem value
                    // 5000 and a summary of 5000 steps, the update is dropped.
                    val ignoredData = when {
                        selectedItem?.value != 0 -> {
                            val it = value.summary.steps
                            val selected = selectedItem
                            selected != null && it == selected.value
                        }
                        else -> {
                            false
                        }
                    }
                    if (!ignoredData) {
                        stepItem = it.summary

                        // This is the info fragment added at the end of onViewCreated under its
                        // class-name tag.
                        val step = childFragmentManager.findFragmentByTag(StepFragmentChartInfo::class.java.name)
                        if (step is StepFragmentChartInfo) {
                            step.bindChartInfo(stepItem)
                        }
                        // Must run before updateVisibility, which reads selectedItem to choose the
                        // share button state.
                        selectedItem = normalizeForRange(it.summary, it.items)
                        updateVisibility(shareStepViewModel.currentIndex().value)

                        val list = arrayListOf<ChartItem>()
                        // Indexes come from the full list before zero entries are removed, so
                        // steps [0, 300, 0, 500] give entries with indexes 1 and 3.
                        it.items.forEachIndexed { index, it ->
                            list += ChartItem(index, it.timestamp, it.steps)
                        }
                        list.removeAll { entry -> entry.value == 0 }
                        renderChart(list)
                        // Subclass hook, run before the comparison is published.
                        onStepInfoLoaded(it)
                        updateChart()
                    }
                }
            }
        })
        shareStepViewModel.currentIndex().observe(viewLifecycleOwner, Observer<TimeTabPosition> {
            updateVisibility(it)
        })
        // Only the page whose chart type and position match the request shares, and only once a
        // summary is loaded; if Koin has no StepShareService, nothing happens.
        shareStepViewModel.shareIndex().observe(viewLifecycleOwner, Observer {
            stepItem?.also { stepItem ->
                val chartType = getChartType()
                if (chartType == it.timeType && it.pos == pos) {
                    //分享函数
                    val shareService = getKoin().getOrNull<StepShareService>()
                    shareService?.share(requireContext(), stepItem, getChartType())
                }
            }
        })
        compareInSameAgeViewModel.refreshEvent().observe(viewLifecycleOwner, Observer {
            updateChart()
        })
        // The child fragment manager restores the info fragment after recreation, so this check
        // stops a second copy from being added.
        if (childFragmentManager.findFragmentByTag(StepFragmentChartInfo::class.java.name) == null) {
            childFragmentManager.beginTransaction()
                .add(otherChartId, StepFragmentChartInfo.newInstance(getChartType(), getTime()), StepFragmentChartInfo::class.java.name)
                .commit()
        }
    }

    override fun onDataSelected(data: ChartItem) {
        // Each period type records its own count event; any other type records nothing.
        when (getChartType()) {
            16 -> {
                Analytics.recordEvent(CountEventBuilder("HEALTH_STEP_DAY_DIVISION_C"))
            }
            17 -> {
                Analytics.recordEvent(CountEventBuilder("HEALTH_STEP_WEEK_DIVISION_C"))

            }
            18 -> {
                Analytics.recordEvent(CountEventBuilder("HEALTH_STEP_MONTH_DIVISION_C"))

            }
            19 -> {
                Analytics.recordEvent(CountEventBuilder("HEALTH_STEP_YEAR_DIVISION_C"))
            }

        }
    }

    /*
        本周,本月,本年 步数正常化成天的均值
     */
    private fun normalizeForRange(item: StepRecord, all: List<StepRecord>): ChartItem {
        val step = item.steps
        val step2 = when (getChartType()) {
            // For a week or month, the total is divided by the number of items with steps: 70000
            // over 5 such days gives 14000. With no such items it divides by 1, and integer
            // division truncates.
            17, 18 -> {
                step / (all.count { it.steps > 0 }.takeIf { it > 0 } ?: 1)
            }
            19 -> {
                // The year total is divided by the summed active days of all items, for example
                // 365000 / 300 = 1216. It falls back to 1 when that sum is 0.
                step / (all.sumBy { it.activeHours }.takeIf { it > 0 } ?: 1)
            }
            else -> {
                // Day totals, and any other type, are used unchanged.
                step
            }
        }

        return ChartItem(0, item.timestamp, step2)
    }

    /**
     * Only the page matching the current tab sets visibility; a null tab or no selection leaves it
     * unchanged. A selected value of 0 hides the button.
     */
    private fun updateVisibility(index: TimeTabPosition?) {
        val chartType = getChartType()
        if (index != null && chartType == index.timeType && pos == index.pos
            && selectedItem != null
        ) {
            if (selectedItem!!.value > 0) {
                shareStepViewModel.shareButtonVisibility().value = View.VISIBLE
            } else {
                shareStepViewModel.shareButtonVisibility().value = View.GONE
            }
        }
    }

    /**
     * A single bar uses the plain step unit; otherwise the per-day unit is used. value picks the
     * plural form.
     */
    override fun formatUnit(isSingle: Boolean, value: Int): CharSequence {
        return when {
            isSingle -> {
                resources.getQuantityText(R.plurals.step_text_unit_step, value)
            }
            else -> {
                resources.getQuantityText(R.plurals.step_text_unit_step_day, value)
            }
        }
    }

    // 数据加载完成后由子类处理
    open protected fun onStepInfoLoaded(stepInfo: StepInfo) {

    }

    override fun formatValue(isTitle: Boolean, value: Int): String {
        return value.toString()
    }

    /**
     * Bars use one solid colour without a theme service and a two-colour gradient with one.
     */
    override fun getChartConfig(): StyledText {
        val build = StyledText.Builder()
        build.labelColor = ContextCompat.getColor(requireContext(), R.color.step_ColorChartLabel)
        build.textColor = ContextCompat.getColor(requireContext(), R.color.step_ColorChartText)
        build.setNoDataText(getString(R.string.step_text_no_data))
        val themeService = ServiceLocator.getThemeService()
        if (themeService == null) {
            build.barColor = ContextCompat.getColor(requireContext(), R.color.step_ColorChartBar)
        } else {
            build.useGradient = true
            build.gradientColors =
                arrayOf(
                    GradientColors(
                        IntPair(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.step_ColorChartBar_gradient_start
                            )
                        ), IntPair(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.step_ColorChartBar_gradient_end
                            )
                        )
                    )
                )
        }
        return build.build()
    }

    companion object {
        private const val KEY_TIME = "KEY_TIME"
        private const val KEY_TIME_TYPE = "KEY_TIME_TYPE"
        private const val KEY_POS = "KEY_POS"
        const val KEY_USER_ID = "USER_ID"

        /**
         * Type 16 gets StepDayChartFragment and every other type gets this base class; both read
         * the same argument keys.
         */
        fun newInstance(userId: String, time: Long, timeType: Int, pos: Int): StepChartFragment {
            val arguments = Bundle()
            arguments.putLong(KEY_TIME, time)
            arguments.putInt(KEY_TIME_TYPE, timeType)
            arguments.putInt(KEY_POS, pos)
            arguments.putString(KEY_USER_ID, userId)
            val fragment = if (timeType == 16) {
                StepDayChartFragment()
            } else {
                StepChartFragment()
            }
            fragment.arguments = arguments
            return fragment
        }
    }

}
