/*
 * Shows a list of strings, one per row, each placed as-is into the TextView of the log_lay layout.
 * All rows use the same holder type, and there is no click handling.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brinobex.product.ui.adapter.RecyclerAdapter;

import com.normezo.kwatchmanager.R;

import java.util.List;

public class LogAdapter extends RecyclerAdapter<String, LogAdapter.ViewHolder> {

    public LogAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public void bindViewHolder(String data, LogAdapter.ViewHolder holder, int position) {
        // The item string goes straight to setText, so a null entry displays as empty text.
        holder.logView.setText(data);
    }

    @Override
    public LogAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LogAdapter.ViewHolder(inflater.inflate(R.layout.log_lay, parent, false));
    }

    public class ViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.log_lay_text_view)
        public TextView logView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
