/*
 * Shows an AuthPassMsg entry in the day message list on the shared information_item_lay row. The
 * DayMessageContentAdapter base holder inflates the layout and calls initChildView once, and
 * setData then runs on each bind. The Terminal given to the constructor stays fixed for the holder
 * and is passed to DayMsgUtil with every message.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.DayMsgUtil;
import com.normezo.kwatchmanager.view.adapter.DayMessageContentAdapter;

import unnamed.ViewUtils;

public class AuthPassMsgViewHolder extends DayMessageContentAdapter.ViewHolder {
    private TextView titleView, contentView;
    private ImageView arrawImage;
    private Terminal mTerminal;

    public AuthPassMsgViewHolder(LayoutInflater inflater, ViewGroup parent, Context context, Terminal terminal) {
        super(inflater, parent, context);
        this.mTerminal = terminal;
    }

    @Override
    public void initChildView(View view) {
        super.initChildView(view);
        titleView = view.findViewById(R.id.information_item_lay_title);
        contentView = view.findViewById(R.id.information_item_lay_content);
        arrawImage = view.findViewById(R.id.information_item_lay_arrow_img);
    }

    @Override
    public void setData(Object object) {
        // The base setData runs for any object, but this class only touches its own views for an
        // AuthPassMsg; other objects leave the title and content as they were.
        super.setData(object);

        if (!(object instanceof AuthPassMsg)) return;
        AuthPassMsg msgData = (AuthPassMsg) object;

        ViewUtils.show(arrawImage);
        // DayMsgUtil.getMsgArr supplies the title at index 0 and the content at index 1, and both
        // are set unchanged.
        String[] msgArr = DayMsgUtil.getMsgArr(getContext(), mTerminal, msgData);
        titleView.setText(msgArr[0]);
        contentView.setText(msgArr[1]);
    }

    @Override
    public int getChildLayout() {
        return R.layout.information_item_lay;
    }

}
