package com.normezo.pai.ui.detail

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.normezo.pai.db.PaiDb
import com.normezo.pai.db.po.FitnessAge
import com.normezo.pai.dto.Myself
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HealthIndexRepository
import unnamed.TrendDirection

/** The fitness ages stored in the PAI database give the latest age and its trend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FitnessAgeViewModelTest {

    @Test
    fun storedAgesGiveTheLatestAgeAndItsTrend() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PaiDb::class.java)
            .allowMainThreadQueries().build()
        db.fitnessAgeDao().insertAges(listOf(
            FitnessAge(daysAgo(60), 32f, 41f, "pai"),
            FitnessAge(daysAgo(10), 30f, 43f, "pai")
        ))
        val vm = FitnessAgeViewModel(Myself("child-1", { true }, { 30 }, { 21f }), HealthIndexRepository(db))
        var latest: Int? = null
        var trend: TrendDirection? = null
        vm.latestAge.observeForever { latest = it }
        vm.ageTrend.observeForever { trend = it }

        vm.requestRefresh()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (latest == null) Thread.sleep(20)
        }
        assertEquals(30, latest)
        assertEquals(TrendDirection.DECREASED, trend)
    }

    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.time
}
