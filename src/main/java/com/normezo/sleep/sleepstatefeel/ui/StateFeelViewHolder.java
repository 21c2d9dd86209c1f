/*
 * Fills one ratio row with a label and a percentage, a progress bar and a day count taken from a
 * MonthSleepStateFeelInfo.
 */
package com.normezo.sleep.sleepstatefeel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.view.UnitTextView;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MonthSleepStateFeelInfo;

/**
 * 睡眠感受、习惯占比ItemHolder
 */

public final class StateFeelViewHolder extends RecyclerView.ViewHolder {
    public StateFeelViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.slp_item_month_state_feel_layout, parent, false));
    }

    public final void bindItem(MonthSleepStateFeelInfo itemInfo) {
        Intrinsics.checkNotNullParameter(itemInfo, "itemInfo");
        View view = this.itemView;
        TextView ratioTv = (TextView) view.findViewById(R.id.ratioTv);
        Intrinsics.checkNotNullExpressionValue(ratioTv, "ratioTv");
        // The ratio is an integer in tenths of a percent, split into whole and tenth digits, so a
        // ratio of 237 shows as "23.7%" after the text.
        ratioTv.setText(itemInfo.text + " " + (itemInfo.ratio / 10) + "." + (itemInfo.ratio % 10) + "%");
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        // A maximum of 1000 matches the tenths-of-a-percent scale, so a ratio of 237 fills 23.7%
        // of the bar.
        progress.setMax(1000);
        ProgressBar progress2 = (ProgressBar) view.findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(progress2, "progress");
        progress2.setProgress(itemInfo.ratio);
        UnitTextView dayTv = (UnitTextView) view.findViewById(R.id.dayTv);
        int dayCount = itemInfo.day;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The day count picks the plural form of the unit, so one day and several days get
        // different wording.
        dayTv.setValueAndUnit(dayCount, context.getResources().getQuantityString(R.plurals.sleep_record_unit, itemInfo.day));
    }
}
