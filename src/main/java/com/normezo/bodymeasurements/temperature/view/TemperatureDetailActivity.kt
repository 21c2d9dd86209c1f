/*
 * Shows a user's body-temperature details in day, week, month and year fragments created through
 * DetailBaseActivity's factory methods, and reports a view event plus a visible-time duration to
 * Analytics. The user id arrives as the "user_id" intent extra written by start(). It drives both
 * the lazy user-info lookup, whose date seeds every fragment, and the view model load begun in
 * onCreate. Once the view model's tempDetail emits a non-null value, a DateEvent is posted on the
 * default EventBus. Without a user id nothing is loaded and the fragments fall back to the
 * creation time.
 */
package com.normezo.bodymeasurements.temperature.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import androidx.lifecycle.Observer
import com.normezo.bodymeasurements.detailframe.DetailBaseActivity
import com.normezo.bodymeasurements.detailframe.DetailHomeBaseFragment
import com.normezo.bodymeasurements.temperature.view.fragment.detailhome.TemperatureDayHomeFragment
import com.normezo.bodymeasurements.temperature.view.fragment.detailhome.TemperatureMonthHomeFragment
import com.normezo.bodymeasurements.temperature.view.fragment.detailhome.TemperatureWeekHomeFragment
import com.normezo.bodymeasurements.temperature.view.fragment.detailhome.TemperatureYearHomeFragment
import com.normezo.bodymeasurements.temperature.viewmodel.detail.TempDetailViewModel
import com.normezo.kwatchmanager.component.R
import com.normezo.view.basetitle.BaseTitleActivity
import de.greenrobot.event.EventBus
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.DateEvent
import unnamed.HistoryDataManager
import unnamed.DebugLogger as Logger
import unnamed.getUserInfoRepository
import java.util.Calendar
import java.util.Date

class TemperatureDetailActivity : DetailBaseActivity() {

    /**
     * Null when the activity was started without the "user_id" extra; start() below is the shown
     * way that sets it.
     */
    val userId by lazy { intent.getStringExtra("user_id") }

    private val userInfo by lazy {
        // Resolved once, on first access. It stays null if there is no user id, no repository from
        // Koin, or no stored info for that id, and in each of these cases date below uses
        // startDate.
        userId?.let {
            getUserInfoRepository(getKoin())?.getUserInfo(it)?.also { info ->
                Logger.log("TemperatureDetailActivity") { "userInfo:$info" }
            }
        }
    }

    private val viewModel: TempDetailViewModel by viewModel()
    /**
     * Captured when the activity object is constructed, before onCreate runs, so it marks creation
     * time rather than any later resume.
     */
    private val startDate = Date(System.currentTimeMillis())
    // Falls back to the creation time when the user info has no date
    private val date by lazy { userInfo?.date ?: startDate}
    /**
     * Same Date instance as startDate, passed to every fragment as its second argument.
     */
    private val initialDate = startDate
    /**
     * Both timestamps are overwritten in onStart and onStop, so each trackDuration call covers
     * only the latest visible span, from the last start to this stop.
     */
    private var startTimeMillis = Calendar.getInstance().timeInMillis
    private var stopTimeMillis = Calendar.getInstance().timeInMillis

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTitleBar()
        loadTemperatureData()
        Analytics.trackEvent("HEALTH_BODYTEM_V")
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis=Calendar.getInstance().timeInMillis
    }

    override fun onStop() {
        super.onStop()
        stopTimeMillis=Calendar.getInstance().timeInMillis
        Analytics.trackDuration("HEALTH_BODYTEM_T", startTimeMillis,stopTimeMillis)
    }

    /**
     * Every factory passes the same pair. Whichever factory runs first forces the lazy date, and
     * through it the user-info lookup.
     */
    override fun createDayFragment(): DetailHomeBaseFragment = TemperatureDayHomeFragment(date, initialDate)

    override fun createMonthFragment(): DetailHomeBaseFragment = TemperatureMonthHomeFragment(date, initialDate)

    override fun createWeekFragment(): DetailHomeBaseFragment = TemperatureWeekHomeFragment(date, initialDate)

    override fun createYearFragment(): DetailHomeBaseFragment = TemperatureYearHomeFragment(date, initialDate)

    private fun setupTitleBar() {
        setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, Color.parseColor("#f8f8f8"), true)
        // Called from setupTitleBar, so this initialisation happens on every onCreate, before the
        // temperature data load.
        HistoryDataManager.init(this)
        getTitleTextView().apply {
            text = getString(R.string.bm_temperature_name)
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)

        }
    }

    private fun loadTemperatureData() {
        // userId is a delegated property and cannot be smart-cast, hence this check followed by !!
        // below.
        if (userId == null) {
            Logger.log("TemperatureDetailActivity") { "userId is null" }
            return
        }
        viewModel.run {
            loadTempDetail(userId!!)
            // Null emissions are ignored. Each non-null one posts a DateEvent built from date(),
            // resolved inside that value's run scope.
            tempDetail.observe(this@TemperatureDetailActivity, Observer {
                Logger.log("TemperatureDetailActivity") { "latestTemp:$it" }
                it?.run {
                    EventBus.getDefault().post(DateEvent(date()))
                }
            })
        }
    }

    companion object {
        fun start(context: Context, userId: String) {
            Intent(context, TemperatureDetailActivity::class.java).apply {
                // Uses the same "user_id" key that userId reads back.
                putExtra("user_id", userId)
            }.run {
                context.startActivity(this)
            }
        }
    }
}
