/*
 * Binds each silent period to a list row. It turns the 7-bit week mask into day names and shows
 * the start and end times in 24-hour or 12-hour form, following the device setting. It ticks the
 * row's check view from isSelected and reports row clicks to the Listener set by setListener.
 * Selection state lives on the Data items, not in the adapter, so the owner flips isSelected and
 * then asks for a rebind.
 */
package com.normezo.kwatchmanager.ui.silentdelete;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import unnamed.TextHelpers;

public class SilentDeleteAdapter extends SimpleAdapter<QuerySilenceResult.Data, SilentDeleteAdapter.ViewHolder> {
    public static int CLICK_ITEM_TYPE_SET_START_TIME = 0;
    public static int CLICK_ITEM_TYPE_SET_END_TIME = 1;
    public static int CLICK_ITEM_TYPE_SET_REPEAT_TIME = 2;
    /**
     * Day names by index run from resource ...saturday at 0 down to ...sunday at 6. This matches
     * the padded binary string, so index i stands for bit 6 - i.
     */
    private final String[] strings;
    private Listener listener;
    private Context context;

    public SilentDeleteAdapter(LayoutInflater inflater) {
        super(inflater);
        context = inflater.getContext();
        Resources resources = inflater.getContext().getResources();
        strings = new String[]{
                resources.getString(R.string.hollywood_week_saturday),
                resources.getString(R.string.hollywood_week_friday),
                resources.getString(R.string.hollywood_week_thursday),
                resources.getString(R.string.hollywood_week_wednesday),
                resources.getString(R.string.hollywood_week_tuesday),
                resources.getString(R.string.hollywood_week_monday),
                resources.getString(R.string.hollywood_week_sunday)
        };
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(QuerySilenceResult.Data data, ViewHolder holder, int position) {
        // week is a 7-bit day mask, one bit per entry of strings
        int week = data.week;
        // Three whole patterns get a single label: bits 1 to 5 set (62), bits 0 and 6 set (65),
        // and all seven bits set (127).
        if (week == 0b111110) {
            holder.weeks_tv.setText(R.string.hollywood_week_days);
        } else if (week == 0b1000001) {
            holder.weeks_tv.setText(R.string.hollywood_week_weekend);
        } else if (week == 0b1111111) {
            holder.weeks_tv.setText(R.string.hollywood_week_all);
        } else {
            // Pads the toBinaryString result on the left to seven chars, so chars1[i] is bit 6 -
            // i. week must stay within 0 to 127, because a longer string makes the copy offset
            // negative and arraycopy throws.
            char[] chars = Integer.toBinaryString(week).toCharArray();
            char[] chars1 = {'0', '0', '0', '0', '0', '0', '0'};
            System.arraycopy(chars, 0, chars1, chars1.length - chars.length, chars.length);
            StringBuilder builder = new StringBuilder();
            // Indices 5 down to 0 cover bits 1 to 6, and index 6 (bit 0) is appended last. For
            // example, week 6 is "110", padded to "0000110", so strings[5] and then strings[4] are
            // added.
            for (int i = 5; i >= 0; i--) {
                if ('1' == chars1[i]) {
                    builder.append("、")
                            .append(strings[i]);
                }
            }
            if ('1' == chars1[6]) {
                builder.append("、")
                        .append(strings[6]);
            }
            // Drops the leading one-char separator. A week of 0 sets no bit and leaves the text
            // empty.
            if (builder.length() > 0) {
                builder.deleteCharAt(0);
            }
            holder.weeks_tv.setText(builder.toString());
        }

        if (TimeUtil.is24HourFormat(context)) {
            holder.start_time_tv.setText(data.begintime);
            holder.end_time_tv.setText(data.endtime);
        } else {
            String begintime = data.begintime;
            String amOrPm;
            // An empty value, or one without ':', leaves start_time_tv with whatever text the
            // reused row already had. A non-numeric hour makes Integer.valueOf throw.
            if (!TextUtils.isEmpty(begintime)) {
                String[] split = begintime.split(":");
                if (split.length > 1) {
                    String hour = split[0];
                    String minute = split[1];
                    // Hours 12 and above become PM on the 12-hour clock, e.g. "14:30" becomes PM,
                    // getTimeItem(2), ":30", and "12:00" stays 12. Hour 0 shows as AM 12; hours 1
                    // to 11 keep AM and the original hour text.
                    if (Integer.valueOf(hour) >= 12) {
                        StringBuilder timeBuilder = new StringBuilder().append(context.getString(R.string.hollywood_pick_time_pm)).append(" ").append(AppUtil.getTimeItem((Integer.valueOf(hour) + 11) % 12 + 1));
                        amOrPm = TextHelpers.appendTwo(timeBuilder, ":", minute);
                    } else {
                        StringBuilder timeBuilder = new StringBuilder().append(context.getString(R.string.hollywood_pick_time_am)).append(" ").append(Integer.valueOf(hour) == 0 ? "12" : hour);
                        amOrPm = TextHelpers.appendTwo(timeBuilder, ":", minute);

                    }
                    holder.start_time_tv.setText(amOrPm);
                }
            }
            String endtime = data.endtime;
            // The end time follows the same rules as the start time above.
            if (!TextUtils.isEmpty(endtime)) {
                String[] split = endtime.split(":");
                if (split.length > 1) {
                    String hour = split[0];
                    String minute = split[1];
                    if (Integer.valueOf(hour) >= 12) {

                        StringBuilder timeBuilder = new StringBuilder().append(context.getString(R.string.hollywood_pick_time_pm)).append(" ").append(AppUtil.getTimeItem((Integer.valueOf(hour) + 11) % 12 + 1));
                        amOrPm = TextHelpers.appendTwo(timeBuilder, ":", minute);
                    } else {
                        StringBuilder timeBuilder = new StringBuilder().append(context.getString(R.string.hollywood_pick_time_am)).append(" ").append(Integer.valueOf(hour) == 0 ? "12" : hour);
                        amOrPm = TextHelpers.appendTwo(timeBuilder, ":", minute);
                    }
                    holder.end_time_tv.setText(amOrPm);
                }
            }
        }
        // isSelected is the only source of the tick, so every bind resets it for the recycled
        // view.
        if (data.isSelected) {
            holder.is_selected_switch.setChecked(true);
        } else {

            holder.is_selected_switch.setChecked(false);
        }
        // A new wrapper is made on every bind, tying the click to the item now shown in this
        // holder. It captures the current listener, so setListener must come before binding or
        // clicks reach a null listener.
        ListenerWrapper wrapper = new ListenerWrapper(holder, data, listener);
        holder.list_item_view.setOnClickListener(wrapper);
        holder.silent_time_name.setText(R.string.hollywood_silent_item_name);
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_silent_delete, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Receives the tapped item. ListenerWrapper calls it on each row click.
     */
    public interface Listener {
        void onClick(QuerySilenceResult.Data data);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView is_selected_switch;
        public final TextView weeks_tv;
        public final TextView start_time_tv;
        public final TextView end_time_tv;
        public final TextView silent_time_name;
        public final View list_item_view;

        public ViewHolder(View view) {
            super(view);
            is_selected_switch = view.findViewById(R.id.is_selected_switch);
            weeks_tv = view.findViewById(R.id.weeks_tv);
            start_time_tv = view.findViewById(R.id.start_time_tv);
            end_time_tv = view.findViewById(R.id.end_time_tv);
            silent_time_name = view.findViewById(R.id.silent_time_am_text);
            list_item_view = view.findViewById(R.id.list_item_view);
        }

    }

    /**
     * Forwards a row click to the Listener along with the bound item.
     */
    public static class ListenerWrapper implements View.OnClickListener {
        private Listener listener;
        private QuerySilenceResult.Data data;
        private ViewHolder holder;

        public ListenerWrapper(ViewHolder holder, QuerySilenceResult.Data data, Listener listener) {
            this.data = data;
            this.listener = listener;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(data);
        }
    }
}
