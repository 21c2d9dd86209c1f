/*
 * Click handler for the total-calories area. It shows a short toast built from a string resource
 * with the summary's calories formatted by the unit formatter, then records a count event.
 */
package com.normezo.step.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.normezo.kwatchmanager.component.R;
import com.normezo.mifit.analytics.builder.CountEventBuilder;

import unnamed.AppUtils;
import unnamed.CustomToast;
import unnamed.ServiceLocator;
import unnamed.StepRecord;
import unnamed.UnitFormatter;

/**
 * Holds the summary it was created with, so the toast shows the calories of the record bound when
 * the listener was set.
 */
public final class CalorieClickListener implements View.OnClickListener {
    public final StepRecord summary;
    public final StepFragmentChartInfo fragment;

    public CalorieClickListener(StepRecord summary, StepFragmentChartInfo stepFragmentChartInfo) {
        this.summary = summary;
        this.fragment = stepFragmentChartInfo;
    }

    @Override
    public final void onClick(View view) {
        Context requireContext = this.fragment.requireContext();
        StepFragmentChartInfo stepFragmentChartInfo = this.fragment;
        int i = R.string.step_3_fr_cal_sub;
        Object[] objArr = new Object[1];
        UnitFormatter unitFormatter = ServiceLocator.getUnitFormatter();
        // When no unit formatter is registered, the format argument is null, and Java string
        // formatting shows it as the text "null".
        objArr[0] = unitFormatter != null ? unitFormatter.formatCalFat(this.summary.calories) : null;
        CustomToast.makeText(requireContext, stepFragmentChartInfo.getString(i, objArr), Toast.LENGTH_SHORT).show();
        AppUtils.recordIdentifiedEvent(new CountEventBuilder("HEALTH_STEP_CALORIE_C"));
    }
}
