/*
 * Runs the screen shown while snore monitoring is in progress: onCreate starts SnoreRecordService,
 * binds the model's texts to the clock views and listens for the service's "snore_finish_action"
 * local broadcast. The user stops monitoring by holding the progress view. A held press runs
 * mProgressAnimator from 0 to 100 and stops the service only when it completes, while an early
 * release cancels it and mProgressCancelAnimator rolls the value back to 0. The finish broadcast
 * deletes recordings shorter than ten minutes, shows either a duration dialog or a "too short"
 * dialog and updates model.summaryText. onDestroy stops the service and unregisters the receiver,
 * so monitoring lasts exactly as long as this fragment.
 */
package com.normezo.snore.ui.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.core.service.SnoreRecordService
import com.normezo.snore.ui.base.BaseSnoreMonitorFragment
import com.normezo.snore.ui.dialog.SnoreFinishDialogDialog
import com.normezo.snore.ui.dialog.SnoreNormalDialog
import java.util.Date
import kotlin.math.roundToLong
import kotlinx.android.synthetic.main.fragment_snore_monitor_started_layout.*
import unnamed.EventTracker
import unnamed.HealthyManagerFactory
import unnamed.ServiceIntentBuilder
import unnamed.SnoreModelConfig
import unnamed.AppContextHolder

