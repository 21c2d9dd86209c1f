/*
 * Shows a bar chart of outdoor activity time for one user and time period, built on
 * CommonChartFragment, which receives the unit text, value text and bar styling from the overrides
 * here. newInstance packs the user, time, time type and page position into the arguments Bundle,
 * and the properties and onViewCreated read them back. Loaded data sets selectedItem and then
 * redraws the chart. When the shared index changes, the fragment publishes its own TimeIndex with
 * a value of 0 into the shared outdoorLiveData, which the compare chart fragment observes.
 */
package com.normezo.outdooractivitytime.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.normezo.hmchartui.ui.CommonChartFragment
import com.normezo.kwatchmanager.component.R
import com.normezo.outdooractivitytime.model.OutdoorWithIndex
import com.normezo.outdooractivitytime.model.TimeIndex
import com.normezo.outdooractivitytime.viewmodel.CompareInSameAgeViewModel
import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.GradientColors
import unnamed.IntPair
import unnamed.StyledText

class OutdoorActivityChartFragment : CommonChartFragment() {

    companion object Factory {
        /**
         * The argument keys written here must match the ones read by the lazy properties,
         * getChartType, time and onViewCreated.
         */
        fun newInstance(userId: String, time: Long, timeType: Int, pos: Int): OutdoorActivityChartFragment {
            val activityChartFragment = OutdoorActivityChartFragment()
            val args = Bundle()
            args.putLong("KEY_TIME", time)
            args.putString("USER_ID", userId)
            args.putInt("KEY_TIME_TYPE", timeType)
            args.putInt("keyPos", pos)
            activityChartFragment.arguments = args
            return activityChartFragment
        }
    }

    private val viewModel by viewModel<OutdoorActivityViewModel>()

    private val compareInSameAgeViewModel by sharedViewModel<CompareInSameAgeViewModel>()
    /**
     * Lazily read once, and an empty string when arguments is null.
     */
    private val userId: String by lazy {
        arguments?.getString("USER_ID") ?: ""
    }
    /**
     * Identifies this page in the TimeIndex published to the shared compare view model.
     */
    private val pos by lazy {
        arguments?.getInt("keyPos") ?: 0
    }

    // 16 is the default time type
    override fun getChartType(): Int = arguments?.getInt("KEY_TIME_TYPE") ?: 16


    /**
     * Recomputed on every access. The clock fallback only applies when arguments is null, because
     * Bundle.getLong on a missing key returns 0.
     */
    val time: Long
        get() {
            return arguments?.getLong("KEY_TIME") ?: System.currentTimeMillis()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val time = arguments?.getLong("KEY_TIME") ?: System.currentTimeMillis()
        val timeType = arguments?.getInt("KEY_TIME_TYPE") ?: 16
        // selectedItem is replaced before renderChart runs, so the selection and the drawn list
        // come from the same emission.
        viewModel.loadData(userId, time, timeType).observe(viewLifecycleOwner, Observer {
            selectedItem = it.data
            renderChart(it.list)
        })
        // The emitted index value itself is ignored: any emission republishes this page's chart
        // type, pos and time with value 0, and the compare fragment hides its chart for values
        // that are not positive.
        compareInSameAgeViewModel.indexLiveData.observe(viewLifecycleOwner, Observer { _ ->
            compareInSameAgeViewModel.outdoorLiveData.value = OutdoorWithIndex(TimeIndex(getChartType(), pos), 0, this.time)
        })
    }

    /**
     * With isTotal the unit string is fixed; otherwise the plural form follows size, so for
     * example size 1 selects the singular quantity string.
     */
    override fun formatUnit(isTotal: Boolean, size: Int): CharSequence {
        return if (isTotal) {
            this.getString(R.string.outdoor_activity_time_unit)
        } else {
            this.resources.getQuantityString(R.plurals.outdoor_text_unit_time_day, size)
        }
    }

    override fun formatValue(isTotal: Boolean, value: Int): String {
        return value.toString()
    }

    override fun getChartConfig(): StyledText {
        return StyledText.Builder()
            .setLabelColor(ContextCompat.getColor(requireContext(), R.color.outdoor_colorChartLabel))
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.outdoor_colorChartText))
            .setShowBarLabel(true)
            .setBarLabelUnit(getString(R.string.outdoor_empty_data))
            .setBarGradientColors(
                GradientColors(
                    IntPair(ContextCompat.getColor(requireContext(), R.color.outdoor_colorChartBar_start)),
                    IntPair(ContextCompat.getColor(requireContext(), R.color.outdoor_colorChartBar_end))
                )
            )
            .build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
