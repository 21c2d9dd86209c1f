/*
 * Wraps a RecyclerView item view and adds no state; T is unused here.
 */
package com.normezo.bodymeasurements.common.business.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}
