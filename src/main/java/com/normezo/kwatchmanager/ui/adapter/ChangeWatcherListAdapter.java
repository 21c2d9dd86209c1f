/*
 * Renders watcher rows with an avatar, a relation name, a phone number and a check mark, and
 * forwards a row tap to the listener given to setListener. For each item, bindViewHolder uses a
 * bundled icon chosen by relation when there is no image URL, and otherwise loads the URL through
 * GlideUtil. The check mark shows only when the item's isSelected flag is set. The adapter never
 * changes isSelected itself; the listener receives the tapped data object.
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
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import unnamed.LogUtil;

public class ChangeWatcherListAdapter extends SimpleAdapter<QueryWatcherListResult.Data, ChangeWatcherListAdapter.ViewHolder>
{
    /**
     * Must be set before the first tap, because the click handler calls it without a null check.
     */
    public OnWatcherListClickListener listener;
    
    public void setListener(OnWatcherListClickListener listener)
    {
        this.listener = listener;
    }
    
    public Context context;
    
    public ChangeWatcherListAdapter(LayoutInflater inflater)
    {
        super(inflater);
        context = inflater.getContext();
    }
    
    @Override
    public void bindViewHolder(QueryWatcherListResult.Data data, ViewHolder holder, int position)
    {
        // A null or empty URL falls back to a relation-based icon from Controller, so every row
        // shows some avatar.
        if (TextUtils.isEmpty(data.userimageurl))
        {
            holder.contact_icon.setImageResource(Controller.getUserIconByRelation(context, data.relation));
        }
        else
        {
            GlideUtil.show(holder.contact_icon, data.userimageurl);
        }
        
        holder.contact_name.setText(data.relation);
        holder.contact_number.setText(data.phone);
        
        // Both branches set visibility because recycled holders keep the previous row's state;
        // setting only the visible case would leave stale check marks.
        if (data.isSelected)
        {
            holder.item_choose_icon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.item_choose_icon.setVisibility(View.GONE);
        }
        
        // A new listener is attached on each bind and captures this row's data, so a recycled view
        // always reports the item it currently shows; the logged position is the one from bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	LogUtil.logBuilderInt(LogUtil.newBuilder("posi="), position);
                listener.onWatcherListClick(data);
            }
        });
    }
    
    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType)
    {
        View itemView = inflater.inflate(R.layout.item_change_watcher_list, parent, false);
        return new ViewHolder(itemView);
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView contact_icon;
        public MyTextView contact_name;
        public MyTextView contact_number;
        public ImageView item_choose_icon;
        
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            contact_icon = itemView.findViewById(R.id.contact_icon);
            contact_name = itemView.findViewById(R.id.contact_name);
            contact_number = itemView.findViewById(R.id.contact_number);
            item_choose_icon = itemView.findViewById(R.id.item_choose_icon);
        }
    }
}
