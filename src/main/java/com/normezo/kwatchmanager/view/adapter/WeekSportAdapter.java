/*
 * Shows weekly sport sections in a RecyclerView, where each list item is an integer section type
 * that also serves as the view type. createViewHolder picks a ViewHolder subclass for each type.
 * Every holder inflates a shared parent layout, asks the subclass for its child layout, and
 * inflates that child into the container. On bind, every row receives the one shared
 * WeekSportInfoBean, and only the last row hides its divider; updateData replaces the bean and the
 * type list together.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.brinobex.product.ui.adapter.RecyclerAdapter;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.WeekSportInfoBean;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.view.viewHolder.ActivityLevelViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.RopeSkippingMinuteViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.RopeSkippingViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.RunViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.SitUpViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.SleepViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.StepViewHolder;
import com.normezo.kwatchmanager.view.viewHolder.WorkOutViewHolder;

import java.util.List;

import unnamed.ViewUtils;

public class WeekSportAdapter extends RecyclerAdapter<Integer, WeekSportAdapter.ViewHolder> {
    /**
     * Consecutive values 1 to 8 serve both as list items and as view types; any other value falls
     * to the base ViewHolder, which hides itself.
     */
    public static final int ACTIVITY_LEVEL = 1;
    public static final int SLEEP = ACTIVITY_LEVEL + 1;
    public static final int WORK_OUT = SLEEP + 1;
    public static final int STEP = WORK_OUT + 1;
    public static final int RUN = STEP + 1;
    public static final int ROPE_SKIPPING = RUN + 1;
    public static final int ROPE_SKIPPING_MINUTE = ROPE_SKIPPING + 1;
    public static final int SIT_UP_MINUTE = ROPE_SKIPPING_MINUTE + 1;
    /**
     * A single bean shared by all rows; each holder reads its own part in setData.
     */
    private WeekSportInfoBean data = null;
    /**
     * Passed only to the rope-skipping-minute and sit-up holders.
     */
    private Terminal mTerminal = null;

    public WeekSportAdapter(Context context, List<Integer> list, WeekSportInfoBean data, Terminal terminal) {
        super(context, list);
        this.data = data;
        this.mTerminal = terminal;
    }

    @Override
    public int getItemViewType(int position) {
        // The list holds the section types themselves, so a list [1, 4] gives an activity-level
        // row followed by a step row.
        return list.get(position);
    }

    public void updateData(List<Integer> types, WeekSportInfoBean data) {
        // The bean is assigned first, so any rebinding caused by updateList already reads the new
        // data.
        this.data = data;
        updateList(types);
    }

    @Override
    public void bindViewHolder(Integer item, ViewHolder holder, int position) {
        // 处理分隔线显示
        if (position == getItemCount() - 1) {
            // Only the final row hides its divider. With 3 rows, position 2 hides it, and
            // positions 0 and 1 show it.
            ViewUtils.hide(holder.line);
        } else {
            ViewUtils.show(holder.line);
        }
        // The base setData does nothing; each subclass fills its own child views.
        holder.setData(data);
    }

    @Override
    public WeekSportAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case ACTIVITY_LEVEL:
                return new ActivityLevelViewHolder(inflater, parent, context);
            case SLEEP:
                return new SleepViewHolder(inflater, parent, context);
            case WORK_OUT:
                return new WorkOutViewHolder(inflater, parent, context);
            case STEP:
                return new StepViewHolder(inflater, parent, context);
            case RUN:
                return new RunViewHolder(inflater, parent, context);
            case ROPE_SKIPPING:
                return new RopeSkippingViewHolder(inflater, parent, context);
            case ROPE_SKIPPING_MINUTE:
                return new RopeSkippingMinuteViewHolder(inflater, parent, context, mTerminal);
            case SIT_UP_MINUTE:
                return new SitUpViewHolder(inflater, parent, context, mTerminal);
            default:
                return new WeekSportAdapter.ViewHolder(inflater, parent, context);
        }
    }

    /**
     * Base holder whose subclasses supply getChildLayout, initChildView and setData.
     */
    public static class ViewHolder extends RecyclerAdapter.ViewHolder {
        @BindView(R.id.week_sport_lay_child_lay)
        public ViewGroup viewLay;
        @BindView(R.id.week_sport_lay_line)
        public View line;
        private Context mContext = null;
        /**
         * Integer.MIN_VALUE marks the colour as not loaded yet; getHintColor reads the resource on
         * its first call and caches it.
         */
        private int hintColor = Integer.MIN_VALUE;

        public ViewHolder(LayoutInflater inflater, ViewGroup parent, Context context) {
            // viewLay is used just below, so it must already be bound when the super constructor
            // returns.
            super(inflater.inflate(R.layout.week_sport_parent_lay, parent, false));
            // Clicks are handled on the inflated child instead of the outer item view.
            itemView.setOnClickListener(null);
            mContext = context;
            // Any exception during child setup is swallowed, which leaves the holder showing the
            // bare parent layout.
            try {
                int layout = getChildLayout();
                // -1 means the type has no child layout, and the whole row is hidden.
                if (layout != -1) {
                    ViewUtils.show(itemView);
                    // Inflated with viewLay as parent, for correct layout params, but not
                    // attached. removeAllViews then ensures this child is the container's only
                    // content.
                    final View childView = inflater.inflate(layout, viewLay, false);
                    viewLay.removeAllViews();
                    viewLay.addView(childView);
                    // Runs after the child is attached, so subclasses can look up views inside it.
                    initChildView(childView);
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getOnItemClickListener() != null) {
                                // The position is read when the click happens, so it stays correct
                                // after items move.
                                getOnItemClickListener().onItemClick(childView, getAdapterPosition());
                            }
                        }
                    });
                } else {
                    ViewUtils.hide(itemView);
                }
            } catch (Exception e) {
            }
        }

        public Context getContext() {
            return mContext;
        }

        public int getHintColor() {
            if (hintColor == Integer.MIN_VALUE) {
                hintColor = ContextCompat.getColor(mContext, R.color.week_sport_hint_color);
            }
            return hintColor;
        }

        /**
         * The default -1 makes the base holder hide its row.
         */
        public int getChildLayout() {
            return -1;
        }

        public void initChildView(View childView) {
        }

        public void setData(WeekSportInfoBean data) {
        }
    }
}
