/*
 * Lets the user edit the sleep start and wake-up times of one day's sleep record, then hands the
 * new times to the view model or leaves without saving. onCreate reads the intent extras, and
 * initData builds the two editable Calendars from the passed SleepInfo or from the day's midnight.
 * initChoiceView then shows a two-row chooser and a wheel picker. Each wheel change comes back
 * through onTimeChanged, which writes into the Calendar picked by editMode, redraws the texts and
 * reruns the tip checks that enable or disable the save button. The neighbouring days' sleep items
 * load in the background and narrow the allowed range once present.
 */
package com.normezo.sleep.sleepedit.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.normezo.android.design.dialog.AlertDialogFragment
import com.normezo.android.design.dialog.choice.ChoiceView
import com.normezo.kwatchmanager.component.R
import com.normezo.mifit.analytics.Analytics
import com.normezo.sleep.baseui.TimePickerFragment
import com.normezo.sleep.sleepedit.viewmodel.SleepEditViewModel
import com.normezo.view.basetitle.BaseTitleActivity
import com.xiaomi.hm.health.dataprocess.SleepInfo
import com.xiaomi.hm.health.dataprocess.SportDay
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppContextHolder
import unnamed.AppUtils
import unnamed.CalendarMode
import unnamed.DateTimeUtil
import unnamed.SleepStatisticsItem
import unnamed.TimeUtils
import unnamed.logDebug
import unnamed.logInfo

class SleepEditedActivity : BaseTitleActivity(), TimePickerFragment.OnWheelScrollListener {

    private val viewModelLazy: SleepEditViewModel by AppUtils.resolveViewModel()

    /**
     * Display strings indexed by TYPE_SLEEP (0) and TYPE_WAKEUP (1), handed to the ChoiceView as
     * its row values and rewritten on every time change.
     */
    private val timeTexts = arrayOfNulls<String>(2)

    private var sleepInfo: SleepInfo? = null
    private lateinit var sportDay: SportDay
    private var preDayData: SleepStatisticsItem? = null
    private var nextDayData: SleepStatisticsItem? = null
    /**
     * Assigned in initData before initChoiceView runs, because the picker's day range is read from
     * wakeUpTime; onTimeChanged mutates these in place rather than replacing them.
     */
    private lateinit var sleepTime: Calendar
    private lateinit var wakeUpTime: Calendar
    /**
     * Snapshot taken once in initData; isTimeChanged compares against it to decide between saving,
     * finishing silently or asking to discard.
     */
    private var originalSleepTime: Date? = null
    private var originalWakeUpTime: Date? = null
    /**
     * Chooses which Calendar the picker writes into and which tip check refreshTips runs first.
     */
    private var editMode: Int = 0
    private var userId: String = ""
    private var recordIndex: Int = 0
    /**
     * Created by showTimePicker and dereferenced with !! in onResume and the row click handler, so
     * initChoiceView must run in onCreate first.
     */
    private var timePicker: TimePickerFragment? = null

    @SuppressLint("CommitTransaction")
    private fun showTimePicker() {
        val wakeUpDay = wakeUpTime.get(Calendar.DAY_OF_MONTH)

        // Move the lower limit to the day before the wake-up day
        val sleepDayCalendar = getSleepLimitCalendar()
        // Shifts the limit so it lands one day before the wake-up day: with the limit on
        // day-of-year 120 and wake-up on 122, it adds 122 - 120 - 1 = 1, giving day 121; with
        // wake-up on 121 it adds 0.
        sleepDayCalendar.add(Calendar.DAY_OF_MONTH,
                wakeUpTime.get(Calendar.DAY_OF_YEAR) - sleepDayCalendar.get(Calendar.DAY_OF_YEAR) - 1)

        val sleepDay = sleepDayCalendar.get(Calendar.DAY_OF_MONTH)

        // The day wheel spans the shifted limit day to the wake-up day by day of month, while
        // hours and minutes cover the full 0–23 and 0–59.
        timePicker = TimePickerFragment.Builder(this)
                .setDateRange(sleepDay, wakeUpDay, sleepDay)
                .setIs24Hour(DateFormat.is24HourFormat(this))
                .setHourRange(0, 23, 0)
                .setMinuteRange(0, 59, 0)
                .into(R.id.container, supportFragmentManager.beginTransaction())
    }

