/*
 * Shows one day's sleep detail in a titled page. The intent's "key" and "user_id" extras pick the
 * day and the user, and a SleepHomeFragment for that day is placed in the content container.
 * SleepHomeViewModel supplies the subtitle, the visibility of the top-right button and the items
 * of a more-actions dialog. That dialog's share, edit and data-source items act on the view
 * model's dayIndex. onCreate and onNewIntent handle the intent the same way, and onResume and
 * onPause bracket page-duration tracking.
 */
package com.normezo.sleep.sleephome.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import com.chenenyu.router.annotation.Route
import com.normezo.kwatchmanager.component.R
import com.normezo.mifit.analytics.Analytics
import com.normezo.mifit.analytics.builder.CalculationEventBuilder
import com.normezo.mifit.analytics.builder.CountEventBuilder
import com.normezo.sleep.selectmainsource.ui.SleepSelectMainSourceActivity
import com.normezo.sleep.sleepedit.ui.SleepEditedActivity
import com.normezo.sleep.sleephome.dialog.SleepDetailDialogAdapter
import com.normezo.sleep.sleephome.dialog.SleepMoreActionDialogFragment
import com.normezo.sleep.sleephome.viewmodel.SleepHomeViewModel
import com.normezo.view.basetitle.BaseTitleActivity
import com.xiaomi.hm.health.dataprocess.SportDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AppContextHolder
import unnamed.CalendarMode
import unnamed.DateTimeUtil
import unnamed.ElapsedTimer
import unnamed.applyPageStyle
import unnamed.logDebug
import unnamed.setVisibleOrGone
import unnamed.toDateString

@Route(value = ["sleep/SleepHomeActivity"])
class SleepHomeActivity : BaseTitleActivity() {

    /**
     * Started in onResume and reported in onPause; each report records a page-duration event with
     * the elapsed value.
     */
    private val activityTrackHelper by lazy {
        ElapsedTimer { elapsed ->
            Analytics.recordEvent(CalculationEventBuilder("PAGEDURATION ", elapsed).addExtra("PageName", "DETAIL_SLEEP"))

        }
    }
    /**
     * Set by showSleepFragment each time a day is shown; while it is still null, the share item
     * only dismisses the dialog.
     */
    private var sleepHomeFragment: SleepHomeFragment? = null
    private var intentKey: String? = null
    /**
     * Stays empty when the intent has no user id and nobody is signed in; becomes null when no id
     * is passed but a user is signed in.
     */
    private var userId: String? = ""


    /**
     * Created on first access; each handled item starts its action and then dismisses the dialog,
     * while an unknown id leaves the dialog open.
     */
    private val rightClickDialog: SleepMoreActionDialogFragment by lazy {
        SleepMoreActionDialogFragment.Companion.create().apply {
            setOnItemClickListener2(SleepDetailDialogAdapter.OnItemClickListener2 { p1 ->
                when (p1.id) {
                    "share" -> {
                        sleepHomeFragment?.openDetail(sleepViewModel.syncSource)
                        rightClickDialog.dismiss()
                    }
                    "edit" -> {
                        openEditPage()
                        rightClickDialog.dismiss()
                    }
                    "data_source" -> {
                        openDataSourcePage()
                        rightClickDialog.dismiss()
                    }
                }
            })
        }
    }

    /**
     * Koin-provided view model; its dayIndex is the day that the edit page, the data-source page
     * and the result handling all act on.
     */
    private val sleepViewModel: SleepHomeViewModel by viewModel()

    private fun openEditPage() {
        SleepEditedActivity.start(
            this,
            sleepViewModel.dayIndex,
            sleepViewModel.sleepInfo,
            userId,
            0)
    }

    private fun openDataSourcePage() {
        val newUserId = userId
        // dayIndex is turned into that day's time for the user, then into the date string passed
        // to the chooser.
        val timeStr = DateTimeUtil.INSTANCE.getTimeByMode(newUserId, sleepViewModel.dayIndex, CalendarMode.DAY).let {
            it.toDateString()
        }
        SleepSelectMainSourceActivity.start(this, newUserId, timeStr)
    }


    private fun observeViewModel() {
        sleepViewModel.apply {

            // The sync state and the night's source show under the page's title, as on the heart-rate page.
            titleName.observe(this@SleepHomeActivity, Observer { title ->
                subtitleTextView.setVisibleOrGone(!title.isNullOrEmpty())
                // setSubtitleText also runs for a null or empty title; only the subtitle view's
                // visibility depends on emptiness.
                setSubtitleText(title)
            })

            showDetail.observe(this@SleepHomeActivity, Observer { visible ->
                rightImageButton.setVisibleOrGone(visible)
            })

            // The edit item follows the sync state (nothing else observes it): the menu is rebuilt when it changes.
            editEnable.observe(this@SleepHomeActivity, Observer { setMenuState(rightSelectShowInfo.value) })

            // Each new list replaces the dialog's items, so the dialog shows the latest list
            // published by the view model.
            menuItems.observe(this@SleepHomeActivity, Observer { items ->
                rightClickDialog.setData(items)
            })
        }
    }

