/*
 * Shows the watcher list as rows that hold only a phone number, after removing the signed-in
 * user's own entry. setData reads the current user id from AppDefault and maps it through
 * UserDefault to the id that is compared. It keeps only the entries whose careonlyuserid differs
 * and hands that list to the base adapter. getItemData then indexes into the filtered list, so
 * positions match the visible rows.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChangeOwnerAdapter extends SimpleAdapter<QueryWatcherListResult.Data, ChangeOwnerAdapter.ViewHolder>
{
    public ChangeOwnerAdapter(LayoutInflater inflater)
    {
        super(inflater);
    }
    
    /**
     * The position refers to the filtered list held by the base adapter, not to the list that was
     * passed to setData.
     */
    public QueryWatcherListResult.Data getItemData(int position)
    {
        return list.get(position);
    }
    
    @Override
    public void setData(List<QueryWatcherListResult.Data> list)
    {
        ArrayList<QueryWatcherListResult.Data> iList = new ArrayList<>();
        String userid = new AppDefault().getUserid();
        String onlyUserid = new UserDefault(userid).getOnlyUserid();
        for (QueryWatcherListResult.Data data : list)
        {
            // Only entries that do not belong to the current user are kept; if every entry
            // matches, the base adapter receives an empty list.
            if (!data.careonlyuserid.equals(onlyUserid))
            {
                iList.add(data);
            }
        }
        super.setData(iList);
    }
    
    @Override
    public void bindViewHolder(QueryWatcherListResult.Data data, ViewHolder holder, int position)
    {
        holder.tv.setText(data.phone);
    }
    
    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType)
    {
        // The cast works because the root of item_invite is used as a TextView, and the holder
        // keeps that root as its only text field.
        TextView itemView = (TextView) inflater.inflate(R.layout.item_invite, parent, false);
        return new ViewHolder(itemView);
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tv;
        
        public ViewHolder(TextView itemView)
        {
            super(itemView);
            this.tv = itemView;
        }
    }
}
