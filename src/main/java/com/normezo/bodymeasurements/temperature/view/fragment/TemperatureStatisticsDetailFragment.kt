/*
 * Shows body-temperature statistics, a headline value and a chart for one date mode ("week",
 * "month" or "year") and one reference time, for the user id read from the hosting
 * TemperatureDetailActivity. The factory stores both values in the arguments bundle, and onAttach
 * reads them back before registering on the EventBus. loadData asks the view model to load, then
 * attaches the observers once per view. The summary, latest-item and detail LiveData feed the
 * statistics block, the headline and the chart. Touching the chart swaps the headline for the
 * selected point until release restores the latest item.
 */
package com.normezo.bodymeasurements.temperature.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.normezo.bodymeasurements.temperature.view.TemperatureDetailActivity
import com.normezo.bodymeasurements.temperature.viewmodel.detail.TempStatisticsDetailViewModel
import com.normezo.kwatchmanager.component.R
import com.normezo.widget.typeface.TypefaceTextView
import de.greenrobot.event.EventBus
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChartParams
import unnamed.ChartRenderer
import unnamed.DateEvent
import unnamed.DateEventAction
import unnamed.DayRangeHelper
import unnamed.DebugLogger
import unnamed.TempChartData
import unnamed.TempDayData
import unnamed.TempLatestItemMapper
import unnamed.TemperatureUnitConverter
import unnamed.TimeFormatter
import unnamed.ViewUtils

class TemperatureStatisticsDetailFragment : Fragment() {

    /**
     * Kotlin's lazy caches a null result too, so if the host is not a TemperatureDetailActivity on
     * first access, every later loadData call stops at the userId check.
     */
    private val title: String? by lazy {
        getActivityTitle()
    }
    private val viewModel: TempStatisticsDetailViewModel by viewModel()
    /**
     * Built once, on the first chart callback, from whichever view exists then; requireView throws
     * if that happens before onCreateView. The horizontal bounds are inset 8dp from each screen
     * edge, or 0 when there is no view.
     */
    private val chartParams: ChartParams by lazy {
        ChartParams(requireView().findViewById(R.id.value_container),
            view?.let { ViewUtils.dpToPx(it, 8f) } ?: 0f,
            resources.displayMetrics.widthPixels - (view?.let { ViewUtils.dpToPx(it, 8f) } ?: 0f))
    }
    /**
     * dateMode and time come from the arguments; dateRange and modeTitle are filled on the first
     * successful loadData and reused afterwards.
     */
    private var dateMode: String ?= null
    private var time: Long ?= null
    private var dateRange: String ?= null
    private var modeTitle: String ?= null
    /**
     * Prevents a second set of observers on repeat loadData calls. It is cleared in onDestroyView
     * because those observers belong to viewLifecycleOwner and go away with the view.
     */
    private var observing = false

