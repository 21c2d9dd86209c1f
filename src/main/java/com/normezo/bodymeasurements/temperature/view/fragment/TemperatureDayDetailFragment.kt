/*
 * Shows one day of temperature data: a headline value with its time, max/min/average statistics,
 * and a chart whose touched point drives the headline. Loading waits until the page is visible and
 * has a view. It then sets a day-range label as the first headline time, registers the LiveData
 * observers once per view, and asks the view model to load the day for the time argument and the
 * host activity's user id. EventBus date events reload the day when a new entry falls in it or
 * when an automatic refresh is requested. The add and history buttons appear according to
 * user-info flags and open activities for the current user.
 */
package com.normezo.bodymeasurements.temperature.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.normezo.bodymeasurements.temperature.view.TemperatureAddDataActivity
import com.normezo.bodymeasurements.temperature.view.TemperatureDetailActivity
import com.normezo.bodymeasurements.temperature.view.TemperatureHistoryActivity
import com.normezo.bodymeasurements.temperature.viewmodel.detail.TempDayDetailViewModel
import com.normezo.kwatchmanager.component.R
import com.normezo.widget.typeface.TypefaceTextView
import de.greenrobot.event.EventBus
import java.util.Date
import java.util.Locale
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.ChartRenderer
import unnamed.DateEvent
import unnamed.DateEventAction
import unnamed.DayRangeHelper
import unnamed.DebugLogger
import unnamed.TempDayData
import unnamed.TempDayStatistics
import unnamed.TemperatureUnitConverter
import unnamed.TimeFormatter
import unnamed.ValueLayoutInfo
import unnamed.ViewUtils
import unnamed.getUserInfoRepository

/**
 * 体温日详情Fragment
 */
class TemperatureDayDetailFragment : Fragment() {
    /**
     * Resolved through Koin on first access, so the view model is not created until a load or
     * event needs it.
     */
    private val viewModel by lazy {
        getViewModel<TempDayDetailViewModel>()
    }
    /**
     * Floating label helper, built on the first chart interaction by getValueLayout and reused
     * afterwards.
     */
    private var valueLayout: ValueLayoutInfo? = null
    /**
     * Null only when no arguments bundle is set; a bundle without the key yields 0 from getLong.
     */
    private val time by lazy { fetchArgument() }
    /**
     * Read from the host on first access and cached, null included, so it stays null if the host
     * was not a TemperatureDetailActivity at that moment.
     */
    private val userId by lazy { fetchUserId() }
    /**
     * Day-range label used as the headline time before any point is chosen; computed once so later
     * reloads do not overwrite a shown point.
     */
    private var sted : String? = null
    /**
     * Stops observers from being added twice for one view; cleared in onDestroyView so a recreated
     * view binds fresh observers to its new viewLifecycleOwner.
     */
    private var isObserved = false

