package com.normezo.pai.ui.week

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Observer
import com.normezo.pai.db.PaiHollyWoodDb
import com.normezo.pai.db.hollywood.PaiHollyVo
import com.normezo.pai.dto.HttpUserInfo
import com.normezo.pai.dto.IHttpUserInfoManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DateUtils2
import unnamed.HollyPaiRepository
import unnamed.PaiHollyRepository

/** The activity-level sync stores the active days it is sent, and the week shows the chosen day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaiWeekViewModelTest {

    @Test
    fun syncStoresActiveDaysAndTheWeekShowsTheChosenDay() {
        val day = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 10, 0, 0) }.timeInMillis
        val quietDay = day + 86_400_000L
        val users = object : IHttpUserInfoManager {
            override fun addUserList(userInfos: List<HttpUserInfo>) {}
            override fun getCurrentUserInfoByUserId(userId: String?) =
                if (userId == "child-1") HttpUserInfo("child-1", "", day - 7 * 86_400_000L) else null
            override fun getCurrentUserInfo(): HttpUserInfo? = null
            override fun setCurrentUserInfo(userInfo: HttpUserInfo?) {}
        }
        val remote = PaiHollyRepository { userId, _, _ -> flowOf(listOf(vo(userId, day, 75), vo(userId, quietDay, 0))) }
        val db = PaiHollyWoodDb.Companion().create(RuntimeEnvironment.getApplication(), "pai-week-test")
        val vm = PaiWeekViewModel(HollyPaiRepository(db), users, remote)
        vm.selectedDate = "child-1"

        vm.refreshRemoteData()
        awaitValue { runBlocking(Dispatchers.IO) { db.hollyPaiDao().getMaxTimestamp("child-1") } }
        val stored = db.hollyPaiDao().getListByUserIdBetween("child-1", 0L, Long.MAX_VALUE)
        assertEquals(listOf(day), runBlocking { stored.first().map { it.timestamp } })

        var selected: PaiHollyVo? = null
        vm.currentSelectData.observeForever(Observer { selected = it })
        vm.dateRange.value = Pair(DateUtils2.startOfWeek(day), DateUtils2.startOfWeek(day) + 7 * 86_400_000L - 1)
        vm.updateDate(DateUtils2.formatDateSlash(day))
        assertEquals(75, awaitValue { selected }.dailyActivitysTime)
    }

    private fun vo(userId: String, time: Long, minutes: Int) = PaiHollyVo(
        userId = userId, eventType = "activity_level", subType = "child_activity", timestamp = time,
        deviceSource = 0, sn = "sn", dailyActivitysTime = minutes
    )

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
