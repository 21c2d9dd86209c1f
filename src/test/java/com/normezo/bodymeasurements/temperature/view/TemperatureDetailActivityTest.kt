package com.normezo.bodymeasurements.temperature.view

import com.normezo.HealthTestSupport
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.normezo.bodymeasurements.detailframe.DetailHomeBaseFragment
import com.normezo.bodymeasurements.temperature.temperatureModule
import com.normezo.bodymeasurements.temperature.view.fragment.TemperatureDayDetailFragment
import com.normezo.bodymeasurements.temperature.view.fragment.TemperatureStatisticsDetailFragment
import com.normezo.bodymeasurements.temperature.view.fragment.detailhome.TemperatureDayHomeFragment
import com.normezo.bodymeasurements.temperature.view.fragment.detailhome.TemperatureWeekHomeFragment
import com.normezo.kwatchmanager.api.HealthApiImpl
import com.normezo.kwatchmanager.component.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Calendar
import unnamed.HostConfig

/** The temperature screen, opened from the health tab, shows the readings the watch uploaded on its day and week pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemperatureDetailActivityTest {
    private val server = HealthDataServer()
    private lateinit var controller: ActivityController<TemperatureDetailActivity>

    @After
    fun tearDown() {
        // A screen left open would hand its late readings' date events on to the next case's screen.
        controller.pause().stop().destroy()
        HealthTestSupport.stopAll(server)
    }

    @Test
    fun theDayPageShowsTheWatchsLatestReading() {
        val activity = open()
        val page = awaitPage<TemperatureDayHomeFragment, TemperatureDayDetailFragment>(activity, "37.4")
        val view = page.requireView()
        assertEquals("37.4", view.findViewById<TextView>(R.id.statistics_max).text.toString())
        assertEquals("36.8", view.findViewById<TextView>(R.id.statistics_min).text.toString())
    }

    @Test
    fun theWeekTabShowsTheWeeksRange() {
        val activity = open()
        activity.findViewById<RadioButton>(R.id.tab_week).performClick()
        val page = awaitPage<TemperatureWeekHomeFragment, TemperatureStatisticsDetailFragment>(activity, "36.8-37.4")
        assertEquals("37.1", page.requireView().findViewById<TextView>(R.id.statistics_avg).text.toString())
    }

    @Test
    fun theWeekTabWithoutReadingsShowsNoValue() {
        val activity = open(readings = false)
        activity.findViewById<RadioButton>(R.id.tab_week).performClick()
        awaitPage<TemperatureWeekHomeFragment, TemperatureStatisticsDetailFragment>(activity, "--")
    }

    /** Turning the screen on the week tab remakes the screen with one page of each tab, the week's shown. */
    @Test
    fun turningTheScreenKeepsOnePageOfEachTab() {
        open().findViewById<RadioButton>(R.id.tab_week).performClick()
        val activity = controller.recreate().get()
        assertEquals(4, activity.supportFragmentManager.fragments.filterIsInstance<DetailHomeBaseFragment>().size)
        val week = awaitPage<TemperatureWeekHomeFragment, TemperatureStatisticsDetailFragment>(activity, "36.8-37.4")
        assertEquals(true, week.requireParentFragment().isVisible)
        assertEquals(false, activity.supportFragmentManager.fragments.filterIsInstance<TemperatureDayHomeFragment>()[0].isVisible)
    }

    /**
     * Opens the screen as the health tab does, after the watch uploaded two readings (or none) a minute apart on a
     * Wednesday noon in the past: every tab moves to the period of the latest reading, whatever the clock says.
     */
    private fun open(readings: Boolean = true): TemperatureDetailActivity {
        HostConfig.setCurrentHost(server.baseUrl())
        val noon = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 13, 12, 0) }.timeInMillis
        if (readings) {
            upload(noon - 60_000, "36.8")
            upload(noon, "37.4")
        }

        val app = RuntimeEnvironment.getApplication()
        // Registered (seconds) ten days before the readings: the pagers run from then to today.
        val child = ChildInfo("child-1", "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", noon / 1000 - 10 * 86400)
        HealthTestSupport.setChild(javaClass) { child }
        HealthTestSupport.startKoin(app, listOf(KoinKt.hollywoodModule.toModule(), temperatureModule))

        // The health tab opens the screen through the health API, from the home screen.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HealthApiImpl().navigateToTemperature(home, "child-1")
        controller = Robolectric.buildActivity(TemperatureDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        return controller.get()
    }

    /** The page of the given tab whose value panel shows the text. */
    private inline fun <reified H : Fragment, reified P : Fragment> awaitPage(activity: TemperatureDetailActivity, value: String): P {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val page = activity.supportFragmentManager.fragments.filterIsInstance<H>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<P>()
                .firstOrNull { it.view?.findViewById<TextView>(R.id.value)?.text.toString() == value }
            if (page != null) return page
            Thread.sleep(50)
        }
        throw AssertionError("no page shows $value")
    }

    /** One single measurement as the watch uploads it to the user's events, without an app's name. */
    private fun upload(time: Long, celsius: String) {
        val json = """{"timestamp":$time,"tempCalculateVal":"$celsius","userId":"child-1","eventType":"singleTemperature","subType":"singleTemperature"}"""
        assertEquals(200, HealthTestSupport.post(server, "users/child-1/events", json))
    }
}
