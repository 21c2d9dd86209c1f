package com.normezo.bodymeasurements.temperature.viewmodel

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.normezo.bodymeasurements.common.view.DatePickerDialog
import com.normezo.android.vo.Status
import com.normezo.bodymeasurements.temperature.model.local.TemperatureDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DeleteTempRecordUseCase
import unnamed.HistoryDataItem
import unnamed.LoadTempHistoryUseCase
import unnamed.SaveTemperatureUseCase
import java.util.Calendar

/** A temperature typed in on the add screen is stored, listed in the history and deleted from it; its date picker keeps the month picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemperatureRecordsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun typedTemperatureIsListedThenDeleted() {
        startKoin { }
        val dao = TemperatureDb.create(RuntimeEnvironment.getApplication(), "temperature-test").manualTempDao()
        val time = 1_700_000_000_000L

        val add = TempAddDataViewModel(SaveTemperatureUseCase(dao, "app"))
        add.status.observeForever { }
        add.setPostTime(time)
        add.setTempInput("37.5")
        add.submit("child-1")
        awaitTrue { add.status.value?.status == Status.SUCCESS }

        val history = TempHistoryDataViewModel(LoadTempHistoryUseCase(dao), DeleteTempRecordUseCase(dao))
        history.historyItems.observeForever { }
        history.deleteResult.observeForever { }
        history.loadHistory("child-1")
        awaitTrue { history.historyItems.value != null }
        val item = HistoryDataItem(time, "37.5\u00b0C", true)
        assertEquals(listOf(item), history.historyItems.value)

        history.deleteItem(item, "child-1")
        awaitTrue { history.deleteResult.value == true }
        history.loadHistory("child-1")
        awaitTrue { history.historyItems.value?.isEmpty() == true }
    }

    /** On the add screen's date picker, the 31st and then February on the month wheel give February's last day. */
    @Test
    fun aShorterMonthPickedAfterThe31stKeepsItsMonth() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val jan31 = Calendar.getInstance().apply { clear(); set(2023, Calendar.JANUARY, 31, 9, 0) }
        val picked = Calendar.getInstance()
        val picker = DatePickerDialog()
        picker.showPicker(activity.supportFragmentManager, jan31.timeInMillis, 0L, DatePickerDialog.PickerMode.DATE, "Date") {
            picked.timeInMillis = it
        }
        shadowOf(Looper.getMainLooper()).idle()
        picker.setMonth(2)
        picker.confirmView.performClick()
        assertEquals(Calendar.FEBRUARY, picked.get(Calendar.MONTH))
        assertEquals(28, picked.get(Calendar.DATE))
    }

    private fun awaitTrue(check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not met")
    }
}
