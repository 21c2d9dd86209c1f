/*
 * Draws a seven-day activity chart for one week, whose start and end timestamps come in the
 * fragment arguments. onViewCreated first fills currentWeekDataArray with slash-formatted dates
 * from the start day up to today. That map then decides which day labels are enabled, the divisor
 * for the average, which bar each record lands on and which date a click sends. Records collected
 * from the view model's weekData flow set the average, the chart scale, the midline position and
 * each bar's progress and drawable. Dates observed from dateMediator mark one day as selected, and
 * clicks hand that day's date to updateDate.
 */
package com.normezo.pai.ui.week

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.normezo.kwatchmanager.component.R
import java.util.Calendar
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_pai_week_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import unnamed.formatDateSlash
import unnamed.log
import unnamed.plusDays
import unnamed.setHidden
import unnamed.setVisible
import unnamed.startOfDayMillis

class PaiWeekDetailFragment: Fragment(R.layout.fragment_pai_week_detail), View.OnClickListener {

    /**
     * Resolved lazily through Koin's inject(), so the view model is looked up on first access in
     * onViewCreated, not at construction.
     */
    private val mWeekViewModel:PaiWeekViewModel by inject()

    companion object {
        private var beginArgKey = "EXTRA_BEGIN"
        private var endArgKey = "EXTRA_END"
        // Stores both timestamps in the arguments Bundle, which the framework restores when the
        // fragment is recreated. This is the only place these keys are written.
        fun newInstance(begin:Long, end:Long) = PaiWeekDetailFragment().also {
            it.arguments = Bundle().apply {
                putLong(beginArgKey, begin)
                putLong(endArgKey, end)
            }
        }
    }



    /**
     * Key is the day offset from the range start (0..6) and value is that day's date as
     * formatDateSlash text. Key 0 is always present, and the other keys run without gaps up to the
     * last day that has started. So size counts elapsed days and is never zero.
     */
    private val currentWeekDataArray = HashMap<Int, String>()// from min->max

    /**
     * Floor for the chart's top value, so bars scale against at least 120 even when every day is
     * lower.
     */
    private val HIGH_GOAL:Int = 120

    /**
     * Threshold that picks the high drawable for a bar, and the value the midline marks on the
     * chart.
     */
    private val MID_GOAL:Int = 60


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or missing key yields 0L, so the range label and day map start from
        // epoch 0.
        val rangeStart= arguments?.getLong(beginArgKey) ?: 0L
        val rangeEnd= arguments?.getLong(endArgKey) ?: 0L

        val startDateStr= rangeStart.formatDateSlash()
        val endDateStr= rangeEnd.formatDateSlash()

        // The upper bound is the current time, not rangeEnd, so for a week in progress only days
        // through today get dates. This must run before enableWeekLabels, which reads the map's
        // size.
        fillWeekDates(rangeStart,System.currentTimeMillis())
        enableWeekLabels()

        // Only this label uses rangeEnd.
        tv_holly_week_range.text=startDateStr + "—" + endDateStr

        // Shows the placeholder value until the first emission arrives.
        showHollyEmptyState()

        bindClickListeners()

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added on the next onViewCreated.
        mWeekViewModel.dateMediator.observe(viewLifecycleOwner, Observer {
            selectWeekDay(it)
        })

