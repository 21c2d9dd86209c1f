/*
 * Adapter for the breath-quality intro list. It keeps its own copy of the IntroItems and creates a
 * DataHolder for every row, whatever the viewType.
 */
package com.normezo.sleep.sleepintrodetail.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntroItem;

public final class SleepBreathQualityIntroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<IntroItem> items = new ArrayList<>();

    /**
     * A null argument empties the list rather than throwing, and in either case every visible row
     * is redrawn.
     */
    public final void setItems(List<IntroItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips binding for any holder that is not a DataHolder;
        // onCreateViewHolder here only creates DataHolders.
        if (holder instanceof DataHolder) {
            ((DataHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataHolder(parent);
    }
}
