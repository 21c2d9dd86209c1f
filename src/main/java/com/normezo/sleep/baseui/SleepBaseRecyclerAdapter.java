/*
 * Generic RecyclerView adapter that inflates one fixed layout for every row and keeps its own item
 * list. Subclasses bind each row in convertItem. setItems replaces the list and refreshes every
 * row, and a tap on a row calls the overridable onItemClick with that row's item and position.
 */
package com.normezo.sleep.baseui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SleepBaseRecyclerAdapter<T> extends RecyclerView.Adapter<SleepViewHolder> {
    public  int layoutId;
    /**
     * The adapter owns this list: setItems copies the caller's items into it instead of keeping
     * the caller's list.
     */
    public  List<T> items;

    public abstract void convertItem(SleepViewHolder holder, T item, int position);

    public SleepBaseRecyclerAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        this.items = new ArrayList<T>();
    }

    @Override
    public SleepViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false);

        return new SleepViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SleepViewHolder viewHolder, int position) {
        // The item and position are captured for the click listener set below. Setting it replaces
        // any listener left by an earlier bind of this recycled holder.
        final T item = items.get(position);
        this.convertItem(viewHolder, this.items.get(position), position);

        viewHolder.setOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(view, position, item);
            }
        });
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // The whole data set is reported as changed, so every visible row is bound again.
        notifyDataSetChanged();
    }

    public  void onItemClick(View view, int position, T t){}

}
