/*
 * Holds the five TextViews of one item_sleep_quotient row, looked up once by id in the constructor
 * so binding code reaches them through getters instead of searching the view tree on each bind.
 */
package com.normezo.sleep.daysleep.quotient.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SleepQuotientHolder extends RecyclerView.ViewHolder {
    /**
     * All five fields are final and set only in the constructor, so each getter returns the same
     * view for the life of the holder.
     */
    @NotNull
    public final TextView nameView;
    @NotNull
    public final TextView refView;
    @NotNull
    public final TextView valueView;
    @NotNull
    public final TextView trendView;
    @NotNull
    public final TextView startDetectionView;

    @NotNull
    public final TextView getNameView() {
        return this.nameView;
    }

    @NotNull
    public final TextView getStartDetectionView() {
        return this.startDetectionView;
    }

    @NotNull
    public final TextView getRefView() {
        return this.refView;
    }

    @NotNull
    public final TextView getValueView() {
        return this.valueView;
    }

    @NotNull
    public final TextView getTrendView() {
        return this.trendView;
    }


    /**
     * Each findViewById result is checked non-null, so a layout lacking any of the five ids fails
     * here, when the holder is created, with a message naming that id, rather than later during
     * binding.
     */
    public SleepQuotientHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        TextView view = (TextView) itemView.findViewById(R.id.sleep_quotient_name);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.sleep_quotient_name");
        this.nameView = view;
        view = (TextView) itemView.findViewById(R.id.sleep_quotient_ref);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.sleep_quotient_ref");
        this.refView = view;
        view = (TextView) itemView.findViewById(R.id.sleep_quotient_value);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.sleep_quotient_value");
        this.valueView = view;
        view = (TextView) itemView.findViewById(R.id.sleep_quotient_value_trend);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.sleep_quotient_value_trend");
        this.trendView = view;
        view = (TextView) itemView.findViewById(R.id.sleep_quotient_start_detection);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.sleep_quotient_start_detection");
        this.startDetectionView = view;
    }

}
