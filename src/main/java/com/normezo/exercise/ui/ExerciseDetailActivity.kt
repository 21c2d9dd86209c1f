/*
 * Shows the detail page for one recorded exercise session, which arrives through start() as a
 * serialized ExerciseHistoryItem plus a user id. onCreate styles the title bar, picks the title
 * from sportType, then asks ExerciseDetailViewModel to load child info for that user, and each
 * emission of exerciseChildInfoLiveData runs showResult. showResult switches on sportType: it
 * shows or hides shared layout blocks, works out a result level and passes it to applyResultLevel,
 * inflates one of two ViewStubs, and only then calls the matching bind method, because those
 * methods fill views the stub brings in. Calories and heart-rate fields are filled after the
 * switch for every sport type.
 */
package com.normezo.exercise.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.normezo.exercise.entity.ExerciseHistoryItem
import com.normezo.exercise.ui.view.SportScoreView
import com.normezo.exercise.viewmodel.ExerciseDetailViewModel
import com.normezo.kwatchmanager.component.R
import com.normezo.view.basetitle.BaseTitleActivity
import com.normezo.web.container.WebActivity
import java.util.Date
import unnamed.AppUtils
import unnamed.ChildInfo
import unnamed.ScoreStandard

class ExerciseDetailActivity : BaseTitleActivity() {
    companion object {
        /**
         * The extra keys must match the ones onCreate reads back; the history item is required
         * there, while a missing user id only means no child info is loaded.
         */
        fun start(context: Context, exerciseHistory: ExerciseHistoryItem, userId: String) {
            val intent = Intent(context, ExerciseDetailActivity::class.java)
            intent.putExtra("KEY_EXERCISE_HISTORY", exerciseHistory)
            intent.putExtra("UserId", userId)
            context.startActivity(intent)
        }
    }

    private fun setDetailTitle(title: String) {
        // The sport name picked in onCreate is substituted into the format string held in the
        // exercise_sport_detail resource.
        val newTitle = String.format(getString(R.string.exercise_sport_detail), title)
        getTitleTextView().text = newTitle
    }

