/*
 * Shows a panel, inflated from layout_sleep_stage_chart_intro and hidden at construction, whose
 * text views bindStageData fills with formatted deep, light, rem and wake durations from a
 * SleepSummary. View lookups go through findCachedView, which remembers findViewById results per
 * id so repeated binds skip the tree search.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.view.UnitTextView;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.CommonUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SleepSummary;
import unnamed.TimeUtils;

public final class SleepStageInfoView extends FrameLayout {
    /**
     * Per-id view cache, created on first lookup.
     */
    public HashMap _$_findViewCache;

    public final void bindStageData(SleepSummary data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Each duration goes through TimeUtils.formatDurationParts, and a same-length copy of the
        // resulting array is handed to the matching UnitTextView.
        UnitTextView deepView = (UnitTextView)this.findCachedView(R.id.dpDurationTv);
        String[] deepParts = TimeUtils.formatDurationParts(data.deepSleepDuration, this.getContext());
        deepView.setValues(Arrays.copyOf(deepParts, deepParts.length));
        UnitTextView lightView = (UnitTextView)this.findCachedView(R.id.lightDurationTv);
        String[] lightParts = TimeUtils.formatDurationParts(data.lightSleepDuration, this.getContext());
        lightView.setValues(Arrays.copyOf(lightParts, lightParts.length));
        UnitTextView remView = (UnitTextView)this.findCachedView(R.id.remDurationTv);
        String[] remParts = TimeUtils.formatDurationParts(data.remSleepDuration, this.getContext());
        remView.setValues(Arrays.copyOf(remParts, remParts.length));
        UnitTextView wakeView = (UnitTextView)this.findCachedView(R.id.wakeDurationTv);
        String[] wakeParts = TimeUtils.formatDurationParts(data.wakeDuration, this.getContext());
        wakeView.setValues(Arrays.copyOf(wakeParts, wakeParts.length));
        LinearLayout remLayout = (LinearLayout)this.findCachedView(R.id.remLayout);
        Intrinsics.checkExpressionValueIsNotNull(remLayout, "remLayout");
        // The rem row follows data.hasRemPhase; binding never changes this frame's own visibility,
        // which stays GONE until a caller changes it.
        CommonUtilsKt.setVisibleOrGone(remLayout, data.hasRemPhase);
    }


    /**
     * Inflates the layout directly into this frame. The panel starts hidden.
     */
    public SleepStageInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.layout_sleep_stage_chart_intro, this);
        this.setVisibility(View.GONE);
    }

    public SleepStageInfoView(Context context, AttributeSet attrs) {
        // Chains with defStyleAttr 0; the one-argument constructor chains here with null attrs.
        this(context, attrs, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public SleepStageInfoView(Context context) {
        this(context, (AttributeSet) null);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }


    public View findCachedView(int id) {
        // Cache creation is deferred to the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        HashMap cache = this._$_findViewCache;
        View view = (View)cache.get(id);
        // A miss falls back to findViewById and stores the result. A null result is stored too,
        // but get returns null again, so absent ids are searched on every call.
        if (view == null) {
            view = this.findViewById(id);
            cache.put(id, view);
        }

        return view;
    }
}
