/*
 * Minimal RecyclerView view holder holding the given item view and adding no fields or bindings.
 */
package com.normezo.snore.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    protected HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
