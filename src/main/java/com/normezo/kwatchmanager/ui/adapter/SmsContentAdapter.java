/*
 * Lists SMS messages with sender phone, formatted time and text, and in selection mode lets taps
 * toggle whether each message is selected. A showType of 1 hides the selection icon and ignores
 * taps; any other value shows a checked or unchecked icon per message. The selection lives in each
 * SMSMessage's own selected field: a tap flips it, rebinds every row, then tells the listener.
 * setShowType also rebinds every row, so switching modes takes effect at once.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.SMSMessage;
import com.normezo.kwatchmanager.listener.OnSMSContentItemClickListener;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.SimpleAdapter;

public class SmsContentAdapter extends SimpleAdapter<SMSMessage, SmsContentAdapter.ViewHolder> {
    public OnSMSContentItemClickListener listener;
    public Context context;
    /**
     * Starts at 0, so the adapter is in selection mode until setShowType(1) is called.
     */
    private int showType;

    public SmsContentAdapter(LayoutInflater inflater) {
        super(inflater);
        context = inflater.getContext();
    }

    /**
     * Parses the stored upload date to milliseconds, then formats that with the adapter's context
     * for display.
     */
    private String flatTime(String uploaddate) {
        long timeLong = TimeUtil.getTimeInMillis(uploaddate);
        return AppUtil.getDateTime2(context, timeLong);

    }

    public void setListener(OnSMSContentItemClickListener listener) {
        this.listener = listener;
    }

    public void setShowType(int showType) {
        this.showType = showType;
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(SMSMessage data, ViewHolder viewHolder, int position) {
        // In mode 1 both the icon and its placeholder are removed, so the row's text uses the
        // freed space.
        if (showType == 1) {
            viewHolder.sms_content_selected_icon.setVisibility(View.GONE);
            viewHolder.sms_content_place_holder.setVisibility(View.GONE);
        } else {
            viewHolder.sms_content_selected_icon.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the placeholder's space, unlike GONE in mode 1.
            viewHolder.sms_content_place_holder.setVisibility(View.INVISIBLE);
            // The icon is reset on every bind, so a recycled row never shows another message's
            // selection state.
            if (data.selected) {
                viewHolder.sms_content_selected_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_head_choose));
            } else {
                viewHolder.sms_content_selected_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_head_choose_un_connecting));
            }
        }
        viewHolder.sms_content_name.setText(data.getPhone());

        viewHolder.sms_content_time.setText(flatTime(data.getUploaddate()));

        viewHolder.sms_content_text.setText(data.getSmscontent());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at tap time, so rows bound before a setShowType call follow the
                // new mode.
                if (showType == 1) return;
                data.selected = !data.selected;
                // All rows are rebound so the new icon shows, and the listener is called afterward
                // so it sees the updated flag. setListener must be called before any tap in
                // selection mode, because the listener is used without a null check.
                notifyDataSetChanged();
                listener.onItemClick();
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sms_content, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView sms_content_selected_icon, sms_content_place_holder;
        private MyTextView sms_content_name, sms_content_time, sms_content_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sms_content_selected_icon = itemView.findViewById(R.id.sms_content_selected_icon);
            sms_content_place_holder = itemView.findViewById(R.id.sms_content_place_holder);

            sms_content_name = itemView.findViewById(R.id.sms_content_name);
            sms_content_time = itemView.findViewById(R.id.sms_content_time);
            sms_content_text = itemView.findViewById(R.id.sms_content_text);
        }
    }
}
