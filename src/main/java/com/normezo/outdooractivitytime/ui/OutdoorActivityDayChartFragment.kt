/*
 * Shows one day of outdoor activity as a bar chart across the day's minutes, with a header that
 * shows either the day total or the span of a touched bar. onViewCreated observes the view model's
 * day data and parses the first record's activities JSON with Gson. It keeps the entries of type
 * 1, builds a minute-keyed series and hands both to drawChart, whose touch callbacks drive
 * updateLabels and the sliding header. The chartData field holds the whole-day header item.
 * publishOutdoorIndex pushes that item's value, with the position and date, to the activity-shared
 * view model on resume, after each load and whenever the shared index changes.
 */
package com.normezo.outdooractivitytime.ui

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import com.normezo.hmchartui.ui.CommonChartFragment.ViewSlideWrapper
import com.normezo.kwatchmanager.component.R
import com.normezo.outdooractivitytime.model.ActivityTime
import com.normezo.outdooractivitytime.model.OutdoorActivityTime
import com.normezo.outdooractivitytime.model.OutdoorWithIndex
import com.normezo.outdooractivitytime.model.TimeIndex
import com.normezo.outdooractivitytime.viewmodel.CompareInSameAgeViewModel
import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel
import com.normezo.view.basetitle.BaseTitleActivity
import com.normezo.widget.typeface.TypefaceTextView
import unnamed.AppUtils
import unnamed.ChartBuildCallback
import unnamed.ChartInput
import unnamed.CalorieTimeUtils
import unnamed.ChartHolder
import unnamed.ChartSeries
import unnamed.ChartPosition
import unnamed.ChartTouchListener
import unnamed.DimensionSet
import unnamed.FloatSumEntry
import com.google.gson.Gson
import unnamed.GradientColors
import unnamed.IndexRange
import unnamed.ChartItem
import unnamed.StyledText
import unnamed.TimeUtils
import com.google.gson.reflect.TypeToken
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.logInfo
import java.util.Calendar
import kotlin.jvm.internal.Ref.IntRef

class OutdoorActivityDayChartFragment : Fragment(R.layout.fragment_outdoor_day_chart) {
    /**
     * Header item for the whole day: index 0, the selected date and the total count. It stays null
     * until the first data arrives, so updateLabels and publishOutdoorIndex do nothing before
     * then.
     */
    private var chartData: ChartItem?=null
    /**
     * Built on first use from requireView(), so it must only be touched after the view exists. It
     * wraps layout_chart_data with a 34 dp width and the screen width minus that width.
     */
    private val slideHelper by lazy {
        val width = BaseTitleActivity.dpToPx(requireContext(), 34f)
        val width2 = resources.displayMetrics.widthPixels - width
        val layoutChartData = requireView().findViewById<ConstraintLayout>(R.id.layout_chart_data)
        ViewSlideWrapper(layoutChartData,width,width2)
    }
    private val viewModel: OutdoorActivityViewModel by lazy {
        getViewModel(clazz = OutdoorActivityViewModel::class)
    }

    /**
     * Scoped to the hosting activity, so fragments in the same activity share one instance. The
     * cast needs the fragment to be attached.
     */
    private val compareInSameAgeViewModel: CompareInSameAgeViewModel by lazy {
        getSharedViewModel(owner = { ViewModelOwner.from(activity as ViewModelStoreOwner) }, clazz = CompareInSameAgeViewModel::class)
    }

    private val userId: String by lazy { arguments?.getString("USER_ID") ?: "" }

    /**
     * The current time is used only when there are no arguments at all; a Bundle lacking the key
     * yields 0.
     */
    private val dateTime by lazy {
        arguments?.getLong("KEY_TIME") ?: System.currentTimeMillis()
    }

    private val pos by lazy {
        arguments?.getInt("keyPos") ?: 0
    }

    /**
     * Activity start and end are minute offsets within the day, so multiplying by this gives
     * milliseconds. For example, start 480 gives 28,800,000 ms after midnight, which is 08:00.
     */
    private val minuteMillis = 60_000

