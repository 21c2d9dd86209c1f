/*
 * Shows messages grouped by day, each row holding a date label and a nested list of that day's
 * messages. The day number of the present moment is cached in thisDayNum at construction and on
 * each updateList, and bindViewHolder compares each item's day number with it to choose "today",
 * "yesterday" or a formatted date. Each bind gives the row's inner RecyclerView a new
 * DayMessageContentAdapter and passes its item clicks, with both the row and child positions, to
 * the listener set through setOnItemChildClickListener.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brinobex.product.ui.adapter.RecyclerAdapter;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.DayMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.TimeUtil;

import java.util.List;

import unnamed.OnItemChildClickListener;
import unnamed.OnItemClickListener;

public class DayMessageAdapter extends RecyclerAdapter<DayMessage, DayMessageAdapter.ViewHolder> {
    private long thisDayNum = -1;
    private OnItemChildClickListener mOnItemChildClickListener = null;
    private Terminal mTerminal = null;

    public class ViewHolder extends RecyclerAdapter.ViewHolder {
        @BindView(R.id.day_message_lay_date_name)
        public TextView dateName;

        @BindView(R.id.day_message_lay_msg_list)
        public RecyclerView msgList;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public DayMessageAdapter(Context context, List<DayMessage> mlist,Terminal t) {
        super(context, mlist);
        mTerminal = t;
        updateTime();
    }

    private void updateTime() {
        // Dividing by 86,400,000, the milliseconds in a day, gives a whole day count; it is
        // recomputed on each updateList, so the labels follow the current date rather than the
        // adapter's creation time.
        this.thisDayNum = TimeUtil.cleanDayTime(System.currentTimeMillis()) / 86400000L;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public void updateList(List<DayMessage> mList) {
        updateTime();
        super.updateList(mList);
    }

    @Override
    public void bindViewHolder(DayMessage item, ViewHolder holder, final int position) {

        long itemDayNum = TimeUtil.cleanDayTime(item.getTimeMil()) / 86400000L;

        boolean isToday = false;

        // Example: with thisDayNum 19001, an item at day 19001 shows today, one at 19000 shows
        // yesterday, and 18999 or a later day such as 19002 shows the getTimeStr8 date.
        if (itemDayNum == thisDayNum) {
            holder.dateName.setText(R.string.today_str);
            isToday = true;
        } else if (thisDayNum - itemDayNum == 1) {
            holder.dateName.setText(R.string.yesterday_str);
        } else {
            holder.dateName.setText(TimeUtil.getTimeStr8(item.getTimeMil()));
        }

        // isToday and the terminal are passed to the inner adapter; because a new one is built on
        // each bind, a recycled row drops the adapter from its earlier item.
        DayMessageContentAdapter denturesAdapter = new DayMessageContentAdapter(context, item.getMsgList(), isToday,mTerminal);
        denturesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                // Clicks are dropped while no listener is set; position is the row position
                // captured when this row was bound.
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemClick(view, position, childPosition);
                }
            }
        });
        holder.msgList.setAdapter(denturesAdapter);
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.day_message_lay, parent, false));
    }


}
