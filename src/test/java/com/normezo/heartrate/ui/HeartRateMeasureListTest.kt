package com.normezo.heartrate.ui

import com.normezo.HealthTestSupport
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.kwatchmanager.api.HealthApiImpl
import com.normezo.kwatchmanager.component.R
import com.normezo.kwatchmanager.di.ActivityDataModulesKt
import com.normezo.kwatchmanager.di.HeartRateModulesKt
import com.normezo.kwatchmanager.di.KoinKt
import com.normezo.kwatchmanager.entity.ChildInfo
import healthserver.HealthDataServer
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

/** The day panel's "more" link opens today's measured heart rates, synced from the server, newest first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateMeasureListTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        HealthTestSupport.stopAll(server)
    }

    @Test
    fun moreOpensTodaysMeasurementsNewestFirst() {
        HealthTestSupport.dropCollectorScope()
        HostConfig.setCurrentHost(server.baseUrl())
        val now = System.currentTimeMillis() / 1000
        upload("""{"items":[${item(now - 7200, "72")},${item(now - 60, "95")}]}""")

        val app = RuntimeEnvironment.getApplication()
        HealthTestSupport.setChild(javaClass) { ChildInfo(it, "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", 0L) }
        HealthTestSupport.startKoin(app, listOf(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule())
            + HeartRateModulesKt.getHeartRateModules().map { it.toModule() })

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The health tab's heart-rate card opens the screen through the host's health API.
        HealthApiImpl().navigateToHeartRate(home, "child-1")
        val activity = Robolectric.buildActivity(HeartRateActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val panel = waitFor { activity.findViewById<RecyclerView>(R.id.rvMeasureHr)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }

        // No atrial-fibrillation row on a platform without it and with no episodes.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.abnormalHeartBeatLayout).visibility)
        panel.rootView.findViewById<TextView>(R.id.tvMeasureHRMore).performClick()
        val list = Robolectric.buildActivity(HeartRateMeasureListActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        val rows = waitFor { list.findViewById<RecyclerView>(R.id.measure_hr_list).takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        assertEquals("95", rows.getChildAt(0).findViewById<TextView>(R.id.hr_value).text.toString())
        assertEquals("72", rows.getChildAt(1).findViewById<TextView>(R.id.hr_value).text.toString())
    }

    private fun <T> waitFor(find: () -> T?): T {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(40)
        }
        return find()!!
    }

    private fun item(time: Long, rate: String) =
        """{"type":2,"generatedTime":$time,"deviceSource":1,"timeZone":"8","heartRateData":"$rate","deviceId":"w1"}"""

    private fun upload(json: String) {
        assertEquals(200, HealthTestSupport.post(server, "friend/common/datas/child-1/manualHeartRateData", json))
    }

}
