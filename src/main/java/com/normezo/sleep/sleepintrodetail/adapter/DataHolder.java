/*
 * View holder for one row of the breath-quality intro list. It inflates the row layout and, on
 * bind, writes an IntroItem's title and description into two TypefaceTextViews.
 */
package com.normezo.sleep.sleepintrodetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.typeface.TypefaceTextView;

import unnamed.IntroItem;

public final class DataHolder extends RecyclerView.ViewHolder {
    public DataHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.include_item_increate_sleep_breath_quality, parent, false));
    }

    /**
     * A null item is accepted: both text views are set to null, which blanks the row instead of
     * leaving text from a recycled item.
     */
    public final void bind(IntroItem introItem) {
        View itemView = this.itemView;
        TextView title = (TypefaceTextView) itemView.findViewById(R.id.title);
        title.setText(introItem != null ? introItem.title : null);
        TextView desc = (TypefaceTextView) itemView.findViewById(R.id.desc);
        desc.setText(introItem != null ? introItem.desc : null);
    }
}
