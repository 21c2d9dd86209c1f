/*
 * Lists one row per week of sport history from WeekSportInfoBean items, each showing the same
 * terminal's icon. Each bind fills in the week's date range, the activity amount (hidden unless
 * above zero), a sentence listing the weekdays that have sleep data, and the week's step total.
 * Binding the last row fires the bottom callback. Clicks on a row's parent layout reach the
 * click-parent listener with the adapter position.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brinobex.product.ui.adapter.RecyclerAdapter;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.WeekSportInfoBean;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.view.listener.OnRecyclerViewDrawBottomCallBack;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.ItemClickListener;
import unnamed.ViewUtils;

public class WeekSportHistoryAdapter extends RecyclerAdapter<WeekSportInfoBean, WeekSportHistoryAdapter.ViewHolder> {

    /**
     * Called every time the last row is bound, so it can fire again on rebinds or scrolling.
     */
    private OnRecyclerViewDrawBottomCallBack mBottomCallBack = null;
    private ItemClickListener clickParentListener = null;
    /**
     * Read on every bind without a null check, so it must be set at construction.
     */
    private Terminal mTerminal = null;

    public WeekSportHistoryAdapter(Context context, List<WeekSportInfoBean> list, Terminal terminal) {
        super(context, list);
        mTerminal = terminal;
    }

    public void setBottomCallBack(OnRecyclerViewDrawBottomCallBack bottomCallBack) {
        this.mBottomCallBack = bottomCallBack;
    }

    public void setClickParentListener(ItemClickListener listener) {
        this.clickParentListener = listener;
    }

    @Override
    public void bindViewHolder(WeekSportInfoBean weekSportInfoBean, ViewHolder holder, int position) {
        if (position == getItemCount() - 1 && mBottomCallBack != null) {
            mBottomCallBack.drawBottom();
        }
        // icon_url is used when it is non-empty; otherwise the icon field is used.
        if (TextUtils.isEmpty(mTerminal.icon_url)) {
            GlideUtil.show(holder.terminalImage, mTerminal.icon);
        } else {
            GlideUtil.show(holder.terminalImage, mTerminal.icon_url);
        }
        // exportTime is in seconds and converted to ms. The end time adds 604800000 ms, which is
        // seven days, minus 1 ms. For example, exportTime 0 gives a range from 0 to 604799999, the
        // last millisecond of the week.
        holder.weekDay.setText(String.format(context.getString(R.string.week_sport_history_day), TimeUtil.getTimeStr13(weekSportInfoBean.exportTime * 1000L),
                TimeUtil.getTimeStr13(weekSportInfoBean.exportTime * 1000L + 604800000L - 1L)));

        // 活动量
        if (weekSportInfoBean.activity > 0) {
            ViewUtils.show(holder.text1);
            holder.text1.setText(String.format(context.getString(R.string.week_sport_activity), String.valueOf(weekSportInfoBean.activity)));
        } else {
            ViewUtils.hide(holder.text1);
            holder.text1.setText("");
        }
        // 有几天睡眠数据
        if (weekSportInfoBean.sleepaccdate == null) {
            // A null list is replaced on the bean itself, so the item is changed in place.
            weekSportInfoBean.sleepaccdate = new ArrayList<>();
        }
        // Entries are counted, not distinct days, so any seven or more entries select the
        // whole-week text.
        if (weekSportInfoBean.sleepaccdate.size() >= 7) {
            // 一周都有睡眠数据
            holder.text2.setText(R.string.sleep_title_text2);
        } else {
            List<String> list = new ArrayList<>();
            String str = "";
            // With no sleep dates, the text is the all-week word followed by sleep_title_text3.
            if (weekSportInfoBean.sleepaccdate.size() <= 0) {
                list.add(context.getString(R.string.hollywood_week_all));
                str = context.getString(R.string.sleep_title_text3);
            } else {
                for (String dateTime : weekSportInfoBean.sleepaccdate) {
                    // Each date string is parsed to milliseconds and turned into a weekday name,
                    // in the stored order.
                    list.add(TimeUtil.getWeekStr(TimeUtil.getTimeInMillis4(dateTime)));
                }
                str = context.getString(R.string.sleep_title_text);
            }
            // Names are joined with "、" placed before every entry after index 0. For example, Mon
            // and Wed give "Mon、Wed" followed by the suffix string.
            StringBuffer sBuffer = new StringBuffer();
            if (!BlankCheckUtil.isEmptyList(list)) {
                for (int i = 0; i < list.size(); i++) {
                    String text = list.get(i);
                    if (!BlankCheckUtil.isEmptyText(text)) {
                        if (i != 0) {
                            sBuffer.append("、");
                        }
                        sBuffer.append(text);
                    }
                }
            }
            sBuffer.append(str);
            holder.text2.setText(sBuffer.toString());
        }
        // 该周总共走了多少步
        holder.text3.setText(String.format(context.getString(R.string.week_sport_history_step), String.valueOf(weekSportInfoBean.stpsum)));
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ViewHolder(inflater.inflate(R.layout.week_sport_history_item, parent, false));
    }

    /**
     * Not static, so clickParent can reach the outer adapter's listener.
     */
    public class ViewHolder extends RecyclerAdapter.ViewHolder {

        @BindView(R.id.week_sport_history_lay_week_day)
        public TextView weekDay;
        @BindView(R.id.week_sport_history_lay_image)
        public ImageView terminalImage;
        @BindView(R.id.week_sport_history_lay_text1)
        public TextView text1;
        @BindView(R.id.week_sport_history_lay_text2)
        public TextView text2;
        @BindView(R.id.week_sport_history_lay_text3)
        public TextView text3;
        @BindView(R.id.week_sport_history_item_parent_lay)
        public View parentLay;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.week_sport_history_item_parent_lay)
        public void clickParent() {
            // With no listener set the click is ignored. The position is read when the click
            // happens.
            if (WeekSportHistoryAdapter.this.clickParentListener != null) {
                WeekSportHistoryAdapter.this.clickParentListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
