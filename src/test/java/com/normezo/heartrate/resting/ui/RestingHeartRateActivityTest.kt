package com.normezo.heartrate.resting.ui

import com.normezo.HealthTestSupport
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.heartrate.model.UserOfHeartRate
import com.normezo.kwatchmanager.component.R
import com.normezo.kwatchmanager.di.ActivityDataModulesKt
import com.normezo.kwatchmanager.di.HeartRateModulesKt
import com.normezo.kwatchmanager.di.KoinKt
import com.normezo.kwatchmanager.entity.ChildInfo
import healthserver.HealthDataServer
import java.time.LocalDate
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HeartRateDelegate
import unnamed.HostConfig
import unnamed.TimeUtils

/** The resting heart-rate screen, opened through the host's delegate, lists the month's resting rates the watch uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestingHeartRateActivityTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        HealthTestSupport.stopAll(server)
    }

    @Test
    fun theMonthPageListsTheUploadedRestingRates() {
        HealthTestSupport.dropCollectorScope()
        HostConfig.setCurrentHost(server.baseUrl())
        val today = LocalDate.now()
        val days = listOf(today.withDayOfMonth(1), today).distinct()
        days.forEachIndexed { i, day -> upload(day.toString(), 58 + 14 * i) }

        val app = RuntimeEnvironment.getApplication()
        HealthTestSupport.setChild(javaClass) { ChildInfo(it, "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", 0L) }
        val koin = HealthTestSupport.startKoin(app, listOf(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule())
            + HeartRateModulesKt.getHeartRateModules().map { it.toModule() })
        ActivityDataDc.fetchAllData("child-1")
        // Room refuses blocking queries on the main thread; the app's callers run them off it.
        Executors.newSingleThreadExecutor().submit {
            for (i in 0 until 100) {
                if (ActivityDataDc.getBandDataByRange("child-1", days.first().toString(), today.toString()).size == days.size) break
                Thread.sleep(100)
            }
        }.get()

        TimeUtils.saveHeartRate(UserOfHeartRate("child-1", 0L, 8))
        // The heart-rate day page asks the host's delegate from its own screen.
        val dayPage = Robolectric.buildActivity(Activity::class.java).setup().get()
        koin.koin.get<HeartRateDelegate>().launchRestingHRActivity(dayPage, "child-1", 8)
        val activity = Robolectric.buildActivity(RestingHeartRateActivity::class.java,
            shadowOf(dayPage).nextStartedActivity).setup().get()

        var list: HrRestingChartFragment.RestingHrAdapter? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.supportFragmentManager.fragments.filterIsInstance<HrRestingChartFragment>()
                .firstOrNull { it.adapter.data.isNotEmpty() }?.adapter
            if (list != null) break
            Thread.sleep(50)
        }
        // Oldest first: the store gives the days newest first and the page reverses them.
        assertEquals(days.indices.map { 58 + 14 * it }, list!!.data.map { it.value })
        val page = activity.supportFragmentManager.fragments.filterIsInstance<HrRestingChartFragment>().first { it.adapter === list }
        assertEquals(View.GONE, page.emptyView.visibility)
        assertEquals(activity.getString(R.string.heart_rate_rest_in_this_month), activity.titleTextView.text.toString())
    }

    /** One day as the watch uploads it, with the night's resting heart rate in its summary. */
    private fun upload(day: String, rest: Int) {
        val json = """{"date":"$day","userId":"child-1","deviceType":8,"summary":"{\"v\":6,\"slp\":{\"rhr\":$rest}}"}"""
        assertEquals(200, HealthTestSupport.post(server, "friend/common/datas/child-1/sleepData", json))
    }

}
