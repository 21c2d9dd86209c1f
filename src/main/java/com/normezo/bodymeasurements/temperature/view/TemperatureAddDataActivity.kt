/*
 * Records one body temperature reading for a user, with a date and time, and saves it through
 * TempAddDataViewModel. The base activity gets its rows from createItems in the order date, time,
 * temperature. Picking a date or time writes the chosen millis into the view model and into that
 * row's text, and finishing the temperature input passes the raw text to the view model. A save
 * click submits with the user id from the launching intent, and the observed status drives a
 * saving dialog. On success the activity posts a DateEvent on EventBus and closes.
 */
package com.normezo.bodymeasurements.temperature.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.normezo.android.vo.Resource
import com.normezo.android.vo.Status
import com.normezo.bodymeasurements.common.business.add.AddDataBaseActivity
import com.normezo.bodymeasurements.common.business.add.view.EditItemView
import com.normezo.bodymeasurements.common.business.add.view.ItemView
import com.normezo.bodymeasurements.common.business.add.view.NormalItemView
import com.normezo.bodymeasurements.common.view.DatePickerDialog
import com.normezo.bodymeasurements.temperature.viewmodel.TempAddDataViewModel
import de.greenrobot.event.EventBus
import java.util.Date
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.DateEvent
import unnamed.DateEventAction
import unnamed.DebugLogger
import unnamed.SavingDialog
import unnamed.TemperatureUnitConverter
import unnamed.TimeFormatter
import unnamed.UserInfo
import unnamed.findUserInfoRepository

class TemperatureAddDataActivity : AddDataBaseActivity() {
    private val viewModel by lazy {
        getViewModel<TempAddDataViewModel>()
    }

    private val itemViews = ArrayList<ItemView>()
    private var selectedTime = System.currentTimeMillis()

    /**
     * Read once from the intent extra under USER_ID_KEY, and null when the activity was started
     * without that extra, for example not through start.
     */
    private val userId: String? by lazy {
        intent.getStringExtra(USER_ID_KEY)
    }

    /**
     * The repository is looked up only when a user id exists, so a missing id or a missing record
     * both give null here, and currentDate then uses createdDate.
     */
    private val userInfo: UserInfo? by lazy {
        val userRepo = if (userId != null) {
            findUserInfoRepository(getKoin())
        } else {
            null
        }
        val info = if (userId == null || userRepo == null) {
            null
        } else {
            userRepo.getUserInfo(userId!!)
        }
        if (info != null) {
            DebugLogger.log(TAG) { "userInfo:$info" }
        }
        info
    }

    /**
     * Captured when the activity object is constructed, not when the value is first read.
     */
    private val createdDate = Date(System.currentTimeMillis())

    // Falls back to the time the screen was created when the user has no date
    private val currentDate: Date by lazy {
        userInfo?.date ?: createdDate
    }

    private val savingDialog by lazy {
        SavingDialog(this).apply {
            setMessage(getString(com.normezo.kwatchmanager.component.R.string.bm_common_saving))
        }
    }

