package com.normezo.kwatchmanager.di

import android.app.Application
import android.os.Looper
import com.normezo.kwatchmanager.api.ChildInfoApi
import com.normezo.kwatchmanager.entity.ChildInfo
import com.normezo.pai.db.hollywood.PaiHollyVo
import com.normezo.pai.ui.week.PaiWeekViewModel
import healthserver.HealthDataServer
import java.util.Calendar
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DateUtils2
import unnamed.DefinitionRegistry
import unnamed.HealthHttp
import unnamed.HostConfig

/** The activity-level modules that the SDK loads give the week view model, which syncs the child's days from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityLevelModulesTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun weekViewModelOfTheModulesSyncsTheServersActiveDays() {
        HostConfig.setCurrentHost(server.baseUrl())
        val day = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 10, 0, 0) }.timeInMillis
        post("""{"items":[${item(day, 75)},${item(day + 86_400_000L, 0)}]}""")
        val child = ChildInfo("child-1", "Kid", null, 1, 3, 120, 25f, 8f, "2016-01-01", (day - 30 * 86_400_000L) / 1000)
        val host = module { single<ChildInfoApi> { ChildInfoApi { if (it == "child-1") child else null } } }
        val modules = activityLevelModuleArray.map { if (it is DefinitionRegistry) it.toModule() else it as org.koin.core.module.Module }
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(modules + host) }

        val vm = GlobalContext.get().get<PaiWeekViewModel>()
        vm.selectedDate = "child-1"
        vm.refreshRemoteData()
        var selected: PaiHollyVo? = null
        vm.currentSelectData.observeForever { selected = it }
        vm.dateRange.value = Pair(DateUtils2.startOfWeek(day), DateUtils2.startOfWeek(day) + 7 * 86_400_000L - 1)
        vm.updateDate(DateUtils2.formatDateSlash(day))
        assertEquals(75, awaitValue { selected }.dailyActivitysTime)
    }

    private fun item(time: Long, minutes: Int) =
        """{"userId":"child-1","eventType":"activity_level","subType":"child_activity","timestamp":$time,"deviceId":"w1","deviceSource":0,"sn":"sn","dailyActivitysTime":$minutes}"""

    private fun post(json: String) {
        val request = Request.Builder().url(server.baseUrl() + "friend/common/datas/child-1/activitylevel")
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()
        HealthHttp.client.newCall(request).execute().close()
    }

    private fun <T> awaitValue(read: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        fail("no value")
        throw IllegalStateException()
    }
}
