/*
 * Binds rows on the shared information_item_lay layout for the day message list. initChildView
 * keeps the title and content views after the base class has run. setData only forwards the object
 * to the base class, so this class writes no text of its own.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.view.adapter.DayMessageContentAdapter;

public class IsChagerViewHolder extends DayMessageContentAdapter.ViewHolder {

    private TextView titleView, contentView;
    private Terminal mTerminal;

    public IsChagerViewHolder(LayoutInflater inflater, ViewGroup parent, Context context, Terminal terminal) {
        super(inflater, parent, context);
        this.mTerminal = terminal;
    }

    @Override
    public void initChildView(View view) {
        super.initChildView(view);
        titleView = view.findViewById(R.id.information_item_lay_title);
        contentView = view.findViewById(R.id.information_item_lay_content);
    }

    @Override
    public void setData(Object object) {
        // Nothing here reads the object, so the title and content keep the text from the layout or
        // from an earlier bind of this holder.
        super.setData(object);

    }

    @Override
    public int getChildLayout() {
        return R.layout.information_item_lay;
    }

}
