/*
 * Turns a user id and a chosen date and calendar mode into observable sleep statistics and
 * localized analysis text. Callers set the user id first, then call setTimeParam. Each new
 * TimeParam makes switchMap ask the repository for statistics, using whatever user id is current
 * at that moment. The statistics feed two derived streams: summary, which transform builds from
 * the statistics and the latest TimeParam, and isMonthly. Summary in turn drives hasTitle. As with
 * any Transformations chain, these derived values are only computed while something observes them.
 */
package com.normezo.sleep.statistic.sleepanalysis.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.normezo.kwatchmanager.component.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.CalendarMode;
import unnamed.SleepAnalysisRepository;
import unnamed.SleepAnalysisVo;
import unnamed.SleepStatistics;
import unnamed.TimeParam;
import unnamed.TimeUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Besides the LiveData chain and userId it keeps no state; the repository is captured only by the
 * switchMap lambda.
 */
public final class SleepAnalysisViewModel extends ViewModel {

    public final LiveData<Boolean> hasTitle;
    public final LiveData<SleepStatistics> sleepData;
    public final LiveData<SleepAnalysisVo> summary;
    /**
     * This is the only input stream, and every other LiveData here derives from it, so each new
     * value re-runs the whole chain.
     */
    public final MutableLiveData<TimeParam> timeParamLiveData;
    public final LiveData<Boolean> isMonthly;
    /**
     * This must be set before the first TimeParam reaches an active observer, because the
     * switchMap lambda calls getUserId, which throws while this field is null.
     */
    public String userId;

    public SleepAnalysisViewModel(SleepAnalysisRepository repo) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.timeParamLiveData = new MutableLiveData<>();
        
        // Whenever a new TimeParam arrives, switchMap drops the previous repository source, so
        // results for an older date or mode stop reaching sleepData once a newer request is made.
        LiveData resSleepData = Transformations.switchMap(this.timeParamLiveData,
                it -> {
                    return repo.getSleepStatistics(SleepAnalysisViewModel.this.getUserId(), it);
                }
        );

        Intrinsics.checkNotNullExpressionValue(resSleepData, "Transformations.switchMap(this) { transform(it) }");
        this.sleepData = resSleepData;

        LiveData resSummary = Transformations.map(this.sleepData,
                it -> {
                    Context ctx = AppContextHolder.getAppContext();
                    // This reads the latest TimeParam rather than one carried with the statistics.
                    // sleepData only emits after a TimeParam was set, and setTimeParam never
                    // stores null, so the value is present when statistics arrive.
                    TimeParam val = SleepAnalysisViewModel.this.timeParamLiveData.getValue();
                    if (val == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(val, "timeParamLiveData.value!!");
                    return transform((SleepStatistics) it, ctx, val);
                });
        
        Intrinsics.checkNotNullExpressionValue(resSummary, "Transformations.map(this) { transform(it) }");
        this.summary = resSummary;

        // hasTitle becomes false whenever the summary's main title is null or empty.
        LiveData resHasTip = Transformations.map(this.summary, new HasTitleFunction<>()::apply);
        Intrinsics.checkNotNullExpressionValue(resHasTip, "Transformations.map(this) { transform(it) }");
        this.hasTitle = resHasTip;

        // This derives from sleepData rather than summary, so it does not depend on transform or
        // on the TimeParam value.
        LiveData resMonthly = Transformations.map(this.sleepData, new IsMonthlyFunction<>()::apply);
        Intrinsics.checkNotNullExpressionValue(resMonthly, "Transformations.map(this) { transform(it) }");
        this.isMonthly = resMonthly;
    }

    public final LiveData<Boolean> getIsMonthly() {
        return this.isMonthly;
    }

    public final LiveData<Boolean> getHasTitle() {
        return this.hasTitle;
    }

    /**
     * It throws instead of returning null, so a missing setUserId shows up as soon as the
     * switchMap lambda first runs.
     */
    public final String getUserId() {
        String res = this.userId;
        if (res == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userId");
            throw null;
        } else {
            return res;
        }
    }

