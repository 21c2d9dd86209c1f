/*
 * Row holder that caches child views by id, so repeated lookups on a recycled row skip the
 * view-tree search.
 */
package com.normezo.sleep.baseui;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class SleepViewHolder extends RecyclerView.ViewHolder {

    public SparseArray<View> views;

    public SleepViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // Only a miss searches the item view; the cast on return is unchecked, so asking for the
        // wrong view type fails at the caller.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        return (T) view;
    }

    public void setOnClickedListener(@Nullable View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