class SnoreMonitorStartedFragment: BaseSnoreMonitorFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // A total of 100 matches the 0..100 range given to mProgressAnimator, so a full press
        // fills the view exactly.
        progress.setTotal(100)
        // Holding plays the countdown and the scale effect together, and releasing undoes both.
        progress.setOnTouchListener(object : TouchCallback {
            override fun onPress() {
                animateProgressToFinish()
                showScaleAnimation()
            }

            override fun onCancel() {
                cancelProgressAnimation()
                hideScale()
            }
        })
        startColonsAnimation()
        // If getInstance returns null, the click does nothing.
        helpSleepTonality.setOnClickListener { AppContextHolder.getInstance()?.openSleepTonalityHelp(mActivity) }
        helpSleepRegulation.setOnClickListener { AppContextHolder.getInstance()?.openSleepRegulationHelp(mActivity) }
    }

    /**
     * The view is inflated with no parent, and the !! throws rather than letting a null layout
     * through.
     */
    override fun createContentView() = LayoutInflater.from(mActivity).inflate(R.layout.fragment_snore_monitor_started_layout, null, false)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startRecordService()
        // mBroadcastReceiver is a property initializer, so it already exists here even though it
        // is declared further down.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mBroadcastReceiver, IntentFilter("snore_finish_action"))
        observeTexts()
        model.getRealTime()
    }

    private fun startRecordService() = mActivity.run {
        val config = SnoreModelConfig()
        config.modelFile = "snore_model_v2.tflite"
        config.version = 1
        // From API 26 a service started from the app must be started as a foreground service, and
        // that service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(ServiceIntentBuilder.build(this, SnoreRecordService::class.java, config))
        } else {
            startService(ServiceIntentBuilder.build(this, SnoreRecordService::class.java, config))
        }
    }

    private fun stopRecordService() = mActivity.run { stopService(Intent(this, SnoreRecordService::class.java)) }

    private fun observeTexts() = model.run {
        // The observers are tied to the activity's lifecycle, not the fragment's view, so the
        // null-safe calls skip updates when the views are absent. timeText feeds timeHour and
        // dateText feeds timeMin.
        timeText.observe(mActivity) {
            timeHour?.text = it
        }
        dateText.observe(mActivity) {
            timeMin?.text = it
        }
    }

    override fun onDestroy() {
        stopRecordService()
        // Unregistering here pairs with the registration in onCreate, so no broadcast reaches a
        // destroyed fragment.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mBroadcastReceiver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        colons?.clearAnimation()
        super.onDestroyView()
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val finishType = intent?.getStringExtra("finish_type")
            // A missing extra counts as 0 ms, which falls in the delete range below.
            val monitorTotalTime = intent?.getLongExtra("monitor_total_time", 0) ?: 0L
            // 录制时间不足 10 min 时删除本次数据
            if (monitorTotalTime in 0 until 10 * 60 * 1000) {
                model.deleteData(
                    (intent?.getSerializableExtra("monitor_start_time") as Date), Date()
                )
            }
            // 录制结束: 正常停止或不满 10min, 显示 Dialog 告知用户
            when (finishType) {
                "record_end" -> {
                    mActivity.run {
                        // This yields null below ten minutes, which sends control to the
                        // SnoreNormalDialog branch after ?:. Otherwise it yields the total time
                        // and the duration dialog is shown.
                        supportFragmentManager.run { if (monitorTotalTime < 10 * 60 * 1000) null else monitorTotalTime }?.let {
                            // For 3723400 ms: hour = 1, minute = 123400 / 60000 = 2, seconds =
                            // 3400 / 1000 = 3, giving the text 01:02'03".
                            val hour = monitorTotalTime / (1000 * 60 * 60)
                            val minute = monitorTotalTime % (1000 * 60 * 60) / (1000 * 60) // 1000 * 60 = 1min
                            val seconds = ((monitorTotalTime % (1000 * 60)) / 1000).toFloat().roundToLong() // seconds
                            val text = "${(if(hour < 10) "0$hour" else hour)}:${if(minute < 10) "0$minute" else minute}'${if(seconds < 10) "0$seconds" else seconds}\""
                            SnoreFinishDialogDialog.Companion.newInstance(resources.getString(R.string.snore_report_ok), text).showDialog(supportFragmentManager)
                        } ?: SnoreNormalDialog().let {
                            it.setOkText(mActivity.resources.getString(R.string.snore_got_it))
                            it.setCancelText("")
                            it.setTitleMode(SnoreNormalDialog.TitleMode.NO_TITLE)
                            it.setButtonMode(SnoreNormalDialog.ButtonMode.ONE)
                            it.setDescText(mActivity.resources.getString(R.string.snore_monitor_time_short))
                            it.setTitleText("")
                            it.setOkListener(null)
                            it.setCancelListener(null)
                            it.setOkTextColor(null)
                            it.setCancelTextColor(null)
                            it.showDialog(supportFragmentManager)
                        }
                        // This is set only after a normal end. The error cases below set "finish"
                        // instead.
                        model.summaryText.value = "unStart"
                        HealthyManagerFactory.getHkService().trackEvent("SNORING_RESULT_V")
                    }
                }
                "record_error", "process_error" -> {
                    model.summaryText.value = "finish"
                }
            }
            // Both events are tracked for every finish broadcast, whatever its finish_type.
            EventTracker.trackEvent(mActivity, "startMonitorKey")
            EventTracker.trackEvent(mActivity, "more20min")
        }
    }

    /**
     * Each animator is created once and reused for every press. Its target and listener are
     * attached on each start, and "progress" is animated through the target's setProgress.
     */
    private val mProgressAnimator: ObjectAnimator by lazy {
        ObjectAnimator().apply {
            propertyName = "progress"
            duration = 1800
            interpolator = DecelerateInterpolator()
        }
    }
    private val mProgressCancelAnimator: ObjectAnimator by lazy {
        ObjectAnimator().apply {
            propertyName = "progress"
            duration = 500
            interpolator = DecelerateInterpolator()
        }
    }
    private val mScaleAnimator: Animation by lazy { AnimationUtils.loadAnimation(mActivity, R.anim.scale_out_in) }
    private val mAlphaAnimator: Animation by lazy { AnimationUtils.loadAnimation(mActivity, R.anim.alpha) }

    fun showScaleAnimation() {
        scale.visibility = View.VISIBLE
        scale.startAnimation(mScaleAnimator)
    }
    fun hideScale()  {
        scale.visibility = View.GONE
        // clearAnimation runs only if the scale animation was ever started, so a release before
        // any press leaves it alone.
        if (mScaleAnimator.hasStarted()) {
            scale?.clearAnimation()
        }
    }
    private fun startColonsAnimation() {
        colons?.startAnimation(mAlphaAnimator)
    }
    private fun animateProgressToFinish() {
        // A repeated press during the countdown must not restart it or add a second listener to
        // the shared animator.
        if (mProgressAnimator.isStarted) {
            return
        }
        startProgressAnimation(progress, object : AnimatorEndListener {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The listener removes itself because the animator is reused. Otherwise, old
                // listeners would fire again on later runs and call stopRecordService more than
                // once.
                animation.removeListener(this)
                hideScale()
                progress.progress = 0
                stopRecordService() // 播放完成倒计时动画，才停止录制
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                animation.removeListener(this)
                // The current progress is read before it is reset to 0, so the rollback starts
                // from where the user let go, for example 63 animating down to 0.
                animateProgressCancel(progress.progress)
                progress.progress = 0
            }
        })
    }
    /**
     * 取消正在进行的倒计时动画
     */
    private fun cancelProgressAnimation() {
        if (mProgressAnimator.isStarted) {
            mProgressAnimator.cancel()
        }
    }
    private fun animateProgressCancel(from: Int) {
        // While a rollback is running, another one is skipped rather than restarted from a new
        // value.
        if (mProgressCancelAnimator.isStarted) {
            return
        }
        startCancelAnimation(progress, object : AnimatorEndListener {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animation.removeListener(this)
                progress.progress = 0
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                animation.removeListener(this)
                progress.progress = 0
            }
        }, from)
    }
    private fun startProgressAnimation(view: View, listener: Animator.AnimatorListener) {
        mProgressAnimator.let {
            it.target = view
            // The countdown always starts at 0, whatever value the view shows.
            it.setIntValues(0, 100)
            it.addListener(listener)
            it.start()
        }
    }
    private fun startCancelAnimation(view: View, listener: Animator.AnimatorListener, from: Int) {
        mProgressCancelAnimator.let {
            it.target = view
            it.setIntValues(from, 0)
            it.addListener(listener)
            it.start()
        }
    }

    /**
     * Every touch event is consumed by returning true. Only ACTION_DOWN and ACTION_UP reach the
     * callbacks, and performClick keeps click accessibility working on release.
     */
    internal interface TouchCallback: View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onPress()
                }
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                    onCancel()
                }
            }
            return true
        }

        fun onPress()
        fun onCancel()
    }

    /**
     * The default bodies are no-ops, so the listeners above override only end and cancel, and
     * their super calls do nothing.
     */
    interface AnimatorEndListener: Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {  }

        override fun onAnimationEnd(animation: Animator) { }

        override fun onAnimationCancel(animation: Animator) { }

        override fun onAnimationStart(animation: Animator) {  }
    }
}
