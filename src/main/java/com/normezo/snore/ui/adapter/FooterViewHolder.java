/*
 * Bare RecyclerView view holder that only wraps the item view it is given, with a protected
 * constructor.
 */
package com.normezo.snore.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    protected FooterViewHolder(View itemView) {
        super(itemView);
    }
}
