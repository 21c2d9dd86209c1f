/*
 * Provides a day message row on the shared information_item_lay layout. Both setup and binding are
 * left to the DayMessageContentAdapter base holder: initChildView and setData only call super. The
 * Terminal passed in is stored with the holder.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.view.adapter.DayMessageContentAdapter;

public class IsDetachedViewHolder extends DayMessageContentAdapter.ViewHolder {
    private Terminal mTerminal;

    public IsDetachedViewHolder(LayoutInflater inflater, ViewGroup parent, Context context, Terminal terminal) {
        super(inflater, parent, context);
        this.mTerminal = terminal;
    }

    @Override
    public void initChildView(View view) {
        super.initChildView(view);
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
    }

    @Override
    public int getChildLayout() {
        return R.layout.information_item_lay;
    }

}