    companion object {
        private const val TAG = "TemperatureDayDetailFragment"

        /**
         * Stores the day timestamp in arguments so it survives fragment recreation.
         */
        fun newInstance(time: Long): TemperatureDayDetailFragment {
            return TemperatureDayDetailFragment().apply {
                setArguments(time)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration tied to attachment; the matching unregister is in onDetach, and EventBus
        // delivers DateEvent to onEventMainThread on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isObserved = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bm_temperature_fragment_day_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtons()
        // If the page is already visible, load now; otherwise setUserVisibleHint loads it when the
        // page becomes visible.
        if (userVisibleHint) {
            initLayoutAndFilter()
        }
    }

    /**
     * Loads only after the view exists; a hint that arrives earlier is covered by the check in
     * onViewCreated.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            if (view != null) {
                initLayoutAndFilter()
            }
        }
    }

    /**
     * Read once from the user info repository; a missing repository hides the entrance.
     */
    private val isAddEntranceEnabled by lazy {
        val addEntrance =
            getUserInfoRepository(getKoin())?.showAddEntrance() ?: false
        return@lazy addEntrance
    }
    private val isHistoryEntranceEnabled by lazy {
        val historyEntrance =
            getUserInfoRepository(getKoin())?.showHistoryEntrance() ?: false
        return@lazy historyEntrance
    }

    private fun setupButtons() {
        val addData = requireView().findViewById<TypefaceTextView>(R.id.add_data)
        ViewUtils.setVisible(addData, isAddEntranceEnabled)
        val historyData = requireView().findViewById<TypefaceTextView>(R.id.history_data)
        ViewUtils.setVisible(historyData, isHistoryEntranceEnabled)
        // The arrow follows the layout direction and goes in the relative end slot of both
        // buttons.
        val drawable = if (ViewUtils.isRtl()) {
            R.drawable.bm_common_icon_left_arrow_dark
        } else {
            R.drawable.bm_common_icon_right_arrow_dark
        }
        addData.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
        addData.setOnClickListener {
            // Clicks do nothing without a user id.
            val userId = this.userId ?: return@setOnClickListener
            TemperatureAddDataActivity.start(it.context, userId)
        }
        historyData.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
        historyData.setOnClickListener {
            val userId = this.userId ?: return@setOnClickListener
            TemperatureHistoryActivity.start(it.context, userId)
        }
        // The hint text is visible only for the Japanese locales matched by isJapanese.
        if (isJapanese()) {
            val jpBu = requireView().findViewById<TypefaceTextView>(R.id.jp_hint_text)
            ViewUtils.setVisible(jpBu, true)
        } else {
            val jpBu = requireView().findViewById<TypefaceTextView>(R.id.jp_hint_text)
            ViewUtils.setVisible(jpBu, false)
        }
    }

    private fun isJapanese(): Boolean {
        // Locale equality compares all fields, so only ja_JP and plain ja match, not ja with
        // another country.
        return Locale.getDefault() == Locale.JAPAN || Locale.getDefault() == Locale.JAPANESE
    }

    private fun initLayoutAndFilter() {
        // Either missing value stops the load, and observers stay unregistered.
        if (time == null) {
            DebugLogger.log(TAG, {
                "time is null"
            })
            return
        }
        if (userId == null) {
            DebugLogger.log(TAG, {
                "userId is null"
            })
            return
        }
        // First call only: shows the invalid-value placeholder with the day-range label; later
        // calls, such as an ADD reload, keep the current headline.
        if (sted == null){
            sted = context?.let {
                DayRangeHelper.formatRange("day", it, time!!)
            }
            showValue(null,false, sted)
        }
        // Observers are registered before the load request so its results reach this view.
        initObserver()
        viewModel.loadDayDetail(time!!, userId!!)
    }

    private fun initObserver() {
        if (!isObserved) {
            isObserved = true
            with(viewModel) {
                // dayData feeds the statistics, selectedPoint updates the headline without the
                // chart background, and statistics feeds the chart.
                dayData.observe(viewLifecycleOwner, Observer {
                    showStatistics(it)
                })
                selectedPoint.observe(viewLifecycleOwner, Observer {
                    if (it == null) return@Observer
                    // A null point or non-numeric value text leaves the headline unchanged.
                    val value = it.valueText()?.toFloatOrNull() ?: return@Observer
                    context?.let { it1 ->
                        val timeText = TimeFormatter.formatTime(it1, it.timestamp())
                        showValue(value, false, timeText)
                    }
                })
                statistics.observe(viewLifecycleOwner, Observer {
                    bindChart(it)
                })
            }
        }
    }

    /**
     * ADD reloads only when the event timestamp is in the same day as this page; an entry for
     * another day is ignored.
     */
    fun onEventMainThread(dateEvent: DateEvent) {
        if (dateEvent.action() === DateEventAction.ADD) {
            if (time == null || view == null) {
                return
            }
            val eTime = Date(dateEvent.timestamp())
            val csTime = Date(time!!)
            if (DayRangeHelper.isInSameRange(eTime, csTime, "day")) {
                DebugLogger.log(TAG, {
                    "reload data"
                })
                initLayoutAndFilter()
            }
        } else if (dateEvent.action() == DateEventAction.DETAIL_AUTO) {
            // DETAIL_AUTO skips the view check and observer setup and only asks the view model to
            // reload.
            time?.let { time ->
                userId?.let {
                    viewModel.loadDayDetail(time, it)}
            }
        }
    }


    private fun fetchArgument(): Long? {
        return arguments?.getLong("time")
    }

    private fun fetchUserId(): String? {
        val temperatureDetailActivity = activity
        // The type check also rejects a null activity.
        if (temperatureDetailActivity != null && temperatureDetailActivity is TemperatureDetailActivity) {
            return temperatureDetailActivity.userId
        }
        return null
    }


    private fun setArguments(time: Long) {
        arguments = Bundle().apply {
            putLong("time", time)
        }
    }

    private fun showStatistics(data: TempDayData) {
        // An empty day hides the whole statistics group.
        val invisible = data.isEmpty()
        val group = requireView().findViewById<Group>(R.id.group_statistics_zone)
        ViewUtils.setVisible(group, !invisible)
        if (!invisible) {
            val max = requireView().findViewById<TypefaceTextView>(R.id.statistics_max)
            max.text = TemperatureUnitConverter.formatStatistic(data.max())
            val min = requireView().findViewById<TypefaceTextView>(R.id.statistics_min)
            min.text = TemperatureUnitConverter.formatStatistic(data.min())
            val average = requireView().findViewById<TypefaceTextView>(R.id.statistics_avg)
            average.text = TemperatureUnitConverter.formatStatistic(data.average())
        }
    }


    /**
     * Null or NaN shows the invalid-value string and hides the unit; onChart gives the container a
     * background while a point is touched, and false clears it to color 0.
     */
    private fun showValue(value: Float?, onChart: Boolean, time: String?) {
        if (value == null || value.isNaN()) {
            val valueTv = requireView().findViewById<TypefaceTextView>(R.id.value)
            valueTv.text = getString(R.string.bm_temperature_value_invalid)
            val unitTv = requireView().findViewById<TypefaceTextView>(R.id.unit)
            ViewUtils.setVisible(unitTv, false)
        } else {
            val valueTv = requireView().findViewById<TypefaceTextView>(R.id.value)
            val valueStr = TemperatureUnitConverter.formatValue(value)
            valueTv.text = valueStr
            val unitTv = requireView().findViewById<TypefaceTextView>(R.id.unit)
            ViewUtils.setVisible(unitTv,true)
            val unitStr = TemperatureUnitConverter.unitText()
            unitTv.text = unitStr
        }
        val timeTv = requireView().findViewById<TypefaceTextView>(R.id.timeTv)
        timeTv.text = time
        if (onChart) {
            with(requireView().findViewById<ConstraintLayout>(R.id.value_container)) {
                background = ContextCompat.getDrawable(this.context,
                    R.drawable.bm_common_value_container_bg)
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.value_container).setBackgroundColor(0)
        }
    }

    private fun bindChart(data: TempDayStatistics) {
        val chartView = requireView().findViewById<FrameLayout>(R.id.chart_container)
        // The first callback, on a point touch, moves the label to the point and shows its value
        // with the background. The second, on release, resets the label and restores the view
        // model's selected point.
        ChartRenderer.render(chartView, data, { index, data->
            getValueLayout().moveTo(index.position())
            context?.let { it1 ->
                val timeText = TimeFormatter.formatTime(it1, data.timestamp())
                showValue(data.valueText().toFloatOrNull(), true, timeText)
            }
        }, {
            getValueLayout().reset()
            viewModel.selectedPoint.value?.let { value ->
                val floatValue = value.valueText().toFloatOrNull() ?: return@let
                context?.let { it1 ->
                    val timeText = TimeFormatter.formatTime(it1, value.timestamp())
                    showValue(floatValue, false, timeText)
                }
            }
        })
    }

    /**
     * Built lazily because it needs the inflated view and resources.
     */
    private fun getValueLayout(): ValueLayoutInfo {
        if (valueLayout == null) {
            val clValueLayout = requireView().findViewById<ConstraintLayout>(R.id.value_container)
            // The start bound is the 8dp converted by ViewUtils.dpToPx, or 0 without a view.
            val x = view?.let { view?.let { it1 -> ViewUtils.dpToPx(it1, 8f) } }?:0f
            // The end bound is the full display width minus the same margin; if dpToPx gives 24 on
            // a 1080-pixel screen, the end is 1056.
            val chartEndMargin = resources.displayMetrics.widthPixels
            valueLayout = ValueLayoutInfo(clValueLayout, x, chartEndMargin - (view?.let { view?.let { it1 -> ViewUtils.dpToPx(it1, 8f) } }?:0f))
        }
        return valueLayout!!
    }
}
