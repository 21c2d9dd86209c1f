/*
 * RecyclerView view holder with no state beyond the wrapped item view, created through a protected
 * constructor.
 */
package com.normezo.snore.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VoiceViewHolder extends RecyclerView.ViewHolder {
    protected VoiceViewHolder(View itemView) {
        super(itemView);
    }
}
