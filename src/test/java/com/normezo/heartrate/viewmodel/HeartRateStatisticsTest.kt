package com.normezo.heartrate.viewmodel

import com.normezo.HealthTestSupport
import android.app.Application
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.bigdata.statistics.common.CommonStatistics
import com.normezo.heartrate.model.UserOfHeartRate
import com.normezo.kwatchmanager.di.ActivityDataModulesKt
import com.normezo.kwatchmanager.di.HeartRateModulesKt
import com.normezo.kwatchmanager.di.KoinKt
import com.normezo.kwatchmanager.entity.ChildInfo
import healthserver.HealthDataServer
import java.time.LocalDate
import java.util.Base64
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.HeartRateBigDataUseCase
import unnamed.HostConfig
import unnamed.Success
import unnamed.TimeUtils
import unnamed.WeekStatisticsLambda
import unnamed.WeekStatisticsProducer
import unnamed.scopeFor

/** A week's heart-rate statistics, as the week page loads them, come from the whole-day rates the watch uploaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeartRateStatisticsTest {
    private val server = HealthDataServer()

    @After
    fun tearDown() {
        HealthTestSupport.stopAll(server)
    }

    @Test
    fun theWeeksStatisticsCountTheValidMinutesOfTheUploadedDay() {
        HealthTestSupport.dropCollectorScope()
        HostConfig.setCurrentHost(server.baseUrl())
        val today = LocalDate.now().toString()
        // Minutes 10:00 to 10:03; 20 bpm is outside the valid range and is left out.
        val minutes = ByteArray(1440).also { it[600] = 70; it[601] = 80; it[602] = 90; it[603] = 20 }
        upload(today, minutes)

        val app = RuntimeEnvironment.getApplication()
        HealthTestSupport.setChild(javaClass) { ChildInfo(it, "Kid", null, 1, 8, 130, 28f, 8f, "2018-01-01", 0L) }
        HealthTestSupport.startKoin(app, listOf(KoinKt.hollywoodModule.toModule(), ActivityDataModulesKt.activityDataModule.toModule())
            + HeartRateModulesKt.getHeartRateModules().map { it.toModule() })
        ActivityDataDc.fetchAllData("child-1")
        Executors.newSingleThreadExecutor().submit {
            for (i in 0 until 100) {
                if (ActivityDataDc.getBandDataByRange("child-1", today, today).isNotEmpty()) break
                Thread.sleep(100)
            }
        }.get()
        TimeUtils.saveHeartRate(UserOfHeartRate("child-1", 0L, 8))

        val useCase = scopeFor("child-1").get<HeartRateBigDataUseCase>()
        // The page loads on the IO dispatcher; Room refuses its queries on the main thread.
        val result = runBlocking(Dispatchers.IO) { useCase.catchRemoteError(WeekStatisticsProducer(useCase, today), WeekStatisticsLambda(useCase, today)) }
        assertTrue(result is Success)
        val statistics = result.data as CommonStatistics
        assertEquals(listOf(90, 70, 80, 3), listOf(statistics.maxValue, statistics.minValue, statistics.avgValue, statistics.totalSize))
    }

    /** One day as the watch uploads it, with its per-minute heart rates. */
    private fun upload(day: String, minutes: ByteArray) {
        val hr = Base64.getEncoder().encodeToString(minutes)
        val json = """{"date":"$day","userId":"child-1","deviceType":8,"summary":"{\"v\":6}","heartRateData":"$hr"}"""
        assertEquals(200, HealthTestSupport.post(server, "friend/common/datas/child-1/sleepData", json))
    }

}
