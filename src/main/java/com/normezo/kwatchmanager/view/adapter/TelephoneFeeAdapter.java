/*
 * Lists SMS messages as rows whose header depends on the message's service type. Types 1, 2 and 3
 * show a carrier icon and a fixed service name, and any other value hides the icon and shows the
 * phone number instead. Every row also shows the message text and its upload date formatted as a
 * day. Clicks on a row's parent layout reach ViewHolder.click through the binding.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brinobex.product.ui.adapter.RecyclerAdapter;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.SMSMessage;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;

import java.util.List;

import unnamed.ViewUtils;

/**
 * 话费信息
 */

public class TelephoneFeeAdapter extends RecyclerAdapter<SMSMessage, TelephoneFeeAdapter.ViewHolder> {

    public TelephoneFeeAdapter(Context context, List<SMSMessage> list) {
        super(context, list);
    }

    @Override
    public void bindViewHolder(SMSMessage data, ViewHolder holder, int position) {
        // Every branch sets both the icon and the title, so a reused row never keeps the previous
        // message's header. For example, type 2 shows the liantong icon and title, while type 0
        // hides the icon and uses getPhone as the title.
        switch (data.getServiceType()) {
            case 1:
                ViewUtils.show(holder.icon);
                GlideUtil.show(holder.icon, R.drawable.yidong_service_icon);
                holder.title.setText(R.string.yidong_service);
                break;
            case 2:
                ViewUtils.show(holder.icon);
                GlideUtil.show(holder.icon, R.drawable.liantong_service_icon);
                holder.title.setText(R.string.liantong_service);
                break;
            case 3:
                ViewUtils.show(holder.icon);
                GlideUtil.show(holder.icon, R.drawable.dianxin_service_icon);
                holder.title.setText(R.string.dianxing_service);
                break;
            default:
                ViewUtils.hide(holder.icon);
                // Clears the image as well as hiding the view, so the hidden ImageView holds no
                // carrier picture.
                holder.icon.setImageBitmap(null);
                holder.title.setText(data.getPhone());
                break;
        }
        holder.content.setText(data.getSmscontent());
        // The upload date is first converted to milliseconds by TimeUtil.getTimeInMillis, then
        // formatted as a day-only label.
        holder.time.setText(TimeUtil.getMessageTimeLineOnlyDay(TimeUtil.getTimeInMillis(data.getUploaddate())));
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.telephone_fee_item, parent, false));
    }


    /**
     * Declared as an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.telephone_fee_item_icon)
        public ImageView icon;

        @BindView(R.id.telephone_fee_item_title)
        public TextView title;

        @BindView(R.id.telephone_fee_item_time)
        public TextView time;

        @BindView(R.id.telephone_fee_item_content)
        public TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.telephone_fee_item_parent_layout)
        public void click() {

        }
    }

}
