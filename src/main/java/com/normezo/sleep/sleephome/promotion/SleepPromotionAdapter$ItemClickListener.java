/*
 * Click handler attached to each promotion row. On a tap it reads the holder's current adapter
 * position, checks that the position lies inside the adapter's item list, and passes the view, the
 * position and the matching item to the adapter's click callback, which it reads through static
 * accessors.
 */
package com.normezo.sleep.sleephome.promotion;

import android.view.View;

import kotlin.jvm.functions.Function3;

public final class SleepPromotionAdapter$ItemClickListener implements View.OnClickListener {
    public final SleepPromotionAdapter.PromotionViewHolder holder;
    public final SleepPromotionAdapter adapter;

    @Override
    public final void onClick(View view) {
        int adapterPosition = holder.getAdapterPosition();
        int itemCount = adapter.getItemCount();
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while a row is awaiting layout
        // or has been removed. Such a tap, or position 5 when there are only 5 items, is ignored
        // instead of indexing the list.
        if (adapterPosition >= 0 && itemCount > adapterPosition) {
            Function3 onItemClickListener = SleepPromotionAdapter.getOnItemClickListener(adapter);
            onItemClickListener.invoke(view, adapterPosition, SleepPromotionAdapter.getItems(adapter).get(adapterPosition));
        }
    }

    public SleepPromotionAdapter$ItemClickListener(SleepPromotionAdapter.PromotionViewHolder holder, SleepPromotionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