        // Collection runs in the view lifecycle's scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // flowOn moves only the upstream weekData work to IO. onEach and collect run in the
            // collector's context, and the UI changes below are also wrapped in Dispatchers.Main.
            mWeekViewModel.weekData.flowOn(Dispatchers.IO)
                .onEach {list->
                    withContext(Dispatchers.Main){
                        // An empty list switches back to the placeholder. Bar progress set by
                        // earlier emissions is not reset here.
                        if(list.isEmpty()){
                            showHollyEmptyState()
                        }else{
                            showHollyContent()
                            // Sum of every record's dailyActivitysTime, logging each record as it
                            // is added.
                            val sumTime=list.sumBy {
                                log("Pai sumBy") { it.toString() }
                                it.dailyActivitysTime
                            }
                            val maxEntry=list.maxByOrNull {
                                it.dailyActivitysTime
                            }
                            // maxEntry is null only for an empty list, which the branch above
                            // already handles.
                            val highValue=maxEntry?.dailyActivitysTime ?: HIGH_GOAL

                            // Divides by the number of elapsed days in the map, not by the record
                            // count. Example: three days elapsed with a sum of 200 gives 66.67,
                            // which rounds to 67.
                            val holyValue=(sumTime.toFloat()/currentWeekDataArray.size).roundToInt()
                            tv_holly_value.text=holyValue.toString()

                            // Chart top is the larger of the week's highest day and 120. Example:
                            // a peak of 150 gives 150, and a peak of 80 gives 120.
                            val hashMax=max(highValue, HIGH_GOAL)

                            // Positions the midline so it sits at MID_GOAL on a chart scaled to
                            // hashMax. Example: hashMax 120 gives 1 - 60/120 = 0.5, and hashMax
                            // 200 gives 0.7, moving the line lower as the scale grows.
                            val marginBiasRatio=1- MID_GOAL.toFloat()/hashMax.toFloat()
                            val midLineParams=tv_chart_mid_line.layoutParams as ConstraintLayout.LayoutParams
                            midLineParams.verticalBias=marginBiasRatio
                            tv_chart_mid_line.layoutParams=midLineParams

                            list.forEach {paiValue->
                                val progressDrawable=if(paiValue.dailyActivitysTime>=MID_GOAL){
                                    resources.getDrawable(R.drawable.bg_holly_progress_high,null)
                                }else{
                                    resources.getDrawable(R.drawable.bg_holly_progress_mid,null)
                                }

                                // Percent of the chart top, capped at 100. Example: 90 against 120
                                // gives 75.0, which becomes 75. The cap only matters if a value
                                // exceeds hashMax, which cannot happen since hashMax is at least
                                // the week's maximum.
                                val progressValue=min((paiValue.dailyActivitysTime/hashMax.toFloat())*100,100f).roundToInt()

                                // Writes the same hashMax on every iteration, so the final text
                                // does not depend on the loop.
                                tv_chart_high_value.text=hashMax.toString()
                                // Matches the record by its formatted date. Records whose date is
                                // not in the map return -1 and update no bar, and two records on
                                // one day leave the later one's values.
                                when(findWeekIndex(paiValue.timestamp.formatDateSlash())){
                                    0->{
                                        pb_chart_week_first.progress=progressValue
                                        pb_chart_week_first.progressDrawable=progressDrawable
                                    }
                                    1->{
                                        pb_chart_week_second.progress=progressValue
                                        pb_chart_week_second.progressDrawable=progressDrawable
                                    }
                                    2->{
                                        pb_chart_week_third.progress=progressValue
                                        pb_chart_week_third.progressDrawable=progressDrawable
                                    }
                                    3->{
                                        pb_chart_week_forth.progress=progressValue
                                        pb_chart_week_forth.progressDrawable=progressDrawable
                                    }
                                    4->{
                                        pb_chart_week_fifth.progress=progressValue
                                        pb_chart_week_fifth.progressDrawable=progressDrawable
                                    }
                                    5->{
                                        pb_chart_week_sixth.progress=progressValue
                                        pb_chart_week_sixth.progressDrawable=progressDrawable
                                    }
                                    6->{
                                        pb_chart_week_seventh.progress=progressValue
                                        pb_chart_week_seventh.progressDrawable=progressDrawable
                                    }
                                }
                            }
                        }

                    }
                }
                .catch {

                }
                .collect {

                }
        }
    }

    private fun enableWeekLabels(){
        // Enables labels first through the nth for n elapsed days. A size of 1 falls to else and
        // enables only the first. Labels are never disabled here, so earlier enabled states
        // remain.
        when(currentWeekDataArray.size){
            2->{
                tv_chart_week_second.isEnabled=true
                tv_chart_week_first.isEnabled=true
            }
            3->{
                tv_chart_week_third.isEnabled=true
                tv_chart_week_second.isEnabled=true
                tv_chart_week_first.isEnabled=true
            }
            4->{
                tv_chart_week_forth.isEnabled=true
                tv_chart_week_third.isEnabled=true
                tv_chart_week_second.isEnabled=true
                tv_chart_week_first.isEnabled=true
            }
            5->{
                tv_chart_week_fifth.isEnabled=true
                tv_chart_week_forth.isEnabled=true
                tv_chart_week_third.isEnabled=true
                tv_chart_week_second.isEnabled=true
                tv_chart_week_first.isEnabled=true
            }
            6->{
                tv_chart_week_sixth.isEnabled=true
                tv_chart_week_fifth.isEnabled=true
                tv_chart_week_forth.isEnabled=true
                tv_chart_week_third.isEnabled=true
                tv_chart_week_second.isEnabled=true
                tv_chart_week_first.isEnabled=true
            }
            7->{
                tv_chart_week_seventh.isEnabled=true
                tv_chart_week_sixth.isEnabled=true
                tv_chart_week_fifth.isEnabled=true
                tv_chart_week_forth.isEnabled=true
                tv_chart_week_third.isEnabled=true
                tv_chart_week_second.isEnabled=true
                tv_chart_week_first.isEnabled=true
            }
            else->{
                tv_chart_week_first.isEnabled=true
            }
        }
    }

    /**
     * Clears selection on all seven labels, so selectWeekDay can then select exactly one.
     */
    private fun deselectWeekLabels(){
        tv_chart_week_first.isSelected=false
        tv_chart_week_second.isSelected=false
        tv_chart_week_third.isSelected=false
        tv_chart_week_forth.isSelected=false
        tv_chart_week_fifth.isSelected=false
        tv_chart_week_sixth.isSelected=false
        tv_chart_week_seventh.isSelected=false
    }

    /**
     * Content and empty states differ only in the unit's visibility and the placeholder text. Both
     * hide the divider and the empty view and keep the root shown.
     */
    private fun showHollyContent(){
        tv_holly_unit.setVisible(true)
        tv_holly_divider.setVisible(false)
        tv_holly_empty.setVisible(false)
        root_holly_week.setVisible(true)
    }


    /**
     * Replaces the value text with the pai_emptry_str resource and hides the unit beside it.
     */
    private fun showHollyEmptyState(){
        tv_holly_unit.setVisible(false)
        tv_holly_divider.setVisible(false)
        tv_holly_empty.setVisible(false)
        root_holly_week.setVisible(true)
        tv_holly_value.setText(R.string.pai_emptry_str)
    }


    /**
     * Each day has three tap targets, the bar, its container and its label, all routed to onClick.
     */
    private fun bindClickListeners(){
        pb_chart_week_first.setOnClickListener(this)
        pb_chart_week_second.setOnClickListener(this)
        pb_chart_week_third.setOnClickListener(this)
        pb_chart_week_forth.setOnClickListener(this)
        pb_chart_week_fifth.setOnClickListener(this)
        pb_chart_week_sixth.setOnClickListener(this)
        pb_chart_week_seventh.setOnClickListener(this)

        pb_chart_week_first_container.setOnClickListener(this)
        pb_chart_week_second_container.setOnClickListener(this)
        pb_chart_week_third_container.setOnClickListener(this)
        pb_chart_week_forth_container.setOnClickListener(this)
        pb_chart_week_fifth_container.setOnClickListener(this)
        pb_chart_week_sixth_container.setOnClickListener(this)
        pb_chart_week_seventh_container.setOnClickListener(this)

        tv_chart_week_first.setOnClickListener(this)
        tv_chart_week_second.setOnClickListener(this)
        tv_chart_week_third.setOnClickListener(this)
        tv_chart_week_forth.setOnClickListener(this)
        tv_chart_week_fifth.setOnClickListener(this)
        tv_chart_week_sixth.setOnClickListener(this)
        tv_chart_week_seventh.setOnClickListener(this)
    }

    /**
     * Maps the tapped view to its day offset and sends that day's stored date string to
     * updateDate. A null view, an unmatched view, or a day without a date in the map does nothing.
     */
    override fun onClick(view: View?) {
        view?.let {
            if(view==pb_chart_week_first||view==pb_chart_week_first_container||view==tv_chart_week_first){
                // Null for days after today, so taps on future days are ignored.
                currentWeekDataArray[0]?.let {
                    mWeekViewModel.updateDate(it)
                }
            }else if(view==pb_chart_week_second||view==pb_chart_week_second_container||view==tv_chart_week_second){
                currentWeekDataArray[1]?.let {
                    mWeekViewModel.updateDate(it)
                }
            }else if(view==pb_chart_week_third||view==pb_chart_week_third_container||view==tv_chart_week_third){
                currentWeekDataArray[2]?.let {
                    mWeekViewModel.updateDate(it)
                }
            }else if(view==pb_chart_week_forth||view==pb_chart_week_forth_container||view==tv_chart_week_forth){
                currentWeekDataArray[3]?.let {
                    mWeekViewModel.updateDate(it)
                }
            }else if(view==pb_chart_week_fifth||view==pb_chart_week_fifth_container||view==tv_chart_week_fifth){
                currentWeekDataArray[4]?.let {
                    mWeekViewModel.updateDate(it)
                }
            }else if(view==pb_chart_week_sixth||view==pb_chart_week_sixth_container||view==tv_chart_week_sixth){
                currentWeekDataArray[5]?.let {
                    mWeekViewModel.updateDate(it)
                }
            }else if(view==pb_chart_week_seventh||view==pb_chart_week_seventh_container||view==tv_chart_week_seventh){
                currentWeekDataArray[6]?.let {
                    mWeekViewModel.updateDate(it)
                }
            }
        }
    }

    /**
     * Passes true to setHidden for all seven day icons, so selectWeekDay can then un-hide exactly
     * one.
     */
    private fun showWeekIcons(){
        iv_chart_week_first.setHidden(true)
        iv_chart_week_second.setHidden(true)
        iv_chart_week_third.setHidden(true)
        iv_chart_week_forth.setHidden(true)
        iv_chart_week_fifth.setHidden(true)
        iv_chart_week_sixth.setHidden(true)
        iv_chart_week_seventh.setHidden(true)
    }

    /**
     * Linear scan over the map. A later matching key would overwrite an earlier one, but dates are
     * distinct per day. Returns -1 when nothing matches.
     */
    private fun findWeekIndex(targetValue:String): Int {
        var index:Int=-1
        currentWeekDataArray.forEach { (key, value) ->
            if(targetValue==value){
                index=key
            }
        }
        return index
    }

    /**
     * A null date is ignored. A date outside the map only resets the icons and leaves any label
     * selection as it was.
     */
    private fun selectWeekDay(targetDate:String?){
        targetDate?.let {
            when(findWeekIndex(it)){
                0->{
                    showWeekIcons()
                    iv_chart_week_first.setHidden(false)
                    deselectWeekLabels()
                    tv_chart_week_first.isSelected=true
                }
                1->{
                    showWeekIcons()
                    iv_chart_week_second.setHidden(false)
                    deselectWeekLabels()
                    tv_chart_week_second.isSelected=true
                }
                2->{
                    showWeekIcons()
                    iv_chart_week_third.setHidden(false)
                    deselectWeekLabels()
                    tv_chart_week_third.isSelected=true
                }
                3->{
                    showWeekIcons()
                    iv_chart_week_forth.setHidden(false)
                    deselectWeekLabels()
                    tv_chart_week_forth.isSelected=true
                }
                4->{
                    showWeekIcons()
                    iv_chart_week_fifth.setHidden(false)
                    deselectWeekLabels()
                    tv_chart_week_fifth.isSelected=true
                }
                5->{
                    showWeekIcons()
                    iv_chart_week_sixth.setHidden(false)
                    deselectWeekLabels()
                    tv_chart_week_sixth.isSelected=true
                }
                6->{
                    showWeekIcons()
                    iv_chart_week_seventh.setHidden(false)
                    deselectWeekLabels()
                    tv_chart_week_seventh.isSelected=true
                }
                else->{
                    showWeekIcons()
                }
            }
        }
    }

    /**
     * Rebuilds entries into the existing map without clearing it first, so keys from an earlier
     * call stay unless overwritten.
     */
    private fun fillWeekDates(minTimestamp:Long, maxTimestamp:Long){
        currentWeekDataArray[0]=minTimestamp.formatDateSlash()
        // add 1-6 day
        val calendar=Calendar.getInstance()
        calendar.timeInMillis=minTimestamp
        val minDate=calendar.time
        // Checks every offset from 1 to 6 without stopping early. The test only gets stricter as
        // days advance, which keeps the keys contiguous.
        for (index in 1..6) {
            val plusDay=minDate.plusDays(index)
            // Compares the start of the candidate day, so a day counts as soon as it begins.
            // Example: with the range starting Monday and today being Wednesday at noon, offsets 1
            // and 2 pass and 3..6 do not, leaving three entries.
            if(plusDay.startOfDayMillis()<=maxTimestamp){
                val plusCalendar=Calendar.getInstance()
                plusCalendar.time=plusDay
                val value=plusCalendar.timeInMillis.formatDateSlash()
                currentWeekDataArray[index]=value
            }
        }
    }
}