    //发布当前天的时间数据
    override fun onResume() {
        super.onResume()
        publishOutdoorIndex()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first record of the list is used. An empty list still sets a zero header item,
        // hides the labels and draws an empty series so the chart shows its empty-data text.
        viewModel.getDayData(userId, dateTime).observe(viewLifecycleOwner, Observer<List<OutdoorActivityTime>> {
            if (it.isNotEmpty()) {
                val outdoorActivityTime = it.first()
                chartData = ChartItem(0,dateTime, outdoorActivityTime.totalActivitysCount)
                val activityStampRecords = Gson().fromJson<List<ActivityTime>>(outdoorActivityTime.activitys,object :TypeToken<List<ActivityTime>>(){}.type)
                // A record whose activities include no type 1 entries yields an empty series, so
                // drawChart is not called and the previous chart stays as it is.
                if(activityStampRecords.isNotEmpty()){
                    val chartData = buildChartData(activityStampRecords)
                    if(chartData.getEntryCount() != 0){
                        requireView().findViewById<View>(R.id.chart_bg).visibility = View.VISIBLE
                        // onTouchBarDownValue looks up a touched bar by its dataIndex in this
                        // list.
                        val  timeRangeList = activityStampRecords.filter {  it.type==1 }
                        drawChart(timeRangeList,chartData)
                    }
                }
                requireView().findViewById<ConstraintLayout>(R.id.layout_x_label).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout_tag).visibility = View.VISIBLE
            }else {
                chartData = ChartItem(0,dateTime, 0)
                requireView().findViewById<ConstraintLayout>(R.id.layout_x_label).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout_tag).visibility = View.INVISIBLE
                drawChart(ArrayList(),ChartSeries(SparseArray<FloatSumEntry>()))
            }
            publishOutdoorIndex()
        })
        // Runs once per view, independent of whether data arrives.
        setupXLabels()
        // Republishes whenever the shared index changes.
        compareInSameAgeViewModel.indexLiveData.observe(viewLifecycleOwner, Observer {
            publishOutdoorIndex()
        })
    }

    /**
     * Colors and text shown by the chart when it has no bars.
     */
    private fun createChartConfig(): StyledText {
        return StyledText.Builder().apply {
            labelColor = ContextCompat.getColor(requireContext(), R.color.outdoor_colorChartLabel)
            textColor = ContextCompat.getColor(requireContext(), R.color.outdoor_colorChartText)
            addText(getString(R.string.outdoor_empty_data))
        }.build()
    }

    private fun drawChart(list:List<ActivityTime>, chartData: ChartSeries) {

        val dimenSet = DimensionSet(requireContext())

        val chartContainer = requireView().findViewById<FrameLayout>(R.id.chart_container)
        val createChartConfig = createChartConfig()
        val onTouchEmptyArea: () -> Unit = {

        }

        // On release, the header returns to the day total and the card slides back to its default
        // spot.
        val onTouchBarUpValue: () -> Unit = {
            updateLabels(chartData = this.chartData,isShowDragCard = false)
            //滑动到默认位置
            slideHelper.resetTranslation()
        }

        // Out-of-range indices are ignored through getOrNull. For start 480 and end 540, the
        // header item gets midnight plus 28,800,000 ms and a value of 60, which displays as
        // 08:00-09:00.
        val onTouchBarDownValue: (ChartPosition) -> Unit = { event ->
            val activityTime = list.getOrNull(event.dataIndex)
            if (activityTime!= null){
                // Start of the selected day
                val timeMillis = Calendar.getInstance().apply {
                    // Calendar uses the default time zone, so midnight is local midnight.
                    timeInMillis = dateTime
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis

                updateLabels(chartData = ChartItem(event.dataIndex,timeMillis + activityTime.start * minuteMillis,activityTime.end - activityTime.start  ),isShowDragCard = true)
                logInfo("CommonChartFragment") { "index=$event $activityTime"  }
                slideHelper.slideTo(event.centerX)
            }
        }

        ChartHolder(chartContainer.context).apply {

            showChart(
                // The bars of the day over its 1440 minutes, without axis lines or labels: the
                // layout's own x labels stand under the chart.
                ChartBuildCallback(
                    dimenSet,
                    chartContainer.context,
                    IntRef().apply { element = if (chartData.getEntryCount() != 0) 166 or 16384 else 166 },
                    createChartConfig,
                    ChartInput(chartData.data as SparseArray<FloatSumEntry>, 1440, SparseArray(), SparseArray()),
                    chartContainer,
                    AppUtils.dimenToPixels(chartContainer.context, 1f),
                    chartData
                ),
                true,
                false
            )
            chart.setListener(
                ChartTouchListener(
                    onTouchEmptyArea,
                    onTouchBarDownValue,
                    this,
                    onTouchBarUpValue
                )
            )
        }

        // Once drawn, the header shows the day total with no drag card.
        updateLabels(this.chartData,isShowDragCard = false)
    }

    /**
     * Has two modes. In drag mode it shows the touched bar's start and end and sets the card
     * background. In day mode it shows the formatted date, and background 0 removes the card
     * drawable.
     */
    private fun updateLabels(chartData: ChartItem?, isShowDragCard: Boolean) {
        if(chartData== null) return
        requireView().findViewById<ConstraintLayout>(R.id.layout_chart_data).setBackgroundResource(if (isShowDragCard) R.drawable.commom_bg_chart_data else 0)
        val labelAverage = requireView().findViewById<TypefaceTextView>(R.id.label_average)
        labelAverage.text = getString(R.string.common_total)
        if(isShowDragCard){
            val textTime = requireView().findViewById<TypefaceTextView>(R.id.text_time)
            val context = requireContext()
            val startTime = chartData.time
            // The end time is found from the start time plus the value in minutes. This matches
            // the ChartItem built on a bar touch.
            val endTime = startTime + chartData.value * minuteMillis
            textTime.text =  "${TimeUtils.formatDate(context.getString(R.string.date_yMdahhmm_unit_pattern_order_other), startTime)}-${TimeUtils.formatDate(context.getString(R.string.time_HHmm_pattern),endTime)}"
        }else{
            val textTime = requireView().findViewById<TypefaceTextView>(R.id.text_time)
            textTime.text =  CalorieTimeUtils.INSTANCE.formatDateByType(requireContext(),chartData.time, 16)
        }
        // A zero value hides the unit and the total label. This also happens for a touched bar
        // whose start equals its end.
        if(chartData.value==0){
            requireView().findViewById<TypefaceTextView>(R.id.text_value).text = getString(R.string.common_empty_data)
            val textUnit = requireView().findViewById<TypefaceTextView>(R.id.text_unit)
            textUnit.visibility = View.INVISIBLE
            labelAverage.visibility = View.INVISIBLE
        }else{
            requireView().findViewById<TypefaceTextView>(R.id.text_unit).apply {
                visibility = View.VISIBLE
            }
            labelAverage.visibility = View.VISIBLE
            requireView().findViewById<TypefaceTextView>(R.id.text_value).text = "${chartData.value}"
            requireView().findViewById<TypefaceTextView>(R.id.text_unit).text = getString(R.string.outdoor_activity_time_unit)
        }
    }
    /**
     * Each type-1 entry becomes one bar covering its start to end minutes. Every bar has height
     * 135 against a 0 to 150 scale, so all bars are equally tall. Bars are keyed by their end
     * minute, so a later entry with the same end replaces an earlier one.
     */
    private fun buildChartData(list: List<ActivityTime>):ChartSeries {
        val sparseArray = SparseArray<FloatSumEntry>()
        for (entry in list) {
            if(entry.type!=1){
                continue
            }
            // TODO: You can pass color as a param.
            val fem = FloatSumEntry(
                IndexRange(entry.start, entry.end),
                135f
            ).apply {
                // Every bar gets the same two-color gradient.
                listeners.add { GradientColors("#FFB84B", "#FFDD82") }
            }
            sparseArray.put(fem.source.high, fem)
        }
        // The x range 0 to 1439 covers the 1440 minutes of one day.
        val chartData = ChartSeries(sparseArray, 0, 1439).apply {
            minValue = 0f
            maxValue = 150f
        }
        return chartData
    }

    /**
     * Labels the children of layout_x_label at six-hour steps from local midnight. The calendar
     * advances for every child, even ones that are not TextViews. With five TextView children this
     * gives 00:00, 06:00, 12:00, 18:00 and 23:59.
     */
    private fun setupXLabels() {
        val pattern = context?.getString(R.string.time_HHmm_pattern)
        val calendar = Calendar.getInstance()
        // Start of the selected day
        calendar.timeInMillis =
                Calendar.getInstance().also {
                    it.timeInMillis = dateTime
                    it.set(Calendar.HOUR_OF_DAY, 0)
                    it.set(Calendar.SECOND, 0)
                    it.set(Calendar.MINUTE, 0)
                    it.set(Calendar.MILLISECOND, 0)
                }.timeInMillis
        requireView().findViewById<ConstraintLayout>(R.id.layout_x_label).apply {

            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                if (childAt is TextView) {
                    // The last label uses one millisecond before the next midnight, so it formats
                    // as 23:59 of the same day instead of 00:00.
                    val time = if (i == (childCount - 1)) {
                        calendar.timeInMillis - 1
                    } else {
                        calendar.timeInMillis
                    }
                    childAt.text = TimeUtils.formatDate(pattern, time)
                }
                calendar.add(Calendar.HOUR_OF_DAY, 6)
            }
        }
    }

    private fun publishOutdoorIndex() {
        // Nothing is published until the day data has set chartData.
        val chartData = this.chartData ?: return
        compareInSameAgeViewModel.outdoorLiveData.value =
            OutdoorWithIndex(TimeIndex(16, pos), chartData.value, dateTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * The keys written here must match the ones the lazy userId, dateTime and pos fields read
         * back.
         */
        fun create(userId: String, dateTime: Long, pos: Int): OutdoorActivityDayChartFragment {
            return OutdoorActivityDayChartFragment().apply {
                arguments = Bundle().apply {
                    putLong("KEY_TIME", dateTime)
                    putString("USER_ID", userId)
                    putInt("keyPos", pos)
                }
            }
        }
    }
}
