package com.normezo.heartrate.ui

import com.normezo.HealthTestSupport
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.ViewGroup
import android.widget.TextView
import com.normezo.chart.chart.HMChart
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.kwatchmanager.api.HealthApiImpl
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HostConfig

/** The heart-rate screen opens on today's page, whose panel gives the whole-day heart rate the watch uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateDayPageTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        HealthTestSupport.stopAll(server)
    }

    @Test
    fun todaysPageShowsTheUploadedWholeDayHeartRate() {
        HealthTestSupport.dropCollectorScope()
        HostConfig.setCurrentHost(server.baseUrl())
        val today = LocalDate.now().toString()
        // One byte a minute: an hour at 70, an hour at 90, no reading for the rest of the day.
        val minutes = ByteArray(1440) { if (it < 60) 70 else if (it < 120) 90 else 0 }
        upload(today, Base64.encodeToString(minutes, Base64.NO_WRAP))

        val app = RuntimeEnvironment.getApplication()
        HealthTestSupport.setChild(javaClass) { ChildInfo(it, "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", 0L) }
        HealthTestSupport.startKoin(app, listOf(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule())
            + HeartRateModulesKt.getHeartRateModules().map { it.toModule() })
        ActivityDataDc.fetchAllData("child-1")
        // Room refuses blocking queries on the main thread; the app's callers run them off it.
        Executors.newSingleThreadExecutor().submit {
            for (i in 0 until 100) {
                if (ActivityDataDc.getBandDataByRange("child-1", today, today).isNotEmpty()) break
                Thread.sleep(100)
            }
        }.get()

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The health tab's heart-rate card opens the screen through the host's health API.
        HealthApiImpl().navigateToHeartRate(home, "child-1")
        val activity = Robolectric.buildActivity(HeartRateActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        var max: TextView? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            max = activity.findViewById(R.id.tvMaxHeartRate)
            if (max != null && max.text.toString() != "--" && max.text.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("90", max!!.text.toString())
        assertEquals("70", activity.findViewById<TextView>(R.id.tvMinHeartRate).text.toString())
        assertEquals("80", activity.findViewById<TextView>(R.id.tvAverageHeartRate).text.toString())
        // The chart shows the day's points, the last one in the data panel.
        assertTrue(activity.findViewById<ViewGroup>(R.id.chart_container).getChildAt(0) is HMChart)
        assertEquals("90", activity.findViewById<TextView>(R.id.text_heart_rate).text.toString())
    }

    private fun upload(day: String, heartRate: String) {
        val json = """{"date":"$day","userId":"child-1","deviceType":8,"summary":"{\"v\":6}","heartRateData":"$heartRate"}"""
        assertEquals(200, HealthTestSupport.post(server, "friend/common/datas/child-1/sleepData", json))
    }

}
