/*
 * Day step chart on top of StepChartFragment. Units use the step plural chosen by the count, and
 * values are plain decimal integers. When the view is created it asks Koin for a BandDetailJob
 * and, if one is available, runs it for this user and the chart's day written as year-month-day.
 * View lookups are cached per id and cleared with the view.
 */
package com.normezo.step.ui;

import android.os.Bundle;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import unnamed.KoinHolder;
import unnamed.DefinitionRegistry;
import kotlin.jvm.internal.Reflection;
import unnamed.ServiceLocator;
import unnamed.StepInfo;
import unnamed.BandDetailJob;

public final class StepDayChartFragment extends StepChartFragment {
    public HashMap viewCache;

    @Override
    public CharSequence formatUnit(boolean z, int i) {
        CharSequence quantityText = getResources()
                .getQuantityText(com.normezo.kwatchmanager.component.R.plurals.step_text_unit_step, i);
        Intrinsics.checkExpressionValueIsNotNull(quantityText, "resources.getQuantityTex\u2026tep_text_unit_step, size)");
        return quantityText;
    }

    @Override
    public void onStepInfoLoaded(StepInfo stepInfo) {
        Intrinsics.checkParameterIsNotNull(stepInfo, "stepInfo");
    }

    @Override
    public String formatValue(boolean z, int i) {
        return String.valueOf(i);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        DefinitionRegistry module = ServiceLocator.koinModule;
        Object service = null;
        // Any exception from the lookup, such as no definition being registered, leaves service
        // null so the job is skipped.
        try {
            service = KoinHolder.getKoinApplication().getKoin().get(Reflection.getOrCreateKotlinClass(BandDetailJob.class), null, null);
        } catch (Exception e) {
            // no job runner registered, nothing to start
        }
        BandDetailJob stepJobRunner = (BandDetailJob) service;
        if (stepJobRunner != null) {
            String userId = getUserId();
            Intrinsics.checkExpressionValueIsNotNull(userId, "userId");
            long time = getTime();
            // The chart's time in milliseconds is formatted as a local-date string in the default
            // locale and time zone, so the day passed to the job is the one the device calendar
            // shows.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Long.valueOf(time));
            Intrinsics.checkExpressionValueIsNotNull(date, "SimpleDateFormat(\"yyyy-M\u2026etDefault()).format(time)");
            stepJobRunner.runJob(userId, date);
        }
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view3 = getView();
            if (view3 == null) {
                return null;
            }
            view = view3.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
