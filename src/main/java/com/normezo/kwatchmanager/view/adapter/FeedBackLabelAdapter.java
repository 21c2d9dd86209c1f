/*
 * Shows text labels as a single-choice set. The row at selectPosi is drawn with the filled
 * background and white text, and every other row with the hollow background and the secondary text
 * color. Changing the selection redraws the whole list, and the starting value -1 means no label
 * is selected.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.brinobex.product.ui.adapter.RecyclerAdapter;

import com.normezo.kwatchmanager.R;

import java.util.List;

import unnamed.BlankCheckUtil;

/**
 * 反馈标签
 */

public class FeedBackLabelAdapter extends RecyclerAdapter<String, FeedBackLabelAdapter.ViewHolder> {

    /**
     * Selected position, or -1 for none. It is not checked against the list size, so an
     * out-of-range value simply leaves every row unselected.
     */
    private int selectPosi = -1;

    public FeedBackLabelAdapter(Context context, List<String> list) {
        super(context, list);
        selectPosi = -1;
    }


    public int getSelectPosi() {
        return selectPosi;
    }

    public void setSelectPosi(int selectPosi) {
        // Passing the current value does nothing, which avoids a full redraw.
        if (this.selectPosi != selectPosi) {
            this.selectPosi = selectPosi;
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindViewHolder(String data, FeedBackLabelAdapter.ViewHolder holder, int position) {
        // A label that BlankCheckUtil reports as empty is shown as an empty string, so a reused
        // row does not keep its previous text.
        if (!BlankCheckUtil.isEmpty(data)) {
            holder.labelText.setText(data);
        } else {
            holder.labelText.setText("");
        }
        // Both branches set the background and the text color, so a reused row never keeps the
        // selected look.
        if(position == selectPosi){
            holder.labelText.setBackgroundResource(R.drawable.hollywood_btn_normal);
            holder.labelText.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else{
            holder.labelText.setBackgroundResource(R.drawable.hollywood_btn_null_normal);
            holder.labelText.setTextColor(ContextCompat.getColor(context,R.color.hollywood_text_color2));
        }
    }

    @Override
    public FeedBackLabelAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new FeedBackLabelAdapter.ViewHolder(inflater.inflate(R.layout.feed_back_label_lay, parent, false));
    }

    public class ViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.feed_back_label_text)
        public TextView labelText;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
