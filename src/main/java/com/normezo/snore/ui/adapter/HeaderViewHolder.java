package com.normezo.snore.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder type for header rows; it adds no fields.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected HeaderViewHolder() {
        super(null);
    }
}
