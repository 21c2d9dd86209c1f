package com.normezo.health.statisticdata.viewmodel

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.normezo.health.statisticdata.model.StatisticDataModel
import com.normezo.health.statisticdata.persistence.StatisticDataDatabase
import healthserver.HealthDataServer
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DistributionType
import unnamed.Gender
import unnamed.HealthHttp
import unnamed.HostConfig
import unnamed.StatisticDataWebApiImpl
import unnamed.StatisticRepository

/** The distribution chart's data: fetched from the server, stored, and shown from the store on the next opening. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatisticDataViewModelTest {
    private val server = HealthDataServer()

    @Test
    fun theServersDistributionIsShownSortedAndKeptForTheNextOpening() {
        HostConfig.setCurrentHost(server.baseUrl())
        post("""{"version":3,"ageGroup":8,"gender":1,"location":"CN","categoryCount":2,"itemType":"BODY_WEIGHT",
            "itemValues":[{"cy":30.5,"cnt":4},{"cy":25,"cnt":9}]}""")
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatisticDataDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = StatisticRepository(db, StatisticDataWebApiImpl())

        val first = StatisticDataViewModel(repository)
        first.setStatisticDataList("child-1", DistributionType.BODY_WEIGHT, Gender.MALE, 8, null)
        assertEquals(listOf(25f to 9, 30.5f to 4), awaitValue { first.statisticDataListLiveData.value }.pairs())

        // With the server gone, the second opening shows the rows the first one stored.
        server.stop()
        val second = StatisticDataViewModel(repository)
        second.setStatisticDataList("child-1", DistributionType.BODY_WEIGHT, Gender.MALE, 8, null)
        val shown = awaitValue { second.statisticDataListLiveData.value }
        assertEquals(setOf(25f to 9, 30.5f to 4), shown.pairs().toSet())
        assertEquals(3, shown[0].version)
    }

    private fun List<StatisticDataModel>.pairs() = map { it.category to it.count }

    private fun post(json: String) {
        val url = server.baseUrl() + "friend/common/datas/child-1/bodydev?sub=DIST&distributionType=BODY_WEIGHT&ageGroup=8&gender=1"
        val request = Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json)).build()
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
