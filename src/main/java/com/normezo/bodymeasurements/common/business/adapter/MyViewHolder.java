/*
 * A RecyclerView view holder that caches child views by id, so repeated findView calls on a
 * recycled row skip findViewById. It also lets the adapter set a click listener on the whole row.
 */
package com.normezo.bodymeasurements.common.business.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;

    public MyViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * A lookup that finds no view caches null and searches again next time; the unchecked cast
     * fails in the caller if T does not match.
     */
    public  <T extends View> T findView(int resId) {
        View view = views.get(resId);

        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }

        return (T) view;
    }

    public void setOnClickedListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