    companion object Factory {
        fun createFragment(dateMode: String, time: Long): TemperatureStatisticsDetailFragment {
            val fragment = TemperatureStatisticsDetailFragment()
            fragment.putArguments(dateMode, time)

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read before registering, so any event handled afterwards already sees
        // dateMode and time.
        readArguments()
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bm_temperature_fragment_statistics_detail, container,false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Covers the case where the page became visible before its view existed;
        // setUserVisibleHint covers the opposite order.
        if (userVisibleHint) {
            loadData();
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Without a view, loading waits for onViewCreated, because showValue and the observers
        // need requireView and viewLifecycleOwner.
        if (isVisibleToUser && view != null) {
            loadData();
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        observing = false
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: DateEvent) {
        // Only ADD events can trigger a reload; the enum is compared by identity.
        if (event.action !== DateEventAction.ADD) {
            return
        }

        val dateMode = dateMode
        val stringTime = time

        // Events that arrive while there is no view are dropped; the next visible load fetches
        // fresh data anyway.
        if (stringTime != null  && dateMode != null && view != null) {
            val time = Date(event.time)
            val curTime = Date(stringTime)

            // Reloads only when the added entry's time lies in the same range as this page's
            // reference time for the current date mode.
            if (DayRangeHelper.isInRange(time, curTime, dateMode)) {
                DebugLogger.log("TemperatureStatisticsDetailFragment") { "reload data" }
                loadData()
            }
        }
    }

    private fun getActivityTitle(): String? {
        if (activity != null && activity is TemperatureDetailActivity) {
            val activity = activity as TemperatureDetailActivity;
            return activity.userId
        }

        return null
    }

    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            dateMode = bundle.getString("date_mode")
            // getLong returns 0 when the key is missing, so time is null only when there is no
            // bundle at all.
            time = bundle.getLong("time")
        }

        DebugLogger.log("TemperatureStatisticsDetailFragment") { "getParamData dateMode:${dateMode},time:${time}" }
    }

    private fun loadData() {
        val dateMode = this.dateMode
        val stringTime = this.time

        if (dateMode == null || stringTime == null) {
            DebugLogger.log("TemperatureStatisticsDetailFragment") { "dateMode or time is null" }
            return
        }

        val userId = title
        if (userId == null) {
            DebugLogger.log("TemperatureStatisticsDetailFragment") { "userId is null" }
            return
        }

        // On the first pass, both pairs are null, so showValue shows the "invalid" text with the
        // date range as the time label until data arrives.
        if (dateRange == null || modeTitle == null) {
            dateRange = context?.let { DayRangeHelper.getDateRange(dateMode, it, stringTime) }
            modeTitle = getModeTitle(dateMode)
            showValue(null, null, false, dateRange)
        }

        // The fetch runs on every call, while observeViewModel only attaches observers the first
        // time for each view.
        viewModel.loadStatistics(dateMode, stringTime, userId)

        observeViewModel()
    }

    private fun observeViewModel() {
        if (observing) {
            return
        }

        observing = true

        viewModel.summaryData.observe(viewLifecycleOwner, Observer {
            updateStatistics(it)
        })

        viewModel.latestItem.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val latestItemValue = TempLatestItemMapper.map(it)
                // dateScale is null when the fragment has no context, which leaves the time label
                // empty.
                val dateScale = context?.let { ctx -> it.timestamp().let {
                    timestamp -> TimeFormatter.format(ctx, timestamp)
                } }
                showValue(latestItemValue.current, latestItemValue.previous, false, dateScale)
            }
        })

        viewModel.detailData.observe(viewLifecycleOwner, Observer {
            renderChart(it)
        })
    }


    private fun updateStatistics(temperature: TempDayData) {
        // When the day data is empty, the whole statistics block is hidden and its texts are left
        // as they were.
        val hasData = !temperature.isEmpty()
        ViewUtils.setVisible(requireView().findViewById<ConstraintLayout>(R.id.statistics_container), hasData)
        if (hasData) {
            requireView().findViewById<TypefaceTextView>(R.id.statistics_title).text = modeTitle;

            requireView().findViewById<TypefaceTextView>(R.id.statistics_max).text = TemperatureUnitConverter.formatStatistic(temperature.max())

            requireView().findViewById<TypefaceTextView>(R.id.statistics_min).text = TemperatureUnitConverter.formatStatistic(temperature.min())
            requireView().findViewById<TypefaceTextView>(R.id.statistics_avg).text = TemperatureUnitConverter.formatStatistic(temperature.avg())
        }
    }

    /**
     * The lower bound is previous.first, falling back to current.first; the upper bound is
     * current.second, falling back to previous.second. For example, current=(36.5, 37.2) and
     * previous=(36.1, null) give min 36.1 and max 37.2, shown as "36.1-37.2". If only one bound
     * exists, or both are equal, a single formatted value is shown.
     */
    private fun showValue(
        currentValue: Pair<Float?, Float?>?,
        previousValue: Pair<Float?, Float?>?,
        highlighted: Boolean,
        dateScale: String?
    ) {
        // lower bound prefers the second pair, upper bound prefers the first pair
        val min: Float? = previousValue?.first ?: currentValue?.first
        val max: Float? = currentValue?.second ?: previousValue?.second
        if (min != null || max != null) { //显示数值
            (requireView().findViewById<View>(R.id.value) as TypefaceTextView).text =
                if (min == null || max == null || min == max) TemperatureUnitConverter.formatValue(
                    (min ?: max)!!
                ) else TemperatureUnitConverter.formatValue(min) + "-" + TemperatureUnitConverter.formatValue(
                    max
                )
            // The unit symbol is shown only when a number is shown.
            ViewUtils.setVisible(
                requireView().findViewById<View>(R.id.unit) as TypefaceTextView,
                true
            )
            (requireView().findViewById<View>(R.id.unit) as TypefaceTextView).text =
                TemperatureUnitConverter.unitSymbol()
        } else { //显示无效数值
            (requireView().findViewById<View>(R.id.value) as TypefaceTextView).text =
                getString(R.string.bm_temperature_value_invalid)
            // The unit is hidden so it does not sit next to the invalid-value text.
            ViewUtils.setVisible(
                requireView().findViewById<View>(R.id.unit) as TypefaceTextView,
                false
            )
        }
        (requireView().findViewById<View>(R.id.timeTv) as TypefaceTextView).text = dateScale
        // A highlighted value, coming from a chart selection, gets the container background;
        // otherwise the background becomes color 0, which is fully transparent.
        if (highlighted) {
            (requireView().findViewById<View>(R.id.value_container) as ConstraintLayout).background =
                ContextCompat.getDrawable(
                    requireView().findViewById<View>(R.id.value_container).context,
                    R.drawable.bm_common_value_container_bg
                )
        } else {
            (requireView().findViewById<View>(R.id.value_container) as ConstraintLayout).setBackgroundColor(0)
        }
    }

    private fun renderChart(data: TempChartData?) {
        // A null chart payload leaves the current chart untouched.
        if (data == null) {
            return
        }

        val container = requireView().findViewById<FrameLayout>(R.id.chart_container)
        // The first callback handles a selected point: it highlights that index and shows its
        // values with the point's time. The second callback clears the highlight and puts back the
        // latest-item headline.
        ChartRenderer.render(
            container,
            data,
            { index, minValues, secValues, time ->
                chartParams.highlight(index.position())

                // This uses the point's own time rather than the page's date range.
                val dateScale = context?.let { TimeFormatter.format(it, time) }

                showValue(
                    minValues,
                    secValues,
                    true,
                    dateScale
                )
            },
            {
                chartParams.reset()
                // The cached LiveData value is read here, so there is no new load; if nothing has
                // arrived yet, the headline stays as the selection left it.
                val value = viewModel.latestItem.value
                if (value != null) {
                    val latestItemValue = TempLatestItemMapper.map(value)
                    val dateScale = context?.let {
                        value.timestamp().let {
                                timestamp -> TimeFormatter.format(it, timestamp)
                        }
                    }
                    showValue(
                        latestItemValue.current,
                        latestItemValue.previous,
                        false,
                        dateScale
                    )
                }
            }
        )
    }

    private fun getModeTitle(dateMode: String): String {
        // An unknown date mode gives an empty statistics title.
        return when (dateMode) {
            "week" -> getString(R.string.bm_temperature_statistics_week)
            "month" -> getString(R.string.bm_temperature_statistics_month)
            "year" -> getString(R.string.bm_temperature_statistics_year)
            else -> ""
        }
    }

    /**
     * The keys must match the ones readArguments uses ("date_mode" and "time").
     */
    private fun putArguments(dateMode: String, time: Long) {
        val bundle = Bundle()
        bundle.putString("date_mode", dateMode)
        bundle.putLong("time", time)
        arguments = bundle
    }
}