    /**
     * Must be registered in onCreate, before any submit, so that every status change reaches the
     * dialog. ERROR leaves the dialog open with a failure message, while SUCCESS dismisses it and
     * finishes the screen.
     */
    fun observeSaveState() {
        viewModel.status.observe(this, Observer<Resource<Unit>> {
            when (it.status) {
                Status.LOADING -> savingDialog.show()
                Status.ERROR -> {
                    savingDialog.showError(getString(com.normezo.kwatchmanager.component.R.string.bm_common_save_failed))
                }
                Status.SUCCESS -> {
                    savingDialog.dismiss()
                    // The event carries the reading's post time from the view model, not the
                    // moment of saving.
                    EventBus.getDefault().post(DateEvent(viewModel.postTime, DateEventAction.ADD))
                    finish()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeSaveState()
    }

    override fun createItems(): List<ItemView> {
        return buildItemList()
    }

    override fun onSaveClick() {
        super.onSaveClick()
        DebugLogger.log(TAG) {
            "save"
        }
        // Without a user id, a save click does only the base class work and a log line, and
        // nothing is submitted.
        if (userId == null) {
            DebugLogger.log(TAG) {
                "userId is null"
            }
            return
        }
        viewModel.submit(userId!!)
    }

    private val nameItem by lazy {
        createNameItem()
    }

    private fun createNameItem(): EditItemView {
        val weightText = getString(com.normezo.kwatchmanager.component.R.string.bm_temperature_name)
        return EditItemView.Builder(this)
            .setItemName(weightText)
            .setItemUnit(TemperatureUnitConverter.unitText())
            .setInputType(1)
            .setValidator {
                // Valid only when the value is a body temperature between 35 and 42 degrees Celsius
                val originInputValue: Float? = it.toFloatOrNull()
                if (originInputValue != null) {
                    // The typed value is converted to Celsius before the range check. So a
                    // converted value of 36.5 passes, 34 fails, and text that does not parse as a
                    // float fails.
                    val celsius = TemperatureUnitConverter.toCelsius(originInputValue)
                    celsius >= 35f && celsius <= 42f
                } else {
                    false
                }
            }
            .setInputFinishedListener {
                // The save button state is refreshed before the view model gets the new text.
                updateSaveButton()
                viewModel.setTempInput(it)
                DebugLogger.log(TAG) { "setTemp:${it}" }
            }
            .build()
    }

    /**
     * The order of these adds decides the order of the rows on screen.
     */
    private fun buildItemList(): List<ItemView> {
        itemViews.apply {
            add(dateItem)
            add(timeItem)
            add(nameItem)
        }
        return itemViews
    }

    private fun showDatePicker(mode: DatePickerDialog.PickerMode) {
        // The picker opens on the view model's current post time, with currentDate's millis passed
        // as a further time argument.
        val defaultDate = viewModel.postTime
        DatePickerDialog().showPicker(
            supportFragmentManager, defaultDate, currentDate.time, mode,
            if (mode == DatePickerDialog.PickerMode.DATE) getString(com.normezo.kwatchmanager.component.R.string.bm_common_date_picker_title)
            else getString(com.normezo.kwatchmanager.component.R.string.bm_common_time_picker_title),
            object : DatePickerDialog.OnDateSelectedListener {
                override fun onDateSelected(time: Long) {
                    viewModel.setPostTime(time)
                    selectedTime = time
                    // Only the row that matches the picker mode is relabelled. For example,
                    // picking a new date changes the post time, but the time row keeps its earlier
                    // text.
                    val itemView = if (mode == DatePickerDialog.PickerMode.DATE) dateItem else timeItem
                    itemView.setItemValue(formatDate(mode, selectedTime))
                    DebugLogger.log(TAG) { "selected time:${TimeFormatter.formatDateTime(this@TemperatureAddDataActivity, time)}" }
                }
            })
    }

    private val dateItem: NormalItemView by lazy {
        createDateItem(DatePickerDialog.PickerMode.DATE)
    }

    private val timeItem: NormalItemView by lazy {
        createDateItem(DatePickerDialog.PickerMode.TIME)
    }

    /**
     * Both rows start with text formatted from the current clock, not from the view model's post
     * time.
     */
    private fun createDateItem(mode: DatePickerDialog.PickerMode): NormalItemView {
        val time = System.currentTimeMillis()
        val dateText = if (mode == DatePickerDialog.PickerMode.DATE) getString(com.normezo.kwatchmanager.component.R.string.bm_common_date) else getString(com.normezo.kwatchmanager.component.R.string.bm_common_time)
        return NormalItemView.Builder(this)
            .setItemName(dateText)
            .setItemValue2(formatDate(mode, time))
            .setValueClick {
                showDatePicker(mode)
            }
            .setSaveEnabledProvider {
                val notFuture = viewModel.isPostTimeNotFuture
                DebugLogger.log(TAG) {
                    "check postTime"
                }
                // This provider reports the result of the post-time check.
                notFuture
            }
            .build()
    }

    private fun formatDate(mode: DatePickerDialog.PickerMode, time: Long): String {
        // TIME mode formats a time of day, and any other mode formats a date.
        return if (mode == DatePickerDialog.PickerMode.TIME) {
            TimeFormatter.formatTime(this, time)
        } else {
            TimeFormatter.formatDate(this, time)
        }
    }

    companion object {
        private const val TAG = "TemperatureAddDataActivity"
        private const val USER_ID_KEY = "user_id"

        /**
         * Sets the user id extra that userId and onSaveClick depend on.
         */
        fun start(context: Context, userId: String) {
            val intent = Intent(context, TemperatureAddDataActivity::class.java)
            intent.putExtra(USER_ID_KEY, userId)
            context.startActivity(intent)
        }
    }
}
