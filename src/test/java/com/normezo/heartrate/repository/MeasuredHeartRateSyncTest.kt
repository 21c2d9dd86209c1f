package com.normezo.heartrate.repository

import android.app.Application
import androidx.room.Room
import com.normezo.heartrate.repository.db.HeartRateDb
import com.normezo.heartrate.repository.db.HollyWoodDBDataSource
import healthserver.HealthDataServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.FetchRemoteMeasureHrUseCase
import unnamed.HealthHttp
import unnamed.HeartRateDataSource
import unnamed.HeartRateDelegate
import unnamed.Platform
import java.lang.reflect.Proxy
import unnamed.HeartRateRemoteApi
import unnamed.HeartRateRepositoryImpl
import unnamed.HostConfig
import unnamed.InsertMeasureHrToDbUseCase
import unnamed.QueryEarliestSyncedHeartRateUseCase
import unnamed.convertHeartRate

/** The measured heart rates on the server are fetched by time range and stored in the heart-rate database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasuredHeartRateSyncTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun fetchedMeasurementsOfTheRangeAreStoredAndTheEarliestIsFound() {
        HostConfig.setCurrentHost(server.baseUrl())
        post("""{"items":[${item(1_709_600_000, "72")},${item(1_709_700_000, "88")},${item(1_709_900_000, "95")}]}""")
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HeartRateDb::class.java)
            .allowMainThreadQueries().build()
        // The host's platform answer (the app's HeartRateDataImpl says HOLLYWOOD) picks the server path.
        val host = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HeartRateDelegate::class.java)) { _, m, _ ->
            if (m.name == "getPlatform") Platform.HOLLYWOOD else null
        } as HeartRateDelegate
        startKoin { modules(module { single { db }; single { host } }) }
        val noLocal = object : HeartRateDataSource {
            override fun observeDateSynced(date: String): Flow<Boolean> = throw UnsupportedOperationException()
            override suspend fun getHeartRate(startTime: Long, endTime: Long): Map<String, ByteArray>? = null
            override suspend fun getRestHeartRate(date: String): Int? = null
        }
        val repository = HeartRateRepositoryImpl(noLocal, HeartRateRemoteApi("child-1"),
            HollyWoodDBDataSource("child-1"), { _, _ -> throw UnsupportedOperationException() })

        runBlocking {
            val fetched = FetchRemoteMeasureHrUseCase(repository).fetchRemoteMeasureHr(1_709_650_000, 1_709_950_000, 100)
            InsertMeasureHrToDbUseCase(repository).repository.insertHeartRateList(fetched!!.convertHeartRate()!!)
            val stored = repository.queryHeartRateListByDayRange(0, Long.MAX_VALUE)
            assertEquals(listOf(95, 88), stored.map { it.hr })
            assertEquals(listOf("child-1", "child-1"), stored.map { it.userId })
            assertEquals(1_709_700_000L, QueryEarliestSyncedHeartRateUseCase(repository).repository.queryEarliestSyncedHeartRate()!!.time)
        }
    }

    private fun item(time: Long, rate: String) =
        """{"type":2,"generatedTime":$time,"deviceSource":1,"timeZone":"8","heartRateData":"$rate","deviceId":"w1"}"""

    private fun post(json: String) {
        val request = Request.Builder().url(server.baseUrl() + "friend/common/datas/child-1/manualHeartRateData")
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()
        HealthHttp.client.newCall(request).execute().close()
    }
}
