/*
 * Hosts the same-age comparison chart for the outdoor activity screen, shown only for time type 16
 * with a positive value. It observes the activity-scoped outdoorLiveData and drops emissions when
 * the host is not OutdoorActivity or when the index differs from the activity's currentTimeIndex.
 * compareData holds the last accepted data, so an identical value and time skips a redraw.
 * showCompareChart derives an hour and then either updates the existing StatisticDataFragment,
 * found by its class-name tag, or builds one from the user's info and adds it to the container.
 */
package com.normezo.outdooractivitytime.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.normezo.health.statisticdata.model.BasicArgumentsData
import com.normezo.health.statisticdata.view.StatisticDataFragment
import com.normezo.kwatchmanager.component.R
import com.normezo.outdooractivitytime.model.OutdoorWithIndex
import com.normezo.outdooractivitytime.viewmodel.CompareInSameAgeViewModel
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.UserHolder
import unnamed.Gender
import unnamed.DistributionType
import unnamed.logInfo

/**
 * 运动-对比同龄人-图表-Fragment
 */
class OutdoorCompareChartFragment : Fragment(R.layout.fragment_outdoor_chart_compare) {
    companion object Factory {
        /**
         * Only USER_ID is stored, and it is read back when the child chart is first built.
         */
        fun newInstance(userId: String): OutdoorCompareChartFragment {
            val compareChartFragment = OutdoorCompareChartFragment()
            val args = Bundle()
            args.putString("USER_ID", userId)
            compareChartFragment.arguments = args
            return compareChartFragment
        }
    }

    /**
     * The last data drawn, compared only by value and time, not by index.
     */
    private var compareData: OutdoorWithIndex? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this is the same instance that OutdoorActivityChartFragment
        // writes to.
        val viewmodel by sharedViewModel<CompareInSameAgeViewModel>()
        viewmodel.outdoorLiveData.observe(viewLifecycleOwner, Observer {
            if (activity !is OutdoorActivity) {
                return@Observer
            }
            val outdoorActivity = activity
            if (!it.index.isEqual((outdoorActivity as OutdoorActivity).currentTimeIndex)) {
                return@Observer
            }
            // For example, value 0 hides the container, while value 35 with the same time as
            // before shows it without rebuilding the chart.
            if (it.index.timeType == 16 && it.value > 0) {
                requireView().findViewById<FrameLayout>(R.id.fragment_container_chart_compare).visibility =
                    View.VISIBLE
                // compareData starts as null, so the first valid emission always reaches
                // showCompareChart.
                if (compareData?.value == it.value && compareData?.time == it.time) {
                    return@Observer
                }
                compareData = it
                showCompareChart(it.value, it.time)
            } else {
                requireView().findViewById<FrameLayout>(R.id.fragment_container_chart_compare).visibility =
                    View.GONE
            }

        })
    }

    /**
     * 添加对比组件图
     *
     * @param comparePercentage 对比百分比
     * @param timeStamp 时间戳
     */
    private fun showCompareChart(comparePercentage: Int, timeStamp: Long) {
        // 获取当前点击的时间戳 -> 时
        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = timeStamp
        }
        //如果是当天
        val todayZero = Calendar.getInstance().apply {
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
        }
        // todayEnd is the same Calendar object as todayZero, so midnight's millis must be read
        // here before the fields are moved to 23:59:59.999.
        val todayZeroMillis = todayZero.timeInMillis
        val todayEnd = todayZero
        todayEnd[Calendar.HOUR_OF_DAY] = 23
        todayEnd[Calendar.MINUTE] = 59
        todayEnd[Calendar.SECOND] = 59
        todayEnd[Calendar.MILLISECOND] = 999
        // A timestamp outside today gives 23. A timestamp inside today gives the current hour, not
        // the timestamp's hour, so viewing at 14:20 gives 14.
        var hourOfDay: Int = if (calendar.timeInMillis < todayZeroMillis || calendar.timeInMillis > todayEnd.timeInMillis) {
            23
        } else {
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        }
        // Because the tag is the class name, at most one child is found. The update path changes
        // only the value and the hour; user, gender and age stay as they were first built.
        if (childFragmentManager.findFragmentByTag(StatisticDataFragment::class.java.name) != null) {
            logInfo("addCompareChartFragment") { "update compare value $comparePercentage" }
            val statisticChartFragment =
                childFragmentManager.findFragmentByTag(StatisticDataFragment::class.java.name) as StatisticDataFragment
            statisticChartFragment.updateValueAndColor(comparePercentage.toFloat(),hourOfDay)
        } else {
            logInfo("addCompareChartFragment") { "add compare value $comparePercentage" }
            val userId = arguments?.getString("USER_ID") ?: ""
            // 用户信息初始化
            val uManager = UserHolder.getChildInfoProvider()
            val uInfo = uManager?.getChildInfo(userId)
            // Any gender other than 1, or missing user info, gives FEMALE.
            val gender: Gender = if (uInfo?.gender == 1) {
                Gender.MALE
            } else {
                Gender.FEMALE
            }
            // Age falls back to 10 when the provider or the child info is null.
            val age: Int = uInfo?.age ?: 10
            val times = DistributionType.ACTIVITY_TIME
            val badgeText = getString(R.string.outdoor_format_compare_activity_time_with_other)
            val targetUnit = ""
            val value = comparePercentage
            val shapeColorString = ""

            val statisticInitArgumentsData =
                BasicArgumentsData(
                    userId, times, gender, age, hourOfDay, value.toFloat(), badgeText, targetUnit, shapeColorString,
                    R.drawable.outdoor_img_arrow_up_yellow, null, null
                )
            // 弧度颜色渐变
            val arcColors: IntArray = intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.outdoor_line_color), Color.WHITE
            )
            // 圆点颜色
            val cirPointColors: IntArray =
                intArrayOf(ContextCompat.getColor(requireContext(), R.color.outdoor_line_color), Color.WHITE)

            // outdoor_line_color is the main colour, and both the arc and the point colours fade
            // from it to white.
            val f = StatisticDataFragment.newInstance(
                statisticInitArgumentsData,
                ContextCompat.getColor(requireContext(), R.color.outdoor_line_color),
                arcColors, cirPointColors, null
            )
            // Added under the class-name tag, which the lookup above uses on later calls.
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container_chart_compare, f, StatisticDataFragment::class.java.name)
                .commit()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
