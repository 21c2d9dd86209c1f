/*
 * Binds caretaker and contact rows of a RecyclerView from server watcher records, with the mode
 * fixed by the showType given at construction. createViewHolder inflates each row, and the
 * ViewHolder caches its five child views. bindViewHolder then fills those views in bound-contact
 * mode or phonebook-contact mode and wires a click that passes the record to the listener.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.listener.OnWatcherListClickListener;
import com.normezo.kwatchmanager.logic.Controller;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.bindcontact.BindContactActivity;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.SimpleAdapter;

/**
 * 看护人列表适配器
 */
public class WatcherListAdapter extends SimpleAdapter<QueryWatcherListResult.Data, WatcherListAdapter.ViewHolder> {
    /**
     * Compared against the two show-type constants on every bind, so it must be non-null. A value
     * matching neither leaves the flags and icon untouched and sets the number to blank.
     */
    public String showType;
    /**
     * Must be set through setListener before any row is clicked, since each click calls it
     * directly.
     */
    public OnWatcherListClickListener listener;
    public Context context;

    public WatcherListAdapter(LayoutInflater layoutInflater, String showType) {
        super(layoutInflater);
        this.context = layoutInflater.getContext();
        this.showType = showType;
    }

    public void setListener(OnWatcherListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(final QueryWatcherListResult.Data data, WatcherListAdapter.ViewHolder holder, int position) {
        holder.contact_name.setText(data.relation);
        String phone = "";
        if (showType.equals(BindContactActivity.SHOW_TYPE_BIND_CONTACT)) {
            // Visibility is set in both outcomes on every bind because recycled holders keep
            // whatever an earlier record left. An isoneself of 1 shows the owner badge; any other
            // value hides it.
            holder.contact_owner_flag.setVisibility(data.isoneself == 1 ? View.VISIBLE : View.GONE);
            holder.contact_owner_flag.setText(R.string.hollywood_contact_owner);
            // An ispass of 0 shows the pending flag; for example, an ispass of 1 hides it.
            holder.contact_ispass_flag.setVisibility(data.ispass == 0? View.VISIBLE : View.GONE);
            phone = data.phone;
            HMLog.info(() -> data.toString());

            // With no uploaded picture, the icon falls back to a built-in image picked from the
            // relation text.
            if (TextUtils.isEmpty(data.userimageurl)) {
                holder.contact_icon.setImageResource(Controller.getUserIconByRelation(context, data.relation));
            } else {
                GlideUtil.show(holder.contact_icon, data.userimageurl);
            }
        } else if (showType.equals(BindContactActivity.SHOW_TYPE_CONTACT)) {
            // The literal comes first, so a null type hides the badge instead of throwing.
            holder.contact_owner_flag.setVisibility("3".equals(data.type) ? View.VISIBLE : View.GONE);
            holder.contact_owner_flag.setText(R.string.hollywood_contact_friend);
            // Hidden explicitly in this mode so a row recycled from bound-contact mode does not
            // keep showing it.
            holder.contact_ispass_flag.setVisibility(View.GONE);
            phone = data.phone;
            // For example, phone "12345" with short number "678" shows "12345", four spaces, the
            // short-number label, a space, then "678".
            if (!TextUtils.isEmpty(data.duanhaomobile)) {
                phone += "    " + context.getString(R.string.hollywood_contact_short_number) + " " + data.duanhaomobile;
            }
            if (TextUtils.isEmpty(data.phoneuserimageurl)) {
                holder.contact_icon.setImageResource(Controller.getUserIconByRelation(context, data.relation));
            } else {
                GlideUtil.show(holder.contact_icon, data.phoneuserimageurl);
            }
        }

        holder.contact_number.setText(phone);

        // A new listener replaces the old one on each bind, so a recycled row always reports its
        // current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWatcherListClick(data);
            }
        });
    }

    @Override
    public WatcherListAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_watcher_list, parent, false);
        return new WatcherListAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView contact_icon;
        public MyTextView contact_name;
        public MyTextView contact_owner_flag;
        public MyTextView contact_number;
        public MyTextView contact_ispass_flag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each child is looked up once when the row is created, so binding does not search the
            // view tree.
            contact_icon = itemView.findViewById(R.id.contact_icon);
            contact_name = itemView.findViewById(R.id.contact_name);
            contact_owner_flag = itemView.findViewById(R.id.contact_owner_flag);
            contact_number = itemView.findViewById(R.id.contact_number);
            contact_ispass_flag = itemView.findViewById(R.id.contact_ispass_flag);
        }
    }

}
