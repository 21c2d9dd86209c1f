/*
 * Shows an AuthPhone binding request in the day message list on the shared information_item_lay
 * row. Unlike the rows that ask DayMsgUtil for their text, this one builds the text itself. It
 * sets a fixed title, a content line formatted from the request and the Terminal name, and a
 * status tag. The base holder builds the row through getChildLayout and initChildView, and setData
 * runs on each bind.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.view.adapter.DayMessageContentAdapter;

import unnamed.ViewUtils;

public class AuthPhoneViewHolder extends DayMessageContentAdapter.ViewHolder {
    private TextView titleView, contentView, tagView;
    private ImageView arrawImage;
    private Terminal mTerminal;

    public AuthPhoneViewHolder(LayoutInflater inflater, ViewGroup parent, Context context, Terminal terminal) {
        super(inflater, parent, context);
        this.mTerminal = terminal;
    }

    @Override
    public void initChildView(View view) {
        // Besides the title, content and arrow views, this row also uses the tag view that shows
        // the request status.
        super.initChildView(view);
        titleView = view.findViewById(R.id.information_item_lay_title);
        contentView = view.findViewById(R.id.information_item_lay_content);
        tagView = view.findViewById(R.id.information_item_lay_tag);
        arrawImage = view.findViewById(R.id.information_item_lay_arrow_img);
    }

    @Override
    public void setData(Object object) {
        super.setData(object);

        if (!(object instanceof AuthPhone)) return;
        AuthPhone msgData = (AuthPhone) object;

        ViewUtils.show(arrawImage);
        // Both the arrow and the status tag are made visible on every bind of an AuthPhone.
        ViewUtils.show(tagView);
        titleView.setText(R.string.send_bind);
        // The format string gets three values in this order: the requester's relation, the phone
        // number and the terminal name. This means mTerminal must be non-null whenever an
        // AuthPhone is bound.
        contentView.setText(String.format(getContext().getString(R.string.auth_phone_bind_content), msgData.getAuthuserrelation(), msgData.getPhone(), mTerminal.name));

        if (msgData.getIsProcessed()) {//是否处理过
            // There are three outcomes: authorised or refused once processed, or pending
            // otherwise. Each branch sets both the text and the colour, so a rebound row never
            // keeps the previous colour.
            if (msgData.getIsauth()) {
                tagView.setText(R.string.auth_phone_auth);
                tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.hollywood_text_color1));
            } else {
                tagView.setText(R.string.auth_phone_refuse);
                tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.hollywood_warning_color));
            }
        } else {//未处理
            tagView.setText(R.string.auth_phone_processing);
            tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.hollywood_main_color));
        }
    }

    @Override
    public int getChildLayout() {
        return R.layout.information_item_lay;
    }

}
