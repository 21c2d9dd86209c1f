package com.normezo.sleep.ui.breathquality

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.normezo.hmchartui.ui.CommonTabFragment
import com.normezo.kwatchmanager.component.R
import android.widget.TextView
import androidx.core.util.putAll
import com.normezo.sleep.view.SleepPosCircleView
import com.normezo.sleep.view.UnitTextView
import com.normezo.sleep.viewmodel.breathquality.BreathQualityWMScoreViewModel
import com.normezo.sleep.viewmodel.breathquality.BreathQualityYearScoreViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppContextHolder
import unnamed.CalendarMode
import unnamed.ChartHolder
import unnamed.ChartPosition
import unnamed.ChartSeries
import unnamed.FloatHolder
import unnamed.OdChartData
import unnamed.OdChartDrawer
import unnamed.OdChartHelper
import unnamed.OdChartTouchListener
import unnamed.setVisibleOrGone

/**
 * One period tab of BreathQualityActivity (period 16 day, 17 week, 18 month, 19 year): pages from
 * the child's registration to now. A day page shows the day's ODI score over its OD events; a week
 * or month page each night's score with the period's highest risk; a year page its nights per risk level.
 */
class BreathQualityTabFragment : CommonTabFragment() {
    companion object {
        fun newInstance(userId: String, position: Int): BreathQualityTabFragment {
            return BreathQualityTabFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    putInt("time_type", position)
                }
            }
        }
    }

    private val userId: String get() = arguments?.getString("user_id") ?: ""

    override fun getDateType(): Int = arguments?.getInt("time_type", 16) ?: 16

    /** The child's registration time (stored in seconds), else now. */
    override fun getBaseTime(): Long {
        val seconds = AppContextHolder.getSleepInfoProvider()?.getChildInfo(userId)?.createTime
        return if (seconds != null && seconds > 0) seconds * 1000 else System.currentTimeMillis()
    }

    override fun createPageFragment(time: Long, position: Int): Fragment {
        return when (getDateType()) {
            16 -> DayPage.newInstance(userId, time)
            19 -> YearPage().apply { arguments = pageArguments(userId, time) }
            else -> WeekMonthPage().apply {
                arguments = pageArguments(userId, time).apply { putInt("time_type", getDateType()) }
            }
        }
    }

    /** The nights' scores of the week or month, with the highest risk of the period and the night touched. */
    class WeekMonthPage : Fragment(R.layout.fragment_breath_quality_wm) {
        private val mViewModel by viewModel<BreathQualityWMScoreViewModel>()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val tip = view.findViewById<TextView>(R.id.tipTv)
            mViewModel.scoreAndCostLiveData.observe(viewLifecycleOwner) { vo ->
                view.findViewById<TextView>(R.id.titleTV).text = vo.timeStr
                view.findViewById<TextView>(R.id.riskTV).text = if (vo.topRisk == null) "" else
                    resources.getQuantityString(R.plurals.breath_quality_top_risk_days, vo.topRiskDay, vo.topRiskDesc, vo.topRiskDay)
                if (vo.chartData.size() == 0) return@observe
                val data = OdChartData().apply {
                    values.putAll(vo.chartData)
                    xAxisData.putAll(vo.xAxisData)
                    yAxisData.putAll(vo.yAxisData)
                    minX = vo.xAxisData.keyAt(0)
                    maxX = vo.xAxisData.keyAt(vo.xAxisData.size() - 1)
                }
                val helper = OdChartHelper(requireContext()).apply { startPadding = labelMargin * 3 }
                val series = ChartSeries(data.values).apply {
                    startIndex = data.minX
                    endIndex = data.maxX
                    minValue = 0f
                    maxValue = 100f
                }
                val chart = ChartHolder(requireContext())
                chart.setup(OdChartDrawer(helper, 166, data, view.findViewById(R.id.chartContentFL), FloatHolder(), series), true, false, false, false)
                chart.chart.setHmTouchListener(OdChartTouchListener({ position: Any? ->
                    tip.text = vo.selectInfoList.get((position as ChartPosition).dataIndex)?.riskLevel ?: ""
                }, chart, { tip.text = "" }))
            }
            mViewModel.emptyFlagLiveData.observe(viewLifecycleOwner) { empty ->
                view.findViewById<View>(R.id.chartContentFL).setVisibleOrGone(!empty)
                view.findViewById<View>(R.id.emptyTv).setVisibleOrGone(empty)
            }
            val mode = if (arguments?.getInt("time_type") == 18) CalendarMode.MONTH else CalendarMode.WEEK
            mViewModel.loadScoreAndCost(arguments?.getString("user_id") ?: "", mode, arguments?.getLong("time") ?: System.currentTimeMillis())
        }
    }

    /** The year's nights per risk level, highest level first, as a ring and four counts. */
    class YearPage : Fragment(R.layout.fragment_breath_quality_year) {
        private val mViewModel by viewModel<BreathQualityYearScoreViewModel>()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            mViewModel.scoreStatisticLifeData.observe(viewLifecycleOwner) {
                view.findViewById<TextView>(R.id.titleTV).text = it.yearStr
                view.findViewById<SleepPosCircleView>(R.id.yearCircle).setData(it.data)
            }
            listOf(mViewModel.firstCountLiveData to R.id.firstCount, mViewModel.secondCountLiveData to R.id.secondCount,
                mViewModel.thirdCountLiveData to R.id.thirdCount, mViewModel.fourthCountLiveData to R.id.fourthCount)
                .forEach { (count, id) ->
                    count.observe(viewLifecycleOwner) { view.findViewById<UnitTextView>(id).setValueAndUnit(it.first, it.second) }
                }
            mViewModel.allZeroLiveData.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.emptyTv).setVisibleOrGone(it) }
            mViewModel.loadScoreStatistic(arguments?.getString("user_id") ?: "", arguments?.getLong("time") ?: System.currentTimeMillis())
        }
    }

    private fun pageArguments(userId: String, time: Long) = Bundle().apply {
        putString("user_id", userId)
        putLong("time", time)
    }

    /** The day's score card above its OD event chart. */
    class DayPage : Fragment(R.layout.fragment_breath_quality_day) {
        companion object {
            fun newInstance(userId: String, time: Long) = DayPage().apply {
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    putLong("time", time)
                }
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            if (savedInstanceState != null) return
            val userId = arguments?.getString("user_id") ?: ""
            val time = arguments?.getLong("time") ?: System.currentTimeMillis()
            childFragmentManager.beginTransaction()
                .add(R.id.score_container, BreathQualityDayScoreChartFragment.Companion.newInstance(userId, time))
                .add(R.id.od_container, BreathQualityDayOdChartFragment.Companion.newInstance(userId, time))
                .commit()
        }
    }
}
