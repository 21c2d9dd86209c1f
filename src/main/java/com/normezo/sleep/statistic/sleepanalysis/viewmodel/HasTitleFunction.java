/*
 * Maps a SleepAnalysisVo to true when its main title is neither null nor empty; this result feeds
 * the view model's hasTitle stream.
 */
package com.normezo.sleep.statistic.sleepanalysis.viewmodel;

import android.text.TextUtils;

import androidx.arch.core.util.Function;

import unnamed.SleepAnalysisVo;

public final class HasTitleFunction<I, O> implements Function<SleepAnalysisVo, Boolean> {

    @Override
    public final Boolean apply(SleepAnalysisVo it) {
        return !TextUtils.isEmpty(it.mainTitle);
    }
}
