package com.normezo.pai.ui.uicase

import com.normezo.HealthTestSupport
import android.app.Activity
import android.app.Application
import android.os.Looper
import com.normezo.kwatchmanager.api.HealthApiImpl
import com.normezo.kwatchmanager.di.ActivityDataModulesKt
import com.normezo.kwatchmanager.di.KoinKt
import com.normezo.kwatchmanager.di.activityLevelModuleArray
import com.normezo.kwatchmanager.entity.ChildInfo
import com.normezo.pai.db.hollywood.PaiHollyVo
import com.normezo.pai.ui.week.PaiWeekViewModel
import healthserver.HealthDataServer
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.Module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DefinitionRegistry
import unnamed.HostConfig

/** The activity-level screen, opened for a child, syncs the child's active minutes and shows today's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaiHollyDetailActivityTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        HealthTestSupport.stopAll(server)
    }

    @Test
    fun theScreenShowsTodaysActiveMinutesFromTheServer() {
        HealthTestSupport.dropCollectorScope()
        HostConfig.setCurrentHost(server.baseUrl())
        val now = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 30) }.timeInMillis
        upload("""{"items":[{"userId":"child-1","eventType":"activity_level","subType":"child_activity","timestamp":$now,"deviceId":"w1","deviceSource":0,"sn":"sn","dailyActivitysTime":75}]}""")

        val app = RuntimeEnvironment.getApplication()
        HealthTestSupport.setChild(javaClass) { ChildInfo(it, "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", (now - 30 * 86_400_000L) / 1000) }
        val koin = HealthTestSupport.startKoin(app, listOf(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule())
            + activityLevelModuleArray.map { if (it is DefinitionRegistry) it.toModule() else it as Module })

        // The health tab's activity ring opens it through the host's health API.
        val tab = Robolectric.buildActivity(Activity::class.java).setup().get()
        HealthApiImpl().navigateToActivityLevel(tab, "child-1")
        Robolectric.buildActivity(PaiHollyDetailActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()

        var today: PaiHollyVo? = null
        koin.koin.get<PaiWeekViewModel>().currentSelectData.observeForever { today = it }
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (today != null) break
            Thread.sleep(40)
        }
        assertEquals(75, today!!.dailyActivitysTime)
    }

    private fun upload(json: String) {
        assertEquals(200, HealthTestSupport.post(server, "friend/common/datas/child-1/activitylevel", json))
    }

}
