/*
 * Forwards RecyclerView adapter change notifications to a wrapped observer and shifts each
 * position by positionOffset, so positions reported in one coordinate space arrive shifted into
 * another.
 */
package com.normezo.snore.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterDataObserverProxy extends RecyclerView.AdapterDataObserver {
    /**
     * This must be set before any notification arrives, because every callback dereferences it.
     */
    public RecyclerView.AdapterDataObserver observer;
    /**
     * The offset is added to every start, from and to position, while counts and payloads pass
     * through unchanged. For example, with offset 1, inserting 3 items at 0 is forwarded as
     * inserting 3 items at 1.
     */
    public int positionOffset;

    /**
     * A whole-data change carries no positions, so no offset applies.
     */
    public void onChanged() {
        this.observer.onChanged();
    }

    public void onItemRangeChanged(int positionStart, int itemCount) {
        this.observer.onItemRangeChanged(positionStart + this.positionOffset, itemCount);
    }

    public void onItemRangeInserted(int positionStart, int itemCount) {
        this.observer.onItemRangeInserted(positionStart + this.positionOffset, itemCount);
    }

    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        int offset = this.positionOffset;
        this.observer.onItemRangeMoved(fromPosition + offset, toPosition + offset, itemCount);
    }

    public void onItemRangeRemoved(int positionStart, int itemCount) {
        this.observer.onItemRangeRemoved(positionStart + this.positionOffset, itemCount);
    }

    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.observer.onItemRangeChanged(positionStart + this.positionOffset, itemCount, payload);
    }

}
