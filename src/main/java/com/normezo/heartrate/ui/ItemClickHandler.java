/*
 * Click listener made for each bound row of MeasureHRListAdapter. It keeps the list and position
 * from bind time and, on click, passes that entity to the adapter's onItemClickListener.
 */
package com.normezo.heartrate.ui;

import android.view.View;

import com.normezo.heartrate.repository.entity.HeartRateEntity;

import java.util.List;

public final class ItemClickHandler implements View.OnClickListener {
    public final List $items;
    public final int $position;
    public final MeasureHRListAdapter this$0;

    public ItemClickHandler(List list, MeasureHRListAdapter measureHRListAdapter, MeasureHRListAdapter.MeasureHRViewHolder measureHRViewHolder, int i) {
        this.$items = list;
        this.this$0 = measureHRListAdapter;
        this.$position = i;
    }

    @Override
    public final void onClick(View view) {
        // The list is the one captured at bind time; setItems triggers a full rebind, so new items
        // get fresh listeners.
        this.this$0.onItemClickListener.invoke((HeartRateEntity) this.$items.get(this.$position));
    }
}
