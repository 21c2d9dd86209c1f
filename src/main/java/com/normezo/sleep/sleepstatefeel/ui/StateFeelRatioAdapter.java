/*
 * Shows one row per MonthSleepStateFeelInfo, each drawn by StateFeelViewHolder. updateItems swaps
 * the contents of the same backing list and then redraws every row.
 */
package com.normezo.sleep.sleepstatefeel.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MonthSleepStateFeelInfo;

/**
 * 睡眠感受、习惯占比适配器
 */

public final class StateFeelRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the list passed to the constructor itself, so updateItems also changes the caller's
     * list.
     */
    public final ArrayList<MonthSleepStateFeelInfo> items;

    public StateFeelRatioAdapter(ArrayList<MonthSleepStateFeelInfo> stateFeelList) {
        Intrinsics.checkNotNullParameter(stateFeelList, "stateFeelList");
        this.items = stateFeelList;
    }

    public final void updateItems(ArrayList<MonthSleepStateFeelInfo> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        // An empty dataList leaves no rows but still triggers a redraw, so the old rows disappear.
        this.items.clear();
        if (!dataList.isEmpty()) {
            this.items.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof StateFeelViewHolder) {
            StateFeelViewHolder stateFeelViewHolder = (StateFeelViewHolder) holder;
            MonthSleepStateFeelInfo monthSleepStateFeelInfo = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(monthSleepStateFeelInfo, "stateFeelList[position]");
            stateFeelViewHolder.bindItem(monthSleepStateFeelInfo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new StateFeelViewHolder(parent);
    }
}
