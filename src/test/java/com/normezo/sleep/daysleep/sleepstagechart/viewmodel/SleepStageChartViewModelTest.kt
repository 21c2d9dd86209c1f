package com.normezo.sleep.daysleep.sleepstagechart.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.startup.AppInitializer
import com.normezo.android.vo.ApiResponse
import com.normezo.android.vo.ApiSuccessResponse
import com.normezo.kwatchmanager.component.R
import com.normezo.koinstartup.StartKoinInitializer
import com.xiaomi.hm.health.dataprocess.SleepInfo
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ChartSeries
import unnamed.KoinHolder
import unnamed.LoadState
import unnamed.RemoteApi
import unnamed.SleepDataRepository
import unnamed.SleepStageDetail
import unnamed.SleepSummary
import unnamed.SleepTag
import unnamed.SleepTagEntry
import unnamed.SleepTagChartData
import unnamed.SleepTagRepository
import unnamed.StatisticsResult
import unnamed.UserEventsItem

/** Tags on the night: a tagged stretch and a written tag go to the server as event records and come back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SleepStageChartViewModelTest {

    /** The events the server keeps, as the JSON it is sent; queries answer the matching ones in its JSON. */
    private class EventServer : RemoteApi {
        private val listSerializer = ListSerializer(UserEventsItem.serializer())
        private val stored = ArrayList<UserEventsItem>()
        var submits = 0

        @Synchronized
        override fun queryStatistics(userId: String, type: String, subType: String, from: Long?, to: Long?,
                                     cursor: Long?, limit: Int, descending: Boolean?): ApiResponse<StatisticsResult> {
            val found = stored.filter {
                it.userId == userId && it.eventType == type && it.subType == subType &&
                    (from == null || it.timestamp >= from) && (to == null || it.timestamp <= to)
            }.take(limit)
            val text = Json.encodeToString(StatisticsResult.serializer(), StatisticsResult(found))
            return ApiSuccessResponse(Json.decodeFromString(StatisticsResult.serializer(), text))
        }

        @Synchronized
        override fun submitRecords(userId: String, items: List<UserEventsItem>, flag: Boolean): ApiResponse<String> {
            submits++
            stored += Json.decodeFromString(listSerializer, Json.encodeToString(listSerializer, items))
            return ApiSuccessResponse("")
        }
    }

    /** The night's data, which tagging does not read. */
    private object NoSleepData : SleepDataRepository {
        override suspend fun fetchSleepData(str: String, str2: String, i: Int, i2: Int): ChartSeries? = null
        override fun formatSleepRecord(i: Int, str: String, sleepInfo: SleepInfo?): SleepStageDetail? = null
        override fun getSleepLiveData(str: String, str2: String): LiveData<SleepInfo>? = null
        override fun getSleepDate(sleepInfo: SleepInfo?): kotlin.Pair<String, String>? = null
        override fun getSleepRange(sleepInfo: SleepInfo?): kotlin.Pair<Int, Int>? = null
        override fun toSleepItem(sleepInfo: SleepInfo?): ChartSeries? = null
        override fun toSleepSummary(sleepInfo: SleepInfo?): SleepSummary? = null
    }

    private val server = EventServer()

    @Before
    fun setUp() {
        val koin = AppInitializer.getInstance(RuntimeEnvironment.getApplication())
            .initializeComponent(StartKoinInitializer::class.java)
        KoinHolder.koinApplication = koin
        koin.koin.loadModules(listOf(module { single<RemoteApi> { server } }))
    }

    @After
    fun tearDown() {
        GlobalContext.stop()
        KoinHolder.koinApplication = null
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun model(date: String) = SleepStageChartViewModel(NoSleepData, SleepTagRepository(server)).apply {
        userId = "u1"
        setDate(date)
    }

    /** The values the live data gives until done says they are enough (the IO work posts them to the main thread). */
    private fun <T> await(live: LiveData<T>, done: (List<T>) -> Boolean = { it.isNotEmpty() }): List<T> {
        val seen = ArrayList<T>()
        live.observeForever { seen += it }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(seen)) return seen
            Thread.sleep(10)
        }
        return seen
    }

    @Test
    fun taggedStretchIsUploadedAndReadBackForTheDay() {
        val tagging = model("2026-12-14")
        tagging.setSelectedRange(1380f, 1440f)
        tagging.onTagSelected(SleepTag("Cough", 0, true))
        val shown = await(tagging.mSleepTagChart).last()
        assertEquals(listOf(SleepTagChartData(1380, 1440, "Cough")), shown)

        assertEquals(emptyList<SleepTagChartData>(), await(model("2026-12-15").apply { loadSleepTagByDate() }.mSleepTagChart).last())
        assertEquals(shown, await(model("2026-12-14").apply { loadSleepTagByDate() }.mSleepTagChart).last())
    }

    @Test
    fun writtenTagJoinsTheTagListAfterAddAndComesBackFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val defaults = listOf(R.string.slp_default_tag_1, R.string.slp_default_tag_2, R.string.slp_default_tag_3)
            .map { app.getString(it) }
        val model = model("2026-12-14")
        assertEquals(listOf("+") + defaults, await(model.mTagList).last().map { it.title })

        model.uploadSelfDefTagToWeb(SleepTagEntry("Cough", 0))
        await(model.mWebRequestResult) { it.lastOrNull()?.status == LoadState.SUCCESS }
        assertEquals(listOf("+", "Cough") + defaults, model.mTagList.value!!.map { it.title })

        // Another day's page fetches the list again: first the one in hand, then the server's.
        val lists = await(model("2026-12-15").mTagList) { it.size == 2 }
        assertEquals(2, lists.size)
        assertEquals(listOf("+", "Cough") + defaults, lists[1].map { it.title })
        assertEquals(listOf(-1, 0, 1, 2, 3), lists[1].map { it.type })
    }

    @Test
    fun fifthTagOfTheDayIsRefusedWithoutUpload() {
        val model = model("2026-12-14")
        model.mSleepTagChart.value = ArrayList((0 until 4).map { SleepTagChartData(it * 60, it * 60 + 30, "t$it") })
        model.setSelectedRange(300f, 360f)
        model.onTagSelected(SleepTag("Cough", 0, true))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.slp_tag_limite_tip), model.mToast.value)
        assertEquals(0, server.submits)
        assertNull(model.mWebRequestResult.value)
    }
}