    private fun initChoiceView() {
        ChoiceView.Builder
                .create(this)
                .titles(R.array.sleep_edit_array)
                .checkedItem(0)
                .values(timeTexts)
                .also { findViewById<ChoiceView>(R.id.select).setBuilder(it) }

        // The lower day is recomputed on each click rather than reused from showTimePicker, so a
        // previous-day sleep item that finished loading after start is taken into account.
        findViewById<ChoiceView>(R.id.select).setOnItemClickedListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val preDay = getSleepLimitCalendar()
                preDay.add(Calendar.DAY_OF_MONTH,
                        wakeUpTime.get(Calendar.DAY_OF_YEAR) - preDay.get(Calendar.DAY_OF_YEAR) - 1)

                val preDayMax = preDay.get(Calendar.DAY_OF_MONTH)
                val wakeUpDayMax = wakeUpTime.get(Calendar.DAY_OF_MONTH)
                when (position) {
                    SleepEditedActivity.TYPE_SLEEP -> {
                        editMode = SleepEditedActivity.TYPE_SLEEP

                        // Sleep time may fall on the day before wake-up or on the wake-up day;
                        // updateWheels then loads the chosen Calendar into the wheels.
                        timePicker!!.updateDayRange(preDayMax, wakeUpDayMax, 0)
                        timePicker!!.updateWheels(sleepTime)
                    }
                    SleepEditedActivity.TYPE_WAKEUP -> {
                        editMode = SleepEditedActivity.TYPE_WAKEUP

                        // Wake-up editing pins the day wheel to the wake-up day alone.
                        timePicker!!.updateDayRange(wakeUpDayMax, wakeUpDayMax, wakeUpDayMax)
                        timePicker!!.updateWheels(wakeUpTime)
                    }
                }
            }
        })

        showTimePicker()
    }

    /**
     * Date equality compares millisecond values, so moving a time and moving it back counts as
     * unchanged.
     */
    private fun isTimeChanged(): Boolean = !(wakeUpTime.time == originalWakeUpTime && sleepTime.time == originalSleepTime)

    /**
     * True only when the previous day's sleep detail has a positive deep plus light duration; a
     * null item or detail gives false.
     */
    private fun hasSleepData(): Boolean {
        preDayData?.sleepDetail?.also {
            if (it.deepDur + it.lightDur > 0) {
                return true
            }
        }

        return false
    }

    private fun isSelectedDayToday(): Boolean {
        // Compares the sport-day key of the record being edited with today's key; TextUtils.equals
        // also handles a null key.
        val sportDayKey = TimeUtils.toSportDayKey(DateTimeUtil.INSTANCE.getTimeByMode(userId, recordIndex, CalendarMode.DAY))
        val todayKey = SportDay(Calendar.getInstance()).key

        return TextUtils.equals(sportDayKey, todayKey)
    }

    private fun saveEdit() {
        (sleepInfo ?: SleepInfo(sportDay.timestamp)).also {
            if (it.stopDate == null || it.startDate == null) {
                logInfo("SleepEditedActivity") { sleepInfo.toString() }
                return
            }

            // Passes the edited times as epoch millis; the result is set to OK and the screen
            // closes right after this call.
            getViewModel().saveEditInfo(userId, it, sleepTime.timeInMillis, wakeUpTime.timeInMillis, sportDay)

            AppContextHolder.getProgressCallback()?.onStart()

            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showDiscardDialog() {
        // Not cancelable, so the user must pick one: "give up" finishes with RESULT_CANCELED,
        // while the negative button only closes the dialog.
        AlertDialogFragment.Builder(this)
                .setMessage(getString(R.string.cancel_save_tips))
                .setPositiveButton(getString(R.string.give_up), object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .setCancelable(false)
                .showDialog(supportFragmentManager)
    }

    /**
     * Reformats both times, pushes them into the ChoiceView and re-validates, so texts and tip
     * always match the Calendars.
     */
    private fun refreshTimeViews() {
        timeTexts[TYPE_SLEEP] = TimeUtils.formatDateTime(applicationContext, sleepTime.time, false)
        timeTexts[TYPE_WAKEUP] = TimeUtils.formatDateTime(applicationContext, wakeUpTime.time, false)
        findViewById<ChoiceView>(R.id.select).setValues(timeTexts)

        refreshTips()
    }

    /**
     * Title-bar cancel follows the same rule as onBackPressed: confirm only when a time was
     * changed.
     */
    override fun closeActivity() = if (isTimeChanged()) showDiscardDialog() else {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onBackPressed() {
        logDebug("SleepEditedActivity") { "onBackPressed" }
        if (isTimeChanged()) {
            showDiscardDialog()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sleep_edited)

        setStyleTitleDark(BaseTitleActivity.TitleStyle.CANCEL_AND_SAVE,
                ContextCompat.getColor(this, R.color.slp_pale_grey),
                getString(R.string.sleep_edit_title),
                true)

        setTextColors(ContextCompat.getColor(this, R.color.black70),
                ContextCompat.getColor(this, R.color.black60),
                ContextCompat.getColor(this, R.color.black60))

        // Extras must be read before initData, because getSportDay needs userId and recordIndex;
        // userId falls back to the current user's id, then to an empty string.
        intent?.also {
            recordIndex = it.getIntExtra("index", 0)
            userId = it.getStringExtra("user_id") ?: if (AppContextHolder.getUserInfo() != null) {
                AppContextHolder.getUserInfo()!!.id
            } else {
                ""
            }
        }

        initData()
        initChoiceView()
    }

    override fun onResume() {
        super.onResume()

        // Re-syncs the wheels with the Calendar of the current mode and reruns the checks each
        // time the screen returns to the foreground.
        timePicker!!.updateWheels(getEditingCalendar())
        refreshTips()

        logDebug("SleepEditedActivity") { "sleep time : ${TimeUtils.formatMillis(getEditingCalendar().timeInMillis)}" }
    }

    private fun reportEditAnalytics() {
        // A null SleepInfo counts as a sleep count of 0 and is reported as Data_False.
        if ((sleepInfo?.sleepCount ?: 0) > 0) {
            Analytics.event(this@SleepEditedActivity, "Edit_Sleep", "Data_True")
        } else {
            Analytics.event(this@SleepEditedActivity, "Edit_Sleep", "Data_False")
        }
    }

    /**
     * Rejects a sleep time at or before the limit (end of the previous day's sleep, or the
     * previous sport day): with the previous sleep ending at 07:10, a 07:00 start shows the
     * overlap tip. It is waived when the limit is exactly midnight and the previous day has no
     * deep or light sleep. Otherwise sleep must come before wake-up.
     */
    private fun updateSleepTip() {
        val dayCalendar = sleepTime.timeInMillis
        val wakeupCalendar = wakeUpTime.timeInMillis
        if (dayCalendar <= getPreDayStartMillis()) {
            findViewById<TextView>(R.id.time_tip).setText(R.string.sleel_tip_has_sleep)
            setRightButtonEnabled(false)

            if (isMidnightWithoutData()) {
                findViewById<TextView>(R.id.time_tip).text = ""
                setRightButtonEnabled(true)
            }

        } else if (dayCalendar >= wakeupCalendar) {
            findViewById<TextView>(R.id.time_tip).setText(R.string.sleep_tip_time_clash)
            setRightButtonEnabled(false)
        } else {
            findViewById<TextView>(R.id.time_tip).text = ""
            setRightButtonEnabled(true)
        }
    }

    /**
     * The check for the field being edited runs first, and the other runs only if that left the
     * tip empty, so the edited field's message wins and at most one message shows. The last check
     * that runs sets the button state.
     */
    private fun refreshTips() {
        when (editMode) {
            TYPE_SLEEP -> {
                updateSleepTip()
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.time_tip).text)) {
                    updateWakeUpTip()
                }
            }
            TYPE_WAKEUP -> {
                updateWakeUpTip()
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.time_tip).text)) {
                    updateSleepTip()
                }
            }
        }
    }

    private fun updateWakeUpTip() {
        val dayCalendar = sleepTime.timeInMillis
        val wakeupCalendar = wakeUpTime.timeInMillis

        logDebug("SleepEditedActivity") { " this day sleep time : ${TimeUtils.formatMillis(dayCalendar)}" }
        logDebug("SleepEditedActivity") { "this day wakeup time : ${TimeUtils.formatMillis(wakeupCalendar)}" }
        // For today the wake-up ceiling is the current time; for other days it is the start of the
        // next day's sleep or the next sport day.
        if (isSelectedDayToday()) {

            if (wakeupCalendar >= Calendar.getInstance().timeInMillis) {
                logDebug("SleepEditedActivity") { "醒来时间不能晚于当前时间" }

                findViewById<TextView>(R.id.time_tip).setText(R.string.sleep_tip_time_clash3)
                setRightButtonEnabled(false)
            } else if (wakeupCalendar <= dayCalendar) {
                logDebug("SleepEditedActivity") { "醒来时间不能早于入睡时间" }

                findViewById<TextView>(R.id.time_tip).setText(R.string.sleep_tip_time_clash2)
                setRightButtonEnabled(false)
            } else {
                findViewById<TextView>(R.id.time_tip).text = ""
                setRightButtonEnabled(true)
            }
        } else {
            logDebug("SleepEditedActivity") { " next day sleep time : ${TimeUtils.formatMillis(getNextDayStart())}" }

            if (wakeupCalendar >= getNextDayStart()) {
                logDebug("SleepEditedActivity") { "此时间段已存在一个睡眠记录" }

                findViewById<TextView>(R.id.time_tip).setText(R.string.sleel_tip_has_sleep)
                setRightButtonEnabled(false)
            } else if (wakeupCalendar <= dayCalendar) {
                logDebug("SleepEditedActivity") { "醒来时间需晚于入睡时间" }

                findViewById<TextView>(R.id.time_tip).setText(R.string.sleep_tip_time_clash2)
                setRightButtonEnabled(false)
            } else {
                findViewById<TextView>(R.id.time_tip).text = ""
                setRightButtonEnabled(true)
            }
        }
    }

    // Latest allowed wake-up time: start of the next day's sleep, or the start of the next day
    private fun getNextDayStart(): Long {
        // Next-day sleep with zero or negative duration is ignored, as is a null item or detail.
        if (this.nextDayData != null) {
            val nextDayData = this.nextDayData
            val sleepItem = nextDayData!!.sleepDetail
            if (sleepItem != null) {
                return if (sleepItem.endTime - sleepItem.startTime > 0) {
                    sleepItem.startTime
                } else sportDay.nextDay.timestamp

            }
        }

        return sportDay.nextDay.timestamp
    }

    /**
     * Millisecond form of the same limit used by the sleep check and the midnight exception.
     */
    private fun getPreDayStartMillis(): Long {
        return getSleepLimitCalendar().timeInMillis
    }

    // Earliest allowed sleep time: end of the previous day's sleep, or the previous day itself
    private fun getSleepLimitCalendar(): Calendar {

        if (preDayData != null) {
            val preDayData = this.preDayData
            val sleepItem = preDayData!!.sleepDetail
            if (sleepItem != null) {
                var preDayCalendar: Calendar? = null
                // A positive-duration previous sleep yields a new Calendar at its end time, which
                // callers may shift without touching stored data; otherwise it falls back to the
                // previous sport day.
                if (sleepItem.endTime - sleepItem.startTime > 0) {
                    preDayCalendar = Calendar.getInstance()
                    preDayCalendar!!.clear()
                    preDayCalendar!!.timeInMillis = sleepItem.endTime
                } else {
                    preDayCalendar = sportDay.preDay.calendar
                }

                if (preDayCalendar != null) return preDayCalendar
            }
        }

        return sportDay.preDay.calendar
    }

    private fun getEditingCalendar(): Calendar {
        // Any mode other than TYPE_SLEEP maps to wakeUpTime.
        return if (editMode == TYPE_SLEEP) sleepTime else wakeUpTime
    }

    private fun isMidnightWithoutData(): Boolean {
        // Example: with no previous-day item, the limit is the previous sport day's calendar, and
        // if that reads 00:00 and hasSleepData is false, the overlap tip is cleared.
        val sleepLimitCalendar = getSleepLimitCalendar()
        val hour = sleepLimitCalendar.get(Calendar.HOUR_OF_DAY)
        val minute = sleepLimitCalendar.get(Calendar.MINUTE)

        return hour == 0 && minute == 0 && !hasSleepData()
    }

    private fun setRightButtonEnabled(enabled: Boolean) {
        // Enabled shows black60 text, disabled shows black30, so the save button also looks
        // inactive.
        showRightTextButton().isEnabled = enabled

        showRightTextButton().setTextColor(
                ContextCompat.getColor(this, if (enabled) R.color.black60 else R.color.black30))
    }

    override fun onTimeChanged(time: Calendar) {
        logDebug("SleepEditedActivity") { "select time : ${TimeUtils.formatMillis(time.timeInMillis)}" }
        when (editMode) {
            TYPE_SLEEP -> {
                // Copies the picked instant instead of keeping the picker's Calendar, so later
                // wheel changes reach this field only through this callback.
                sleepTime.time = time.time
                logDebug("SleepEditedActivity") { "TYPE_SLEEP time : ${TimeUtils.formatMillis(sleepTime.timeInMillis)}" }
            }
            TYPE_WAKEUP -> {
                wakeUpTime.time = time.time
                logDebug("SleepEditedActivity") { "TYPE_WAKEUP time : ${TimeUtils.formatMillis(wakeUpTime.timeInMillis)}" }
            }
        }

        refreshTimeViews()
    }

    override fun onRightTextClick(view: View) {
        // Saving with nothing changed just closes as cancelled, with no write.
        if (isTimeChanged()) {
            saveEdit()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private fun getViewModel(): SleepEditViewModel {
        return viewModelLazy
    }

    private fun initData() {
        sleepInfo = intent.getSerializableExtra("sleep_data") as SleepInfo?
        sportDay = getViewModel().getSportDay(userId, recordIndex)
        editMode = TYPE_SLEEP
        sleepInfo?.also {
            // A record whose stop time is not after its start is treated like a missing record and
            // gets the default times.
            if (it.stopDate.time - it.startDate.time > 0) {
                timeTexts[TYPE_SLEEP] = TimeUtils.formatDateTime(applicationContext, it.startDate, false)
                timeTexts[TYPE_WAKEUP] = TimeUtils.formatDateTime(applicationContext, it.stopDate, false)

                sleepTime = Calendar.getInstance().also { calendar ->
                    calendar.clear()
                    calendar.time = it.startDate
                }

                wakeUpTime = Calendar.getInstance().also { calendar ->
                    calendar.clear()
                    calendar.time = it.stopDate
                }

            } else {
                setDefaultTimes()
            }
        } ?: run {
            setDefaultTimes()
        }

        // The snapshot is taken after both Calendars exist, so the defaults count as the unedited
        // state.
        originalSleepTime = sleepTime.time
        originalWakeUpTime = wakeUpTime.time

        // Both neighbouring items load on the IO dispatcher and are assigned when ready; until
        // then the limit helpers fall back to the previous and next sport days.
        lifecycleScope.launch(Dispatchers.IO) {
            preDayData = AppContextHolder.getStorageClient().getSleepItem(userId, sportDay.preDay.key)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            nextDayData = AppContextHolder.getStorageClient().getSleepItem(userId, sportDay.nextDay.key)
        }

        reportEditAnalytics()
    }

    /**
     * Both Calendars are set to 00:00 of the sport day and are equal, so the tips report a time
     * clash and saving stays disabled until the user moves a time.
     */
    private fun setDefaultTimes() {
        sleepTime = Calendar.getInstance().also {
            it.clear()
            it.set(sportDay.year, sportDay.mon, sportDay.day)
        }
        wakeUpTime = Calendar.getInstance().also {
            it.clear()
            it.set(sportDay.year, sportDay.mon, sportDay.day)
        }

        timeTexts[TYPE_SLEEP] = TimeUtils.formatDateTime(applicationContext, sleepTime.time, false)
        timeTexts[TYPE_WAKEUP] = TimeUtils.formatDateTime(applicationContext, wakeUpTime.time, false)
    }

    companion object {

        /**
         * The extra keys match those read in onCreate and initData; the caller receives RESULT_OK
         * after a save and RESULT_CANCELED otherwise, with requestCode.
         */
        fun start(context: Activity, index: Int, info: SleepInfo?, userId: String?, requestCode: Int) {
            val intent = Intent(context, SleepEditedActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("sleep_data", info)
            intent.putExtra("user_id", userId)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * These also serve as the ChoiceView row positions and the timeTexts indices, so row order
         * must follow them.
         */
        private const val TYPE_SLEEP = 0
        private const val TYPE_WAKEUP = 1
    }
}
