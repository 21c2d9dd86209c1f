package com.normezo.heartrate.ui

import com.normezo.HealthTestSupport
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.kwatchmanager.api.HealthApiImpl
import com.normezo.kwatchmanager.component.R
import com.normezo.kwatchmanager.di.ActivityDataModulesKt
import com.normezo.kwatchmanager.di.HeartRateModulesKt
import com.normezo.kwatchmanager.di.KoinKt
import com.normezo.kwatchmanager.entity.ChildInfo
import healthserver.HealthDataServer
import java.time.LocalDate
import java.util.Base64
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
import unnamed.HostConfig

/** The heart-rate screen, opened from the health tab, shows on its week tab the range and statistics of the rates the watch uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateActivityTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        HealthTestSupport.stopAll(server)
    }

    @Test
    fun theWeekTabShowsTheUploadedDaysRange() {
        HealthTestSupport.dropCollectorScope()
        HostConfig.setCurrentHost(server.baseUrl())
        val today = LocalDate.now().toString()
        // Minutes 10:00 to 10:03; 20 bpm is outside the valid range and is left out.
        upload(today, ByteArray(1440).also { it[600] = 70; it[601] = 80; it[602] = 90; it[603] = 20 })

        val app = RuntimeEnvironment.getApplication()
        // Registered four weeks ago (seconds), as the host's child info gives it.
        val child = ChildInfo("child-1", "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", System.currentTimeMillis() / 1000 - 28 * 86400)
        HealthTestSupport.setChild(javaClass) { child }
        HealthTestSupport.startKoin(app, listOf(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule())
            + HeartRateModulesKt.getHeartRateModules().map { it.toModule() })
        ActivityDataDc.fetchAllData("child-1")
        Executors.newSingleThreadExecutor().submit {
            for (i in 0 until 100) {
                if (ActivityDataDc.getBandDataByRange("child-1", today, today).isNotEmpty()) break
                Thread.sleep(100)
            }
        }.get()

        // The health tab opens the screen through the health API, from the home screen.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HealthApiImpl().navigateToHeartRate(home, "child-1")
        val activity = Robolectric.buildActivity(HeartRateActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        activity.findViewById<TextView>(R.id.tab_week).performClick()

        var page: HeartRateWeekDetailFragment? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            page = activity.supportFragmentManager.fragments.filterIsInstance<DateContainerFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<HeartRateWeekDetailFragment>()
                .firstOrNull { it.view?.findViewById<TextView>(R.id.text_heart_rate)?.text.toString() == "70-90" }
            if (page != null) break
            Thread.sleep(50)
        }
        val footer = page!!.childFragmentManager.fragments.filterIsInstance<HeartRateFooterFragment>().first().requireView()
        assertEquals("90", footer.findViewById<HeartRateFooterView>(R.id.heart_rate_label_item_max).valueText.text.toString())
        assertEquals("3", footer.findViewById<HeartRateFooterView>(R.id.heart_rate_label_item_single).valueText.text.toString())
    }

    /** Turning the phone rebuilds the screen: the tabs the system restored are kept, none is added twice. */
    @Test
    fun aRotationKeepsOnePageATab() {
        HealthTestSupport.dropCollectorScope()
        HostConfig.setCurrentHost(server.baseUrl())
        HealthTestSupport.setChild(javaClass) { ChildInfo(it, "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", 0L) }
        HealthTestSupport.startKoin(RuntimeEnvironment.getApplication(), listOf(KoinKt.hollywoodModule.toModule(),
            ActivityDataModulesKt.activityDataModule.toModule()) + HeartRateModulesKt.getHeartRateModules().map { it.toModule() })
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HealthApiImpl().navigateToHeartRate(home, "child-1")
        val screen = Robolectric.buildActivity(HeartRateActivity::class.java, shadowOf(home).nextStartedActivity).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, screen.get().supportFragmentManager.fragments.filterIsInstance<DateContainerFragment>().size)
    }

    /** One day as the watch uploads it: its minute data and its per-minute heart rates. */
    private fun upload(day: String, minutes: ByteArray) {
        val hr = Base64.getEncoder().encodeToString(minutes)
        val json = """{"date":"$day","userId":"child-1","deviceType":8,"summary":"{\"v\":6}","heartRateData":"$hr","mergedRawData":"AQIDBA=="}"""
        assertEquals(200, HealthTestSupport.post(server, "friend/common/datas/child-1/sleepData", json))
    }

}
