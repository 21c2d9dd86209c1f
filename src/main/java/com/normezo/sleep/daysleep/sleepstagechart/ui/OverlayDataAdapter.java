/*
 * Lists OverlayItem rows as DataHolder views and keeps one remembered selection, reporting each
 * change through an optional listener. The list passed to the constructor is used directly as the
 * backing list, so setData's clear and addAll also change the caller's list. A click flips the
 * tapped item's selected flag, clears the flag on a previously remembered item with a different
 * id, redraws all rows and calls the listener with the new selection, or with null when the tap
 * deselected.
 */
package com.normezo.sleep.daysleep.sleepstagechart.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OverlayItem;
import kotlin.Unit;

public final class OverlayDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<OverlayItem> dataList;

    public final void setData(@NotNull List<OverlayItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.dataList.clear();
        List<OverlayItem> list = this.dataList;
        list.addAll(data);
        this.notifyDataSetChanged();
    }

    public final void setListener(@NotNull Function1<? super OverlayItem, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public OverlayDataAdapter(@NotNull List<OverlayItem> selectList) {
        super();
        Intrinsics.checkNotNullParameter(selectList, "selectList");
        this.dataList = selectList;
    }

    /**
     * Null until setListener; while null, clicks still change selection but report nothing.
     */
    public Function1<? super OverlayItem, Unit> listener;

    /**
     * The item last selected by a click, or null after a deselecting click.
     */
    public OverlayItem selectedItem;

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof DataHolder) {
		    // The position is captured at bind time, and the click reads the item at that index
		    // from dataList when it happens.
		    final int index = position;
            final OverlayItem item = (OverlayItem)this.dataList.get(position);
            ((DataHolder)holder).bind(item);
            holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    OverlayItem clickedItem = OverlayDataAdapter.this.dataList.get(index);
                    clickedItem.selected = !clickedItem.selected;
                    // Compared by id, so tapping the selected item again only turns it off. For
                    // example with A selected, tapping B sets B on and A off and reports B;
                    // tapping B again sets it off and reports null.
                    if(OverlayDataAdapter.this.selectedItem!=null && !Intrinsics.areEqual(((OverlayItem)OverlayDataAdapter.this.selectedItem).id,clickedItem.id)){
                        ((OverlayItem)OverlayDataAdapter.this.selectedItem).selected = false;
                    }
                    // Rows are redrawn before the listener runs, so they already show the new
                    // flags.
                    OverlayDataAdapter.this.notifyDataSetChanged();
                    if(clickedItem.selected){
                        OverlayDataAdapter.this.selectedItem = clickedItem;

					    Function1 listener = OverlayDataAdapter.this.listener;
                         if(listener!=null){
                             listener.invoke(OverlayDataAdapter.this.dataList.get(index));
                         }
                    }else {
                        OverlayDataAdapter.this.selectedItem = null;

						Function1 listener = OverlayDataAdapter.this.listener;
                        if(listener!=null){
                            listener.invoke(null);
                        }
                    }
                }
            }));
        }

    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return (RecyclerView.ViewHolder)(new DataHolder(parent));
    }

}
