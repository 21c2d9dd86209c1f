/*
 * RecyclerView adapter over a list of ShowActionItemInfo that it holds by reference, with one
 * holder type that shows each item's title; its owner changes the list and then calls a notify
 * method.
 */
package com.normezo.sleep.sleephome.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ShowActionItemInfo;

public final class SleepDetailDialogAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final List<ShowActionItemInfo> durList;

  public SleepDetailDialogAdapter(final List<ShowActionItemInfo> durList) {
    this.durList = durList;
  }

  @Override
  public int getItemCount() {
    return durList.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    return new StageDurDataHolder(parent);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof StageDurDataHolder) {
      ((StageDurDataHolder) holder).bind(durList.get(position));
      // A new listener is set on every bind; it reports the item at the bound position, and a
      // click does nothing while no listener is set.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onItemClickListener != null) {
            onItemClickListener.onItemClick(durList.get(position));
          }
        }
      });
    }
  }

  public OnItemClickListener2 onItemClickListener;

  public interface OnItemClickListener2 {
    void onItemClick(ShowActionItemInfo item);
  }

  public final void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
}
