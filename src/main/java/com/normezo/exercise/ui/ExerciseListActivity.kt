/*
 * Shows one user's exercise history in a pager that can be filtered to week, month or all time.
 * start() puts the user id and filter into the launch intent, and onCreate reads the filter back,
 * styles the title, inflates the layout, highlights the matching tab, builds the pager and records
 * a count event. Each tab click stores the new filter, restyles the tabs and replaces the pager
 * adapter. onStop records how many seconds have passed since onCreate stored startTime.
 */
package com.normezo.exercise.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.normezo.exercise.ui.adapter.ExerciseHistoryPagerAdapter
import com.normezo.kwatchmanager.component.R
import com.normezo.mifit.analytics.Analytics
import com.normezo.mifit.analytics.builder.CalculationEventBuilder
import com.normezo.mifit.analytics.builder.CountEventBuilder
import com.normezo.view.basetitle.BaseTitleActivity
import java.util.Calendar
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.activity_exercise_list.*
import unnamed.ExerciseTimeFilterType

class ExerciseListActivity : BaseTitleActivity() {

    /**
     * Starts as ALL but is overwritten in onCreate from the intent; setupViewPager reads it each
     * time it builds an adapter.
     */
    var timeType: ExerciseTimeFilterType = ExerciseTimeFilterType.ALL

    /**
     * Set only in onCreate; Delegates.notNull throws IllegalStateException if it is read before
     * that.
     */
    var startTime: Long by Delegates.notNull()

    var duration: Long by Delegates.notNull()


    companion object {
        // The extra keys must match those read in onCreate ("timeType") and setupViewPager
        // ("UserId"); the filter travels as a Serializable.
        fun start(context: Context, userId: String, type: ExerciseTimeFilterType) {
            val intent = Intent(context, ExerciseListActivity::class.java)
            intent.putExtra("UserId", userId)
            intent.putExtra("timeType", type)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(baseContext, R.color.white_f8)
        // Stored once per creation, so after a stop and restart the next onStop measures from
        // creation, not from the restart.
        startTime = Calendar.getInstance().timeInMillis
        // Throws if the extra is absent, since a null cannot be cast to the non-null enum type.
        timeType = intent.getSerializableExtra("timeType") as ExerciseTimeFilterType
        setStyleDark(TitleStyle.BACK_AND_TITLE, ContextCompat.getColor(this, R.color.white_f8), true)
        titleTextView.apply {
            text = getString(R.string.exercise_sport_out)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(ContextCompat.getColor(baseContext, R.color.black))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        }
        // The synthetic view references used by initTabs and setupViewPager resolve only after the
        // layout is set, so both calls must stay below this line.
        setContentView(R.layout.activity_exercise_list)
        initTabs()
        setupViewPager()

        var event = CountEventBuilder("HEALTH_SPORTS_V")
            .setIdentified(true)

        Analytics.recordEvent(event)
    }


    override fun onStop() {
        super.onStop()
        var endTime = Calendar.getInstance().timeInMillis
        duration = endTime - startTime
        // Integer division drops the remainder: 90500 ms is reported as 90.
        var event = CalculationEventBuilder("PAGEDURATION", duration / 1000)
            .setIdentified(true)
            .addExtra("start", startTime.toString())
            .addExtra("end", endTime.toString())
        Analytics.recordEvent(event)
    }

    /**
     * Resets all three tabs to gray, so highlightTimeType can then mark exactly one.
     */
    fun clearTabStyles() {
        query_by_week.setBackgroundResource(R.drawable.exercise_gray_circle_border)
        tv_week.setTextColor(ContextCompat.getColor(this, R.color.gray99))
        query_by_month.setBackgroundResource(R.drawable.exercise_gray_circle_border)
        tv_month.setTextColor(ContextCompat.getColor(this, R.color.gray99))
        query_by_all.setBackgroundResource(R.drawable.exercise_gray_circle_border)
        tv_all.setTextColor(ContextCompat.getColor(this, R.color.gray99))
    }

    fun initTabs() {
        highlightTimeType(timeType)
        query_by_week.setOnClickListener {
            timeType = ExerciseTimeFilterType.WEEK
            highlightTimeType(timeType)
            // Builds a new adapter for the new filter, so the pager returns to its last page
            // instead of keeping the old position.
            setupViewPager()
        }
        query_by_month.setOnClickListener {
            timeType = ExerciseTimeFilterType.MONTH
            highlightTimeType(timeType)
            setupViewPager()
        }
        query_by_all.setOnClickListener {
            timeType = ExerciseTimeFilterType.ALL
            highlightTimeType(timeType)
            setupViewPager()
        }
    }

    fun setupViewPager() {
        // Passed to the adapter unchecked; it is null if the intent lacks the extra.
        val uid = intent.getStringExtra("UserId")
        val adapter = ExerciseHistoryPagerAdapter(supportFragmentManager, timeType, uid)
        vp_exercise_history.adapter = adapter
        // start on the newest page
        vp_exercise_history.currentItem = adapter.count - 1
    }

    /**
     * The parameter shadows the field, so this restyles for the value passed in and does not
     * change the stored filter.
     */
    fun highlightTimeType(timeType: ExerciseTimeFilterType) {
        clearTabStyles()
        when (timeType) {
            ExerciseTimeFilterType.WEEK -> {
                query_by_week.setBackgroundResource(R.drawable.exercise_black_circle_border)
                tv_week.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            ExerciseTimeFilterType.MONTH -> {
                query_by_month.setBackgroundResource(R.drawable.exercise_black_circle_border)
                tv_month.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            else -> {
                query_by_all.setBackgroundResource(R.drawable.exercise_black_circle_border)
                tv_all.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }
}
