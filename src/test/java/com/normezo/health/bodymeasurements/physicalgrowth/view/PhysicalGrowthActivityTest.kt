package com.normezo.health.bodymeasurements.physicalgrowth.view

import com.normezo.HealthTestSupport
import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.normezo.health.bodymeasurements.physicalgrowth.physicalGrowthModule
import com.normezo.kwatchmanager.api.HealthApiImpl
import com.normezo.kwatchmanager.component.R
import com.normezo.kwatchmanager.di.KoinKt
import com.normezo.kwatchmanager.entity.ChildInfo
import com.normezo.widget.wheelview.WheelView
import healthserver.HealthDataServer
import java.net.URL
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
import unnamed.StatisticDataModule
import unnamed.WheelTextAdapter

/** The growth screen, opened from the health tab, rates the height and BMI the server holds for the child against the age's bands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhysicalGrowthActivityTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        HealthTestSupport.stopAll(server)
    }

    @Test
    fun theServersMeasurementsAreRatedForTheAge() {
        val activity = open()
        assertEquals("140", activity.findViewById<TextView>(R.id.physical_growth_height_value_tv).text.toString())
        // 140 cm is above the normal band of an 8-year-old boy (124.5 to 136.9 cm).
        assertEquals(activity.getString(R.string.physical_growth_little_high),
            activity.findViewById<TextView>(R.id.physical_growth_height_standard_text_tv).text.toString())
        // 40 kg at 1.40 m: a BMI of 20.4, above the age's 19.7.
        assertEquals("20.4", activity.findViewById<TextView>(R.id.physical_growth_bmi_value_tv).text.toString())
        assertEquals(activity.getString(R.string.physical_growth_high),
            activity.findViewById<TextView>(R.id.physical_growth_bmi_standard_text_tv).text.toString())
    }

    @Test
    fun aWeightPickedInTheEditDialogIsSavedAndShown() {
        val activity = open()
        saveWeight(activity)
        assertEquals("35.5", activity.findViewById<TextView>(R.id.physical_growth_weight_value_tv).text.toString())
        assertTrue(get("weight").contains("35.5"))
    }

    /** Opened offline, the screen shows the watch's figures; a weight saved once the network is back is shown. */
    @Test
    fun aWeightSavedAfterOpeningOfflineIsShown() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = open("130")
        shadowOf(connectivity).setActiveNetworkInfo(network)
        saveWeight(activity)
        assertEquals("35.5", activity.findViewById<TextView>(R.id.physical_growth_weight_value_tv).text.toString())
    }

    /** The dialog's wheel adapter in its value-with-unit formats: a row past the first reads its value and km. */
    @Test
    fun valueWheelRowsShowTheirUnit() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wheel = WheelView(activity)
        val adapter = WheelTextAdapter(activity, 1, 10, wheel, 0, 0, 0, false, 48, 20, 16, 12, 5, 0)
        for (type in listOf(18, 32)) {
            adapter.formatType = type
            assertEquals("15" + activity.getString(R.string.distance_km),
                adapter.getView(2, null, LinearLayout(activity)).findViewById<TextView>(R.id.content_txt).text.toString())
        }
    }

    /** Picks 35.5 kg in the weight's edit dialog and saves it. */
    private fun saveWeight(activity: PhysicalGrowthActivity) {
        activity.findViewById<View>(R.id.physical_growth_weight_edit_iv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PhysicalGrowthFragment>().first()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<ModifyDialogFragment>().first().requireView()
        // The first wheel holds whole kilograms from 10, the second the tenths.
        dialog.findViewById<WheelView>(R.id.physical_growth_modify_wheel_1).setCurrentItem(25)
        dialog.findViewById<WheelView>(R.id.physical_growth_modify_wheel_2).setCurrentItem(5)
        dialog.findViewById<View>(R.id.physical_growth_modify_confirm_tv).performClick()
        awaitText(activity, R.id.physical_growth_weight_value_tv, "35.5")
    }

    /** Opens the screen as the health tab does, once it shows the height (the server's, or offline the watch's). */
    private fun open(shown: String = "140"): PhysicalGrowthActivity {
        HostConfig.setCurrentHost(server.baseUrl())
        post("""{"properties":{"height":"140","weight":"40"}}""")

        val app = RuntimeEnvironment.getApplication()
        // An 8-year-old boy, 130 cm and 28 kg on the watch.
        val child = ChildInfo("child-1", "Kid", null, 1, 2, 130, 28f, 8f, "2018-01-01", System.currentTimeMillis() / 1000)
        HealthTestSupport.setChild(javaClass) { child }
        HealthTestSupport.startKoin(app, listOf(KoinKt.hollywoodModule.toModule(), StatisticDataModule.koinModule.toModule(), physicalGrowthModule))

        // The health tab's height and weight items open the screen through the health API.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HealthApiImpl().navigateToBodyGrow(home, "child-1")
        val activity = Robolectric.buildActivity(PhysicalGrowthActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        awaitText(activity, R.id.physical_growth_height_value_tv, shown)
        return activity
    }

    private fun awaitText(activity: Activity, id: Int, text: String) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.findViewById<TextView>(id)?.text.toString() == text) return
            Thread.sleep(50)
        }
    }

    private fun get(key: String): String =
        URL(server.baseUrl() + "users/child-1/properties?key=$key").openStream().readBytes().toString(Charsets.UTF_8)

    private fun post(json: String) {
        assertEquals(200, HealthTestSupport.post(server, "users/child-1/properties", json))
    }
}