    /**
     * The viewModels() delegate creates the view model lazily on first access and keeps it across
     * configuration changes of this activity.
     */
    private val viewModel: ExerciseDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, ContextCompat.getColor(this, R.color.white_f8), true)

        // These overrides run after setStyleDark, so for the title view they take effect over
        // anything that call set for the same properties.
        getTitleTextView().apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(ContextCompat.getColor(baseContext, R.color.black))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        }

        this.setContentView(R.layout.activity_exercise_detail)
        // The non-null cast throws if the activity was started without this extra, so start() is
        // the expected way to open this screen.
        val exerciseHistory: ExerciseHistoryItem =
            intent.getSerializableExtra("KEY_EXERCISE_HISTORY") as ExerciseHistoryItem
        // Only 134, 135 and 21 get their own titles; running (1) and every unlisted type fall
        // through to the running title.
        setDetailTitle(
            when (exerciseHistory.sportType) {
                // one-minute sit-up
                134 -> getString(R.string.exercise_type_situp_one_min)
                // one-minute skipping
                135 -> getString(R.string.exercise_type_skip_one_min)
                // skipping
                21 -> getString(R.string.exercise_type_skip)
                else -> getString(R.string.exercise_type_run)
            }
        )
        // Bound to this activity's lifecycle; every new child-info value redraws the whole result
        // through showResult, paired with the same history item read above.
        viewModel.exerciseChildInfoLiveData.observe(this, Observer {
            showResult(exerciseHistory, it)
        })
        // Without a user id no load is requested.
        intent.getStringExtra("UserId")?.let {
            viewModel.loadExerciseChildInfo(it)
        }
    }

    /**
     * Sit-up uses one score table of twelve entries, so the second form, its parent row and the
     * second description line are hidden.
     */
    private fun bindSitUpLayout() {
        findViewById<TextView>(R.id.tv_sport_desc_title).text =
            getString(R.string.exercise_situp_desc_title)
        findViewById<TextView>(R.id.tv_sport_desc_first).text =
            getString(R.string.exercise_situp_desc_first)
        findViewById<TextView>(R.id.tv_sport_desc_second).visibility = View.GONE

        findViewById<TextView>(R.id.tv_sport_result_text).visibility = View.GONE
        findViewById<TextView>(R.id.tv_sport_result_title).text =
            getString(R.string.exercise_sport_result)
        findViewById<TextView>(R.id.tv_firt_form_title).text =
            getString(R.string.exercise_sport_situp_one_min_standard)

        findViewById<LinearLayout>(R.id.ll_second_form_parent).visibility = View.GONE
        findViewById<SportScoreView>(R.id.sc_second_form).visibility = View.GONE
        findViewById<SportScoreView>(R.id.sc_first_form).bindTwelveScores(ScoreStandard.SIT_UP_SCORES)
    }

    /**
     * Used for one-minute skipping (135): both score tables are shown, each bound with eighteen
     * entries from ScoreStandard.
     */
    private fun bindSkipTwoFormLayout() {
        findViewById<TextView>(R.id.tv_sport_desc_title).text =
            getString(R.string.exercise_skip_desc_title)
        findViewById<TextView>(R.id.tv_sport_desc_first).text =
            getString(R.string.exercise_skip_desc_first)
        findViewById<TextView>(R.id.tv_sport_desc_second).text =
            getString(R.string.exercise_skip_desc_scond)

        findViewById<TextView>(R.id.tv_sport_result_text).visibility = View.GONE

        findViewById<TextView>(R.id.tv_firt_form_title).text =
            getString(R.string.exercise_sport_skip_boy_one_min_standard)

        findViewById<TextView>(R.id.tv_sport_result_title).text =
            getString(R.string.exercise_sport_result)
        findViewById<LinearLayout>(R.id.ll_second_form_parent).visibility = View.VISIBLE
        findViewById<SportScoreView>(R.id.sc_second_form).visibility = View.VISIBLE

        findViewById<SportScoreView>(R.id.sc_first_form).bindEighteenScores(ScoreStandard.SKIP_FIRST_FORM_SCORES)
        findViewById<SportScoreView>(R.id.sc_second_form).bindEighteenScores(ScoreStandard.SKIP_SECOND_FORM_SCORES)

    }

    /**
     * Fills views from the run stub for sportType 1; the result title and the extra result text
     * are switched on here, unlike the one-minute layouts.
     */
    private fun bindRunLayout() {
        findViewById<TextView>(R.id.tv_sport_desc_title).text =
            getString(R.string.exercise_run_desc_title)
        findViewById<TextView>(R.id.tv_sport_desc_first).text =
            getString(R.string.exercise_run_desc_first)
        findViewById<TextView>(R.id.tv_sport_desc_second).text =
            getString(R.string.exercise_run_desc_second)

        findViewById<TextView>(R.id.tv_sport_result_title).text =
            getString(R.string.exercise_result_text)
        findViewById<TextView>(R.id.tv_sport_result_text).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_stub_sport_bottom_title).text =
            getString(R.string.exercise_sport_run_dis_title)
        findViewById<TextView>(R.id.tv_stub_sport_bottom_unit).text =
            getString(R.string.exercise_sport_run_dis_unit)
        // These ranges are display text only; the level itself comes from the distance thresholds
        // in showResult's running branch (below 500 continue, 1000 and above great), so a
        // threshold change needs both places updated.
        findViewById<TextView>(R.id.tv_stub_sport_bottom_good_value).text = "500-900"
        findViewById<TextView>(R.id.tv_stub_sport_bottom_great_value).text = ">=1000"
    }


    /**
     * Called for plain skipping (21), not the one-minute type, and reuses the run stub's bottom
     * views with skipping text.
     */
    private fun bindSkipOneMinLayout() {
        findViewById<TextView>(R.id.tv_sport_desc_title).text =
            getString(R.string.exercise_skip_desc_title)
        findViewById<TextView>(R.id.tv_sport_desc_first).text =
            getString(R.string.exercise_skip_desc_first)
        findViewById<TextView>(R.id.tv_sport_desc_second).text =
            getString(R.string.exercise_skip_desc_second)

        findViewById<TextView>(R.id.tv_sport_result_title).text =
            getString(R.string.exercise_result_text)
        findViewById<TextView>(R.id.tv_sport_result_text).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_stub_sport_bottom_title).text =
            getString(R.string.exercise_sport_skip_title)
        findViewById<TextView>(R.id.tv_stub_sport_bottom_unit).text =
            getString(R.string.exercise_sport_one_min_unit)
        // Display text only; it mirrors the thresholds in showResult's skipping branch, where 300
        // to 799 gives GOOD and 800 or more gives GREAT.
        findViewById<TextView>(R.id.tv_stub_sport_bottom_good_value).text = "300-799"
        findViewById<TextView>(R.id.tv_stub_sport_bottom_great_value).text = ">=800"
    }

    private fun bindWebLink() {
        // Assigning flags replaces every paint flag with just the underline flag, which is why
        // anti-aliasing is switched back on in the next step.
        findViewById<TextView>(R.id.tv_sport_web_line).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.tv_sport_web_line).paint.isAntiAlias = true
        // Opens a fixed page inside WebActivity; the link view is looked up after the one-minute
        // stub has been inflated by the caller.
        findViewById<TextView>(R.id.tv_sport_web_line).setOnClickListener {
            WebActivity.launchUrl(
                this,
                "https://api.vendor.example/t/cms.hollywood.health.standard"
            )
        }
    }

    /**
     * Turns a count of seconds into a minutes'seconds" string with two-digit padding; it is used
     * for the running pace, while the total time uses AppUtils.formatDuration.
     */
    private fun formatDuration(duration: Int): String {
        // Zero or negative input shows "--" instead of a time.
        if (duration <= 0) {
            return "--"
        }
        // Whole hours times 60 plus the leftover minutes, which for positive input equals total
        // whole minutes; for example 3725 gives 1*60 + 125/60 = 62 minutes and 3725 % 60 = 5
        // seconds, so "62'05\"".
        val minutes = duration / 3600 * 60 + (duration % 3600) / 60
        val seconds = duration % 60
        // Keeps the minutes to at most two digits; 6000 seconds gives 100 minutes and shows "--".
        if (minutes >= 100) {
            return "--"
        }
        val duratinoBuilder = StringBuilder()
        // With duration already positive, this branch is reached only for durations under one
        // minute, e.g. 45 gives "00'45\"".
        if (minutes <= 0) {
            duratinoBuilder.append("00'")
        } else if (minutes < 10) {
            duratinoBuilder.append('0').append(minutes).append('\'')
        } else {
            duratinoBuilder.append(minutes).append('\'')
        }

        // Seconds are padded the same way, so 120 gives "02'00\"" and 7 gives "00'07\"".
        if (seconds <= 0) {
            duratinoBuilder.append("00\"")
        } else if (seconds < 10) {
            duratinoBuilder.append('0').append(seconds).append('"')
        } else {
            duratinoBuilder.append(seconds).append('"')
        }
        return duratinoBuilder.toString()
    }

    /**
     * exerciseResult comes from the view model, while all measured values come from the history
     * item fixed in onCreate, so a repeated emission only recomputes levels that depend on the
     * child info.
     */
    private fun showResult(exerciseHistory: ExerciseHistoryItem, exerciseResult: ChildInfo) {
        // GOOD is only a placeholder: each handled branch overwrites it before calling
        // applyResultLevel, and for unlisted types the level is never applied.
        var exerciseResultLevel = ScoreStandard.Level.GOOD
        // startTime is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects; a value of zero or less leaves the time blank.
        findViewById<TextView>(R.id.tv_sport_result_time).text = if (exerciseHistory.startTime <= 0) {
            ""
        } else {
            AppUtils.formatDateTime("yyyy/MM/dd-HH:mm:ss", Date(exerciseHistory.startTime * 1000))
        }

        // A sportType outside these four cases inflates no stub and sets no result level, leaving
        // only the start time and the shared fields below filled.
        when (exerciseHistory.sportType) {
            // one-minute skipping
            135 -> {
                findViewById<LinearLayout>(R.id.ll_sport_detail_center).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_all_times).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_bottom_first).visibility = View.GONE

                // For this type the level depends on both the child info and the skip count
                // through ScoreStandard.Calculator, unlike types 21 and 1, which use fixed
                // thresholds on the history values alone.
                exerciseResultLevel = ScoreStandard.Calculator.calculate(
                    exerciseResult,
                    exerciseHistory.skipCount
                )
                applyResultLevel(exerciseResultLevel)

                findViewById<TextView>(R.id.tv_top_third_unit).setText(R.string.exercise_sport_all_times)
                findViewById<TextView>(R.id.tv_top_third_value).text = exerciseHistory.skipCount.toString()

                // After its first inflation the stub is no longer found under this id, so the safe
                // call turns a repeat call from a later emission into a no-op instead of inflating
                // twice.
                findViewById<ViewStub>(R.id.viewstub_sport_one_min)?.inflate()
                bindWebLink()
                // Both binders run after the inflate so the link and score views added by the stub
                // exist when they are looked up.
                bindSkipTwoFormLayout()
            }
            // one-minute sit-up
            134 -> {
                findViewById<LinearLayout>(R.id.ll_sport_detail_center).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_all_times).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_bottom_first).visibility = View.GONE
                // The sit-up level uses its own calculator entry point with the sit-up count
                // rather than the skip count.
                exerciseResultLevel = ScoreStandard.Calculator.calculateSitUp(
                    exerciseResult,
                    exerciseHistory.sitUpCount
                )
                applyResultLevel(exerciseResultLevel)
                findViewById<TextView>(R.id.tv_top_third_unit).setText(R.string.exercise_sport_all_times)
                findViewById<TextView>(R.id.tv_top_third_value).text =
                    exerciseHistory.sitUpCount.toString()
                findViewById<ViewStub>(R.id.viewstub_sport_one_min)?.inflate()
                bindWebLink()
                bindSitUpLayout()
            }
            // skipping
            21 -> {
                findViewById<LinearLayout>(R.id.ll_sport_detail_center).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_all_times).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_bottom_first).visibility = View.VISIBLE

                // Fixed thresholds on the skip count: 299 gives CONTINUE, 300 to 799 gives GOOD,
                // and 800 or more gives GREAT; PASS and FAIL are never chosen here.
                exerciseResultLevel = when {
                    exerciseHistory.skipCount >= 800 -> ScoreStandard.Level.GREAT
                    exerciseHistory.skipCount < 300 -> ScoreStandard.Level.CONTINUE
                    else -> ScoreStandard.Level.GOOD
                }
                applyResultLevel(exerciseResultLevel)

                // The total time goes through AppUtils.formatDuration, while the running branch
                // formats its pace with this class's formatDuration.
                findViewById<TextView>(R.id.tv_all_times_value).text =
                    AppUtils.formatDuration(exerciseHistory.costTime.toLong())
                findViewById<TextView>(R.id.tv_all_times_unit).text =
                    getString(R.string.exercise_sport_detail_sport_time)
                findViewById<TextView>(R.id.tv_top_third_unit).setText(R.string.exercise_sport_all_times)
                findViewById<TextView>(R.id.tv_top_third_value).text = exerciseHistory.skipCount.toString()
                // The pace is shown as its raw number for skipping, under a frequency label,
                // rather than as minutes and seconds.
                findViewById<TextView>(R.id.tv_all_speed_value).text =
                    exerciseHistory.pace.toString()
                findViewById<TextView>(R.id.tv_all_speed_unit).text =
                    getString(R.string.exercise_sport_detail_frequency)

                findViewById<ViewStub>(R.id.viewstub_sport_run)?.inflate()
                bindSkipOneMinLayout()
            }
            // running
            1 -> {
                findViewById<LinearLayout>(R.id.ll_sport_detail_center).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_all_times).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_bottom_first).visibility = View.VISIBLE

                // Distance thresholds are on the raw value, which is shown divided by 1000: 499
                // gives CONTINUE, 500 to 999 gives GOOD, and 1000 or more gives GREAT.
                exerciseResultLevel = when {
                    exerciseHistory.distance >= 1000 -> ScoreStandard.Level.GREAT
                    exerciseHistory.distance < 500 -> ScoreStandard.Level.CONTINUE
                    else -> ScoreStandard.Level.GOOD
                }
                applyResultLevel(exerciseResultLevel)

                findViewById<TextView>(R.id.tv_all_times_value).text =
                    AppUtils.formatDuration(exerciseHistory.costTime.toLong())
                findViewById<TextView>(R.id.tv_all_times_unit).text =
                    getString(R.string.exercise_sport_detail_sport_run_time)
                findViewById<TextView>(R.id.tv_top_third_unit).setText(R.string.exercise_sport_detail_dis)
                // Two decimals with the default locale, so 1234 shows as "1.23", and the decimal
                // separator can be a comma in some locales.
                findViewById<TextView>(R.id.tv_top_third_value).text =
                    String.format("%.2f", exerciseHistory.distance.toDouble() / 1000)
                // A non-positive first metric is shown as 0 instead of its own value; the second
                // and third metrics are shown as they are.
                findViewById<TextView>(R.id.tv_center_first_value).text =
                    if (exerciseHistory.firstMetric <= 0) 0.toString() else exerciseHistory.firstMetric.toString()
                findViewById<TextView>(R.id.tv_center_second_value).text =
                    exerciseHistory.secondMetric.toString()
                findViewById<TextView>(R.id.tv_center_third_value).text =
                    exerciseHistory.thirdMetric.toString()
                findViewById<TextView>(R.id.tv_all_speed_value).text =
                    formatDuration(exerciseHistory.pace)
                findViewById<TextView>(R.id.tv_all_speed_unit).text =
                    getString(R.string.exercise_sport_detail_speed)

                // The same run stub is used as for skipping, and its bottom views are filled by
                // bindRunLayout with distance text.
                findViewById<ViewStub>(R.id.viewstub_sport_run)?.inflate()
                bindRunLayout()
            }
        }

        // Going through Float to Int drops any fractional part, so a value of 12.7 shows as 12.
        findViewById<TextView>(R.id.tv_all_kal_value).text =
            exerciseHistory.calories.toFloat().toInt().toString()
        // Non-positive heart rates are shown as 0 for both the average and the maximum.
        findViewById<TextView>(R.id.tv_avg_heart_value).text =
            if (exerciseHistory.avgHeartRate <= 0) 0.toString() else exerciseHistory.avgHeartRate.toString()
        findViewById<TextView>(R.id.tv_max_heart_value).text =
            if (exerciseHistory.maxHeartRate <= 0) 0.toString() else exerciseHistory.maxHeartRate.toString()
    }

    /**
     * Maps a level to its result text and illustration in the tv_sport_result and iv_sport_result
     * views; CONTINUE and any level without its own branch fall into the final else, which shows
     * the continue text and the fighting illustration.
     */
    private fun applyResultLevel(exerciseResultLevel: ScoreStandard.Level) {
        when (exerciseResultLevel) {
            ScoreStandard.Level.GREAT -> {
                findViewById<TextView>(R.id.tv_sport_result).text =
                    getString(R.string.exercise_sport_run_excellent)
                findViewById<ImageView>(R.id.iv_sport_result).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.illustration_excellent
                    )
                )
            }
            ScoreStandard.Level.PASS -> {
                findViewById<TextView>(R.id.tv_sport_result).text =
                    getString(R.string.exercise_pass)
                findViewById<ImageView>(R.id.iv_sport_result).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.illustration_pass
                    )
                )
            }
            ScoreStandard.Level.GOOD -> {
                findViewById<TextView>(R.id.tv_sport_result).text =
                    getString(R.string.exercise_sport_run_good)
                findViewById<ImageView>(R.id.iv_sport_result).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.illustration_good
                    )
                )
            }
            ScoreStandard.Level.FAIL -> {
                findViewById<TextView>(R.id.tv_sport_result).text = getString(R.string.exercise_fail)
                findViewById<ImageView>(R.id.iv_sport_result).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.illustration_fail
                    )
                )
            }
            else -> {
                findViewById<TextView>(R.id.tv_sport_result).text =
                    getString(R.string.exercise_sport_continue)
                findViewById<ImageView>(R.id.iv_sport_result).setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.illustration_fighting
                    )
                )
            }
        }
    }
}
