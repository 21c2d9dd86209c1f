/*
 * Builds RecyclerView adapters that use one layout: each row is inflated from layoutId into a
 * MyViewHolder, subclasses fill it in onBindItem, and taps on a row go to onItemClicked. The data
 * lives in items, and replaceItems swaps it wholesale and then redraws every row.
 */
package com.normezo.bodymeasurements.common.business.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {
    public int layoutId;

    public List<T> items;

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
        items = new ArrayList<>();
    }

    public abstract void onBindItem(MyViewHolder holder, T item, int position);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {
        final T item = items.get(position);

        onBindItem(myViewHolder, items.get(position), position);
        // Each bind sets a new listener that replaces the row's old one and captures this bind's
        // position and item.
        myViewHolder.setOnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClicked(view, position, item);
            }
        });
    }

    /**
     * The caller's elements are copied into items rather than keeping the caller's list, so later
     * changes to that list do not reach the adapter.
     */
    public void replaceItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void onItemClicked(View view, int position, T item) {
        // 默认空实现，子类可以选择性重写
    }
}
