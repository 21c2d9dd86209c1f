/*
 * Shows a general MsgData entry in the day message list on the shared information_item_lay row.
 * Its texts come from DayMsgUtil with the Terminal stored at construction. Unlike the other arrow
 * rows, the arrow here depends on the message type code. The base holder inflates the row and
 * calls initChildView, and setData runs on each bind.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.DayMsgUtil;
import com.normezo.kwatchmanager.view.adapter.DayMessageContentAdapter;

import unnamed.ViewUtils;

public class MsgDataViewHolder extends DayMessageContentAdapter.ViewHolder {

    private TextView titleView, contentView;
    private View arrowRight;
    private Terminal mTerminal;

    public MsgDataViewHolder(LayoutInflater inflater, ViewGroup parent, Context context, Terminal terminal) {
        super(inflater, parent, context);
        this.mTerminal = terminal;
    }

    @Override
    public void initChildView(View view) {
        super.initChildView(view);
        titleView = view.findViewById(R.id.information_item_lay_title);
        contentView = view.findViewById(R.id.information_item_lay_content);
        arrowRight = view.findViewById(R.id.information_item_lay_arrow_img);
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
        if (!(object instanceof MsgData)) return;
        MsgData msgData = (MsgData) object;
        // Element 0 of the array is the title and element 1 the content.
        String[] msgArr = DayMsgUtil.getMsgArr(getContext(), mTerminal, msgData);
        titleView.setText(msgArr[0]);
        contentView.setText(msgArr[1]);
        int type = msgData.getMsgtype();
        // only these message types show the arrow
        boolean showArrow = false;
        // Only the listed codes set showArrow, so any other value, including 0, ends with the
        // arrow hidden; 301 shows it, 303 does not.
        switch (type) {
            case 301:
            case 302:
            case 12013:
            case 12014:
            case 12015:
            case 12016:
            case 12017:
            case 12018:
            case 12019:
                showArrow = true;
                break;
        }
        // The hide branch is needed as well as the show branch: if a holder that showed the arrow
        // for 12013 is bound again to another type, the arrow would otherwise stay visible.
        if (showArrow)
            ViewUtils.show(arrowRight);
        else ViewUtils.hide(arrowRight);
    }

    @Override
    public int getChildLayout() {
        return R.layout.information_item_lay;
    }
}
