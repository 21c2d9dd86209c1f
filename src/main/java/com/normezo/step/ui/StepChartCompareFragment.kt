/*
 * Shows how this user's step total compares with others, as a chart nested inside this fragment.
 * It watches compare data from a view model shared through the host activity and reacts only when
 * that data belongs to the tab the host activity currently shows. When the data qualifies, it
 * reveals the chart container. It then hands step and time to a child StatisticDataFragment,
 * adding that child on first use and updating it afterwards. compareInfo remembers the last values
 * sent, so repeated emissions cause no redraw.
 */
package com.normezo.step.ui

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
import com.normezo.step.viewmodel.CompareInSameAgeViewModel
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.Gender
import unnamed.ServiceLocator
import unnamed.DistributionType
import unnamed.StepWithIndex
import unnamed.isToday
import unnamed.logInfo

class StepChartCompareFragment : Fragment(R.layout.step_fragment_chart_compare) {

    private val viewModel by sharedViewModel<CompareInSameAgeViewModel>()

    /**
     * Last step/time pair passed to the chart; null until the first chart is shown.
     */
    private var compareInfo: StepWithIndex? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so emissions stop once the view is destroyed; nothing
        // happens if the host is not a StepInfoActivity.
        viewModel.compareData().observe(viewLifecycleOwner, Observer { stepWithIndex ->
            if (activity is StepInfoActivity) {
                val tab = (activity as StepInfoActivity).getCurrentTabState()
                val index = stepWithIndex.timeIndex
                val timeType = index.timeType
                // Data for another tab is ignored and leaves visibility as it was, e.g. data at
                // pos 3 while the tab shows pos 2.
                if (tab != null && timeType == tab.timeType && index.pos == tab.pos) {
                    // the compare chart is only shown for time type 16 with a positive step count
                    if (timeType == 16 && stepWithIndex.step > 0) {
                        requireView().findViewById<FrameLayout>(R.id.fragment_container_chart_compare).visibility =
                            View.VISIBLE
                        // Skips redrawing when both step and time equal the cached pair; with
                        // compareInfo null both comparisons fail, so the first valid value always
                        // draws. Example: cached 5000 at T, new 5000 at T is skipped, 5000 at T2
                        // redraws.
                        if (!(stepWithIndex.step == compareInfo?.step && stepWithIndex.time == compareInfo?.time)) {
                            compareInfo = stepWithIndex
                            showCompareChart(stepWithIndex.step, stepWithIndex.time)
                        }
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.fragment_container_chart_compare).visibility =
                            View.GONE
                    }
                }
            }
        })
    }

    private fun showCompareChart(stepTTL: Int, time: Long) {
        // The tag is the same class-name tag used when adding below, so later calls update the
        // existing child instead of stacking another one.
        if (childFragmentManager.findFragmentByTag(StatisticDataFragment::class.java.name) != null) {
            val fragment =
                childFragmentManager.findFragmentByTag(StatisticDataFragment::class.java.name) as StatisticDataFragment
            logInfo("addCompareChartFragment") { "update compare value $stepTTL" }
            fragment.updateValueAndColor(
                stepTTL.toFloat(),
                if (time.isToday()) {
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                } else {
                    23
                }
            )
        } else {
            logInfo("addCompareChartFragment") { "add compare value $stepTTL" }
            val hour =
                if (time.isToday()) {
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                } else {
                    23
                }
            // Without a USER_ID argument the uid falls back to an empty string.
            val uid = arguments?.getString("USER_ID") ?: ""
            val info = ServiceLocator.getChildStepDataSource()?.getChildInfo(uid)
            // Only gender code 1 maps to MALE; any other code, or missing info, gives FEMALE, and
            // missing info gives age 10.
            val gender = if (info?.gender == 1) Gender.MALE else Gender.FEMALE
            val age = info?.age ?: 10
            val fragment = StatisticDataFragment.newInstance(
                BasicArgumentsData(
                    uid, DistributionType.ACTIVITY_STEP_TTL, gender, age, hour, stepTTL.toFloat(),
                    getString(R.string.step_format_compare_activity_time_with_other), "", "",
                    R.drawable.step_img_arrow_up_green, null, null
                ),
                ContextCompat.getColor(requireContext(), R.color.step_ColorChartBar),
                intArrayOf(ContextCompat.getColor(requireContext(), R.color.step_ColorChartBar), Color.WHITE),
                intArrayOf(ContextCompat.getColor(requireContext(), R.color.step_ColorChartBar), Color.WHITE),
                null,
            )
            childFragmentManager.beginTransaction().add(
                R.id.fragment_container_chart_compare, fragment,
                StatisticDataFragment::class.java.name
            ).commit()
        }
    }

    companion object Factory {

        /**
         * Stores userId under "USER_ID", the key read back in showCompareChart.
         */
        fun newInstance(userId: String): StepChartCompareFragment {
            return StepChartCompareFragment().also { f ->
                f.arguments = Bundle().also {
                    it.putString("USER_ID", userId)
                }
            }
        }
    }
}