    /**
     * Falls back to today's key when the intent key is null or empty, so a fragment is shown in
     * every case; for example, a start without "key" shows today. Every call also records a
     * notification-click event.
     */
    private fun handleNotificationClick(title: String?) {
        val sportKey = if (title.isNullOrEmpty()) {
            SportDay.getToday().key
        } else {
            title
        }
        showSleepFragment(sportKey)
        Analytics.event(this@SleepHomeActivity, "Sleep_NotificationClickNum")
    }

    /**
     * Replaces any fragment already in the content container, so a new intent swaps the shown day
     * instead of stacking pages; title must be non-null, which handleNotificationClick ensures.
     */
    private fun showSleepFragment(title: String?) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        val sleepHomeFragment = SleepHomeFragment.newInstance(userId, title!!)
        this.sleepHomeFragment = sleepHomeFragment
        beginTransaction.replace(R.id.custom_content, sleepHomeFragment)
        beginTransaction.commit()
    }

    override fun finish() {
        super.finish()
        // After the page closes, the app-level activity callback, if one is set, receives progress
        // 1.
        AppContextHolder.activityCallback()?.onProgress(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logDebug(TAG) { "onActivityResult: requestCode $requestCode, resultCode:$resultCode," + (data == null) }
        // Only an OK result is acted on, and the request code is not checked, so any started page
        // returning OK leads to the update.
        if (resultCode == Activity.RESULT_OK) {
            val date = DateTimeUtil.INSTANCE.getTimeByMode(userId, sleepViewModel.dayIndex, CalendarMode.DAY).let {
                it.toDateString()
            }

            logDebug(TAG) { "onActivityResult:  $date" }

            // The main sleep source is set for the current day first, then that day's summary is
            // reloaded using the same date string.
            AppContextHolder.sleepSourceManager().setMainSource(userId, date)
            sleepViewModel.updateSummaryByDay(userId, SportDay.fromString(date))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, Color.parseColor("#f8f8f8"), true)
        setRightImageWithColorRes(R.drawable.ic_sleep_more, R.color.black)
        this@SleepHomeActivity.applyPageStyle()
        titleTextView.apply {
            text = getString(R.string.sort_sleep)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }
        sleepViewModel.resetSyncState()
        observeViewModel()
        // The intent is read after the observers are attached; it selects the user and the day's
        // fragment.
        intent?.let {

            intentKey = it.getStringExtra("key")

            userId = it.getStringExtra("user_id") ?: if (AppContextHolder.currentUser() == null) {
                ""
            } else null


            handleNotificationClick(intentKey)
            // A launch whose "from" extra is "notification" records this event in addition to the
            // one from handleNotificationClick.
            if (TextUtils.equals(it.getStringExtra("from"), "notification")) {
                Analytics.event(this@SleepHomeActivity, "Sleep_NotificationClickNum")
            }

        }

        // Page-view count event; it is marked identified and not anonymous only when a user is
        // signed in, otherwise the builder's defaults apply.
        val eventBuilder = CountEventBuilder("DETAIL_SLEEP_V ")
        if (AppContextHolder.currentUser() != null) {
            eventBuilder.setAnonymous(false)
            eventBuilder.setIdentified(true)
        }
        Analytics.recordEvent(eventBuilder)
    }

    override fun onDestroy() {
        super.onDestroy()
        sleepViewModel.clearData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            intentKey = intent.getStringExtra("key")
            userId = intent.getStringExtra("user_id") ?: if (AppContextHolder.currentUser() == null) {
                ""
            } else null

            // Copies the new intent's "sleep_key_1" extra into the stored intent, since getIntent
            // still returns the original intent after onNewIntent.
            this.intent.putExtra("sleep_key_1", intent.getSerializableExtra("sleep_key_1"))
            handleNotificationClick(intentKey)
            if (TextUtils.equals(intent.getStringExtra("from"), "notification")) {
                Analytics.event(this@SleepHomeActivity, "Sleep_NotificationClickNum")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports the time since the start in onResume, so each visible period gives its own
        // duration event.
        activityTrackHelper.reportElapsed()
    }

    override fun onResume() {
        super.onResume()
        //PAGEDURATION
        activityTrackHelper.start()
        // Sync status and the selected source are refreshed on every return to the page, for
        // example after the source chooser or the edit page closes.
        sleepViewModel.apply {
            changeSyncStatus()
            refreshSyncSource()
        }
    }


    /**
     * Opens the more-actions dialog holding the latest menu items.
     */
    override fun onRightTextClick(v: View) {
        rightClickDialog.showDialog(supportFragmentManager)
    }

    companion object {
        private val TAG = SleepHomeActivity::class.java.simpleName

        /**
         * A null or empty key argument is replaced before use, so the started page then gets
         * today's day key.
         */
        fun start(context: Context, userId: String, key: String?) {
            // Mutable copy of key so the coroutine can replace it.
            var type = key
            val intent = Intent(context, SleepHomeActivity::class.java)
            intent.putExtra("user_id", userId)
            // NEW_TASK lets a non-activity context, such as the application context, start the
            // page.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContextHolder.sleepSourceManager()
            // The day key is resolved off the main thread before the page is started.
            GlobalScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    if (type.isNullOrEmpty()) type = SportDay.getToday().key
                }
                // Runs back on the main dispatcher after the IO block, so the key put here is
                // never null or empty.
                intent.putExtra("key", type)
                context.startActivity(intent)
            }
        }
    }


}