    public final void setUserId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userId = str;
    }

    /**
     * LiveData.setValue must be called on the main thread. Every call builds a new TimeParam, even
     * for an identical time and mode, so while the chain is observed the repository lookup runs
     * again.
     */
    public final void setTimeParam(long time, CalendarMode timeMode) {
        Intrinsics.checkNotNullParameter(timeMode, "timeMode");
        this.timeParamLiveData.setValue(new TimeParam(timeMode, time));
    }

    public final LiveData<SleepAnalysisVo> getSummary() {
        return this.summary;
    }

    /**
     * Builds the display object in three parts. An analysisType of 1 gets a fixed title plus a
     * description that depends on the mode. Any other type gets either a single fluctuation tip or
     * a list of rule-based tips. Every non-null record also gets best and worst score lines. A
     * null record returns the freshly constructed object unchanged.
     */
    private final SleepAnalysisVo transform(SleepStatistics sleep, Context ctx, TimeParam timeParam) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(timeParam, "timeParam");
        
        SleepAnalysisVo analysisVo = new SleepAnalysisVo(null, null, null, null, 15);
        if (sleep != null) {
            if (sleep.analysisType == 1) {
                String mainTitle = ctx.getResources().getString(R.string.slp_state_analysis_title);
                Intrinsics.checkNotNullExpressionValue(mainTitle, "context.resources.getStr…slp_state_analysis_title)");
                analysisVo.setMainTitle(mainTitle);
                
                String timeMode;
                // Only MONTH and WEEK have a description; any other CalendarMode leaves the
                // subtitle as an empty string.
                switch (timeParam.mode) {
                    case MONTH:
                        timeMode = ctx.getResources().getString(R.string.slp_month_state_analysis_desc);
                        Intrinsics.checkNotNullExpressionValue(timeMode, "context.resources.getStr…onth_state_analysis_desc)");
                        break;
                    
                    case WEEK:
                        timeMode = ctx.getResources().getString(R.string.slp_state_analysis_desc);
                        Intrinsics.checkNotNullExpressionValue(timeMode, "context.resources.getStr….slp_state_analysis_desc)");
                        break;
                    
                    default:
                        timeMode = "";
                        break;
                }
                analysisVo.setSubTitle(timeMode);
            } else {
                // This check wins over every other rule. For example, a max of 600 and a min of
                // 400 differ by 200, so only the fluctuation tip is produced and the closing
                // pattern is never applied.
                if (sleep.maxSleepMinutes - sleep.minSleepMinutes >= 180) {  // 日最大睡眠时长与最小睡眠时长相差180分钟及以上
                    // The pattern receives the maximum first and the minimum second, each
                    // formatted by TimeUtils.formatMinutes.
                    String format = String.format(ctx.getResources().getString(R.string.slp_time_fluctuation_mian_title), TimeUtils.formatMinutes(sleep.maxSleepMinutes, ctx), TimeUtils.formatMinutes(sleep.minSleepMinutes, ctx));
                    analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, format));
                    
                    analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_time_fluctuation_sub_title)));
                } else {
                    // Counts the tips added so far. Checks guarded by allAnalysisTip < 3 are
                    // skipped once three tips exist. The deep-sleep deficit, high score and score
                    // rise checks add their tips regardless, so the count can go above three.
                    int allAnalysisTip = 0;
                    if (sleep.avgSleepMinutes < 480) {    // 长期低于8小时
                        allAnalysisTip = 1;
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_time_short_mian_title)));
                        
                        analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_time_short_sub_title)));
                    }
                    
                    if (allAnalysisTip < 3) {
                        // Example: lastAvgSleepMinutes 350 and avgSleepMinutes 420 put the average
                        // inside 360 to 540 with a rise of 70, which is above 60, so the tip is
                        // added. A lastAvgSleepMinutes of 0 or less skips this rule.
                        if (sleep.lastAvgSleepMinutes > 0 && sleep.avgSleepMinutes >= 360 && sleep.avgSleepMinutes <= 540 && sleep.avgSleepMinutes - sleep.lastAvgSleepMinutes > 60) {  // 近期睡眠增长
                            allAnalysisTip += 1;
                            analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_time_increate_main_title)));
                            analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_time_short_sub_title)));
                        }
                    }
                    
                    // This check is not limited by the tip count, so its tip is added even when
                    // three tips already exist.
                    if (sleep.deepPercent < 10) {    // 深睡时间过少
                        allAnalysisTip += 1;
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_less_deep_main_title)));
                        analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_less_deep_sub_title)));
                    }
                    
                    if (allAnalysisTip < 3 && sleep.deepPercent > 60) {   // 深睡过多
                        allAnalysisTip += 1;
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_more_deep_main_title)));
                        analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_less_deep_sub_title)));
                    }
                    
                    if (allAnalysisTip < 3 && sleep.lightPercent >= 60) {  // 轻睡过多
                        allAnalysisTip += 1;
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_more_light_mian_title)));
                        analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_more_light_sub_title)));
                    }
                    
                    if (allAnalysisTip < 3 && sleep.remPercent > 30) {   // Rem过多
                        allAnalysisTip += 1;
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_more_rem_mian_title)));
                        analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_more_rem_sub_title)));
                    }
                    
                    if (allAnalysisTip < 3 && sleep.awakeCount > 4) {    // 醒来过多
                        allAnalysisTip += 1;
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_more_awake_mian_title)));
                        analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_more_awake_sub_title)));
                    }
                    
                    // The comparison is strict: a start minute of exactly 1380 adds nothing, while
                    // 1381 adds the late tip.
                    if (allAnalysisTip < 3 && sleep.sleepStartMinute > 1380) {   // 超过23点睡觉
                        allAnalysisTip += 1;
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_late_mian_title)));
                        analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.sleep_3_qa_sleep_start_child)));
                    }
                    
                    // The score check has no tip limit and runs independently of the earlier
                    // rules, so a high score can appear next to warnings.
                    if (sleep.score >= 95) {    // 睡眠得分不低于95，极好
                        allAnalysisTip += 1;
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, ctx.getResources().getString(R.string.slp_good_main_title)));
                        analysisVo.setSubTitle(appendNewLine(analysisVo.subTitle, ctx.getResources().getString(R.string.slp_good_sub_title)));
                    }
                    
                    // Example: lastScore 78 and score 90 differ by 12, so the title plural uses
                    // quantity 12 and the subtitle plural uses quantity 90. A lastScore of 0 or
                    // less skips this rule.
                    if (sleep.lastScore > 0 && sleep.score - sleep.lastScore >= 10) {   // 睡眠得分提高10分以上
                        allAnalysisTip += 1;
                        
                        int increaseRes;
                        
                        // WEEK selects the week plurals; MONTH and every other mode fall back to
                        // the month plurals, and the subtitle switch below follows the same rule.
                        switch (timeParam.mode) {
                            case WEEK:
                                increaseRes = R.plurals.slp_score_increate_main_title;
                                break;
                            
                            case MONTH:
                                increaseRes = R.plurals.slp_month_score_increate_main_title;
                                break;
                            
                            default:
                                increaseRes = R.plurals.slp_month_score_increate_main_title;
                                break;
                        }
                        
                        String res2 = ctx.getResources().getQuantityString(increaseRes, sleep.score - sleep.lastScore, sleep.score - sleep.lastScore);
                        Intrinsics.checkNotNullExpressionValue(res2, "context.resources.getQua\u2026                        )");
                        analysisVo.setMainTitle(appendComma(analysisVo.mainTitle, ctx, res2));
                        String analysisVoSubTitle = analysisVo.subTitle;
                        int res3;
                        
                        switch (timeParam.mode) {
                            case WEEK:
                                res3 = R.plurals.slp_score_increate_sub_title;
                                break;
                            
                            case MONTH:
                                res3 = R.plurals.slp_month_score_increate_sub_title;
                                break;
                            
                            default:
                                res3 = R.plurals.slp_month_score_increate_sub_title;
                                break;
                        }
                        
                        String format = ctx.getResources().getQuantityString(res3, sleep.score, sleep.score);
                        Intrinsics.checkNotNullExpressionValue(format, "context.resources.getQua\u2026                        )");
                        analysisVo.setSubTitle(appendNewLine(analysisVoSubTitle, format));
                    }
                    
                    // The closing pattern wraps the joined main title only when more than one tip
                    // was added; a single tip is left as it is.
                    if (allAnalysisTip > 1) {
                        analysisVo.setMainTitle(appendEnd(analysisVo.mainTitle, ctx));
                    }
                }
            }
            
            // The best and worst lines are built for every non-null record, whichever branch above
            // ran.
            String bestLabel = ctx.getResources().getString(R.string.slp_best_score);
            String bestPattern = ctx.getString(R.string.date_Md_pattern);
            Intrinsics.checkNotNullExpressionValue(bestPattern, "context.getString(R.string.date_Md_pattern)");
            // Locale.ENGLISH fixes how the date is rendered whatever the device language is, while
            // the pattern itself comes from resources. The timestamp is read as epoch milliseconds
            // and formatted in the default time zone.
            String bestDate = new SimpleDateFormat(bestPattern, Locale.ENGLISH).format(new Date(sleep.bestScoreTime));
            Intrinsics.checkNotNullExpressionValue(bestDate, "format.format(Date(time))");
            // The line reads label, date, a spaced double dash, the score and then the plural unit
            // chosen by that same score.
            String bestScore = bestLabel + bestDate + " \u2014\u2014 " + sleep.bestScore + ctx.getResources().getQuantityString(R.plurals.sleep_score_unit, sleep.bestScore);
            Intrinsics.checkNotNullParameter(bestScore, "<set-?>");
            analysisVo.bestTipStr = bestScore;

            String worstLabel = ctx.getResources().getString(R.string.slp_worst_score);
            String worstPattern = ctx.getString(R.string.date_Md_pattern);
            Intrinsics.checkNotNullExpressionValue(worstPattern, "context.getString(R.string.date_Md_pattern)");
            // This mirrors the best-score date, using the time of the worst score.
            String worstDate = new SimpleDateFormat(worstPattern, Locale.ENGLISH).format(new Date(sleep.worstScoreTime));
            Intrinsics.checkNotNullExpressionValue(worstDate, "format.format(Date(time))");
            String worstScore = worstLabel + worstDate + " \u2014\u2014 " + sleep.worstScore + ctx.getResources().getQuantityString(R.plurals.sleep_score_unit, sleep.worstScore);
            Intrinsics.checkNotNullParameter(worstScore, "<set-?>");
            analysisVo.worstTipStr = worstScore;
        }
        return analysisVo;
    }

    // Joins a non-empty text and str with the localized comma pattern
    private static String appendComma(String text, Context ctx, String str) {
        // An empty or null text means no tip has been added yet, so str is returned without any
        // separator.
        if (!TextUtils.isEmpty(text)) {
            String comma = ctx.getResources().getString(R.string.slp_comma);
            return String.format(comma, text, str);
        }
        return str;
    }

    /**
     * Subtitles are stacked one per line; the first one is returned alone, so no leading line
     * break appears.
     */
    private static String appendNewLine(String text, String str) {
        return !TextUtils.isEmpty(text) ? text + '\n' + str : str;
    }

    // Wraps a non-empty text with the localized ending pattern
    private static String appendEnd(String text, Context ctx) {
        // Null or empty text is returned unchanged, so the ending pattern never wraps an empty
        // title.
        if (!TextUtils.isEmpty(text)) {
            String end = ctx.getResources().getString(R.string.slp_end);
            return String.format(end, text);
        }
        return text;
    }
}
