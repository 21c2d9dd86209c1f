/*
 * Adapter for the general sleep intro list. It inflates item_sleep_intro rows into
 * SleepIntroHolders and, on bind, copies an IntroItem's title and description into the holder's
 * cached text views.
 */
package com.normezo.sleep.sleepintrodetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntroItem;

public final class SleepIntroAdapter extends RecyclerView.Adapter<SleepIntroHolder> {
    public final List<IntroItem> items = new ArrayList<>();

    @Override
    public SleepIntroHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_intro, parent, false);
        return new SleepIntroHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SleepIntroHolder holder, int position) {
        // Unlike DataHolder.bind, a null item here throws NullPointerException when its title is
        // read.
        IntroItem item = items.get(position);
        holder.getTitleView().setText(item.title);
        holder.getDetailView().setText(item.desc);
    }

    /**
     * list must be non-null. A null list makes addAll throw after the old items are already
     * cleared, so the adapter is left empty and no change is announced.
     */
    public final void setItems(List<IntroItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
