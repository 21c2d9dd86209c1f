/*
 * Shows a terminal's silence periods (QuerySilenceResult.Data) as RecyclerView rows through
 * SimpleAdapter, which calls createViewHolder to inflate item_silent_time and bindViewHolder to
 * fill it. Binding turns the week bitmask into weekday text, shows begintime and endtime either
 * raw or as AM/PM depending on the device's 24-hour setting, sets the switch from isopen and
 * labels the row by its position. Each bind attaches a fresh ListenerWrapper holding that row's
 * record and the Listener current at that moment, so a listener passed to setListener reaches only
 * rows bound afterwards.
 */
package com.normezo.kwatchmanager.ui.silent;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.view.AppSwitchButton;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import unnamed.TextHelpers;

public class SilentAdapter extends SimpleAdapter<QuerySilenceResult.Data, SilentAdapter.ViewHolder> {

  /**
   * Taken from the inflater in the constructor; bindViewHolder uses it to read the 24-hour setting
   * and the AM/PM strings.
   */
  private Context context;

  /**
   * Receives row events: onChange when a row's switch flips, and onClick with one of the
   * CLICK_ITEM_TYPE_* values when one of a row's three setting areas is tapped.
   */
  public interface Listener {
    void onChange(QuerySilenceResult.Data data, boolean isChecked);
    void onClick(QuerySilenceResult.Data data,int clickType);
  }

  /**
   * Read only when a row is bound; each ListenerWrapper keeps its own reference, so replacing this
   * does not retarget rows that are already bound.
   */
  private Listener listener;

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  //点击开始时间
  public static int CLICK_ITEM_TYPE_SET_START_TIME = 0;
  //点击结束时间
  public static int CLICK_ITEM_TYPE_SET_END_TIME = 1;
  //点击重复时间
  public static int CLICK_ITEM_TYPE_SET_REPEAT_TIME = 2;

  /**
   * Created once per bind and shared by the row's switch and click targets, so every callback
   * reports the record that was bound with it.
   */
  public static class ListenerWrapper implements AppSwitchButton.OnCheckedChangeListener, View.OnClickListener {

    private QuerySilenceResult.Data data;
    private Listener listener;
    private ViewHolder holder;

    public ListenerWrapper(ViewHolder holder,QuerySilenceResult.Data data, Listener listener) {
      this.data = data;
      this.listener = listener;
      this.holder = holder;
    }

    @Override
    public void onCheckedChanged(AppSwitchButton button, boolean isChecked) {
      // With no listener set, switch changes are dropped.
      if (listener != null) {
        listener.onChange(data, isChecked);
      }
    }

    @Override
    public void onClick(View v) {
      // The clicked view's id picks the click type; any other view given this listener, such as
      // list_item_view at bind time, matches no branch and produces no callback.
      if(v.getId() == R.id.silent_set_start_time_layout) {
            listener.onClick(data, SilentAdapter.CLICK_ITEM_TYPE_SET_START_TIME);
      } else if (v.getId() == R.id.silent_set_end_time_layout) {
          listener.onClick(data, SilentAdapter.CLICK_ITEM_TYPE_SET_END_TIME);
      } else if (v.getId() == R.id.silent_set_repeat_time_layout) {
            listener.onClick(data, SilentAdapter.CLICK_ITEM_TYPE_SET_REPEAT_TIME);
      }
    }

  }

  /**
   * Looks up every child view once when the row is inflated; silent_time_name is bound to the
   * silent_time_am_text view.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    public final AppSwitchButton is_open_switch;
    public final TextView weeks_tv;
    public final TextView start_time_tv;
    public final TextView end_time_tv;
    public final TextView silent_time_name;
    public final View list_item_view;
    public final ImageView silent_set_start_time_icon;
    public final ImageView silent_set_end_time_icon;
    public final ImageView silent_set_repeat_time_icon;
    public final View silent_set_start_time_layout;
    public final View silent_set_end_time_layout;
    public final View silent_set_repeat_time_layout;

    public ViewHolder(View itemView) {
      super(itemView);
      is_open_switch = (AppSwitchButton) itemView.findViewById(R.id.is_open_switch);
      weeks_tv = (TextView) itemView.findViewById(R.id.weeks_tv);
      start_time_tv = (TextView) itemView.findViewById(R.id.start_time_tv);
      end_time_tv = (TextView) itemView.findViewById(R.id.end_time_tv);
      silent_time_name = (TextView) itemView.findViewById(R.id.silent_time_am_text);
      list_item_view = (View) itemView.findViewById(R.id.list_item_view);
      silent_set_start_time_icon = (ImageView) itemView.findViewById(R.id.silent_set_start_time_icon);
      silent_set_end_time_icon = (ImageView) itemView.findViewById(R.id.silent_set_end_time_icon);
      silent_set_repeat_time_icon = (ImageView) itemView.findViewById(R.id.silent_set_repeat_time_icon);
        silent_set_start_time_layout = itemView.findViewById(R.id.silent_set_start_time_layout);
        silent_set_end_time_layout = itemView.findViewById(R.id.silent_set_end_time_layout);
        silent_set_repeat_time_layout = itemView.findViewById(R.id.silent_set_repeat_time_layout);
    }

  }

  /**
   * Weekday names indexed to match the bs array in bindViewHolder: index 6 is bit 0 (Sunday),
   * index 5 is bit 1 (Monday), and so on up to index 0, which is bit 6 (Saturday).
   */
  private final String[] strings;

  /**
   * Resolves the context and the seven day names once, so binding does no lookups for them.
   */
  public SilentAdapter(LayoutInflater inflater) {
    super(inflater);

    context = inflater.getContext();

    Resources res = inflater.getContext().getResources();

    strings = new String[]{
        res.getString(R.string.hollywood_week_saturday),//0
        res.getString(R.string.hollywood_week_friday),//1
        res.getString(R.string.hollywood_week_thursday),//2
        res.getString(R.string.hollywood_week_wednesday),//3
        res.getString(R.string.hollywood_week_tuesday),//4
        res.getString(R.string.hollywood_week_monday),//5
        res.getString(R.string.hollywood_week_sunday)//6
    };

  }

  @Override
  public void bindViewHolder(QuerySilenceResult.Data bean, ViewHolder holder,int position) {

    // week is a 7-bit mask with bit 0 for Sunday through bit 6 for Saturday; 0x3E (Monday to
    // Friday), 0x41 (Sunday and Saturday) and 0x7F (all days) get a single summary string instead
    // of a list.
    int weeks = bean.week;
    if (weeks == 0x3E) {
      holder.weeks_tv.setText(R.string.hollywood_week_days);
    } else if (weeks == 0x41) {
      holder.weeks_tv.setText(R.string.hollywood_week_weekend);
    } else if (weeks == 0x7F) {
      holder.weeks_tv.setText(R.string.hollywood_week_all);
    } else {
      final char[] bs = new char[]{'0','0','0','0','0','0','0'};

      char[] temp = Integer.toBinaryString(weeks).toCharArray();
      // Right-aligns the binary digits so bs[6] holds bit 0; a mask above 0x7F, or a negative one,
      // has more than seven digits, which makes the offset negative so arraycopy throws.
      System.arraycopy(temp, 0, bs, 7 - temp.length, temp.length);

      StringBuilder sb = new StringBuilder();
      // Walks Monday (bs[5]) down to Saturday (bs[0]). For 0x15, binary 10101, bs is 0010101, so
      // Tuesday and Thursday are added here and Sunday after the loop.
      for (int i=5;i >= 0;i--) {
        if ('1' == bs[i]) {
          sb.append("、").append(strings[i]);
        }
      }

      // Sunday is bit 0 but is listed after Saturday, so it is handled outside the loop.
      if ('1' == bs[6]) {
        sb.append("、").append(strings[6]);
      }

      // Removes the leading separator; when no bit is set (week 0) the builder stays empty and the
      // row shows empty text.
      if (sb.length() > 0) {
        sb.deleteCharAt(0);
      }

      holder.weeks_tv.setText(sb.toString());
    }

    // 24-hour mode shows begintime and endtime untouched; 12-hour mode expects text of the form
    // hour, colon, minutes.
    if(TimeUtil.is24HourFormat(context)){
         holder.start_time_tv.setText(bean.begintime); // 24小时 直接显示原始数据
         holder.end_time_tv.setText(bean.endtime);
    }else{
         //12小时制：12点及以后显示为下午，其余显示为上午
        String start = bean.begintime;
        // An empty value or one without a colon leaves start_time_tv unchanged, so a recycled row
        // keeps its previous text; a non-numeric hour makes Integer.valueOf throw
        // NumberFormatException.
        if(!TextUtils.isEmpty(start)) {
            String[] str = start.split(":");
            if (str.length > 1) {
                String hour = str[0];
                String mm = str[1];
                Integer hour_int = Integer.valueOf(hour);
                String start_tran = "";
                // Hours from 12 on are PM. "13:05" becomes PM plus getTimeItem(1) and ":05",
                // "12:30" becomes PM plus getTimeItem(12), and "00:15" becomes AM 12:15.
                if (hour_int >= 12) {
                    //下午
                    int hour_12 = hour_int > 12 ? hour_int - 12 : hour_int;
                    String transhour = AppUtil.getTimeItem(hour_12);
                    start_tran = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_pm)).append(" ").append(transhour), ":", mm);
                } else {
                    // AM hours reuse the original hour text, so "09:30" keeps its leading zero,
                    // while PM hours go through AppUtil.getTimeItem; hour 0 is shown as 12.
                    start_tran =TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_am)).append(" ").append(hour_int == 0 ? "12" : hour), ":", mm);
                }
                holder.start_time_tv.setText(start_tran);
            }
        }

        // Same conversion as the start time, written into end_time_tv, with the same empty and
        // malformed-input cases.
        String end = bean.endtime;
        if(!TextUtils.isEmpty(end)) {
            String[] str_end = end.split(":");
            if (str_end.length > 1) {
                String hour = str_end[0];
                String mm = str_end[1];
                Integer hour_int = Integer.valueOf(hour);
                String start_tran = "";
                if (hour_int >= 12) {
                    //下午
                    int hour_12 = hour_int > 12 ? hour_int - 12 : hour_int;
                    String transhour = AppUtil.getTimeItem(hour_12);
                    start_tran = TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_pm)).append(" ").append(transhour), ":", mm);
                } else {
                    start_tran =TextHelpers.appendTwo(new StringBuilder().append(context.getString(R.string.hollywood_pick_time_am)).append(" ").append(hour_int == 0 ? "12" : hour), ":", mm);
                }
                holder.end_time_tv.setText(start_tran);
            }
        }
    }

    // Only isopen equal to 1 turns the switch on; any other value turns it off.
    if (bean.isopen == 1) {
      holder.is_open_switch.setCheckedToggle(true);
    } else {
      holder.is_open_switch.setCheckedToggle(false);
    }

    // A new wrapper per bind replaces the listeners a recycled holder carried from its previous
    // row, so callbacks name the current bean.
    ListenerWrapper listenerWrapper = new ListenerWrapper(holder,bean, listener);

    holder.is_open_switch.setOnCheckedChangeListener(listenerWrapper);
    holder.silent_set_start_time_layout.setOnClickListener(listenerWrapper);
    holder.silent_set_end_time_layout.setOnClickListener(listenerWrapper);
    holder.silent_set_repeat_time_layout.setOnClickListener(listenerWrapper);
    holder.list_item_view.setOnClickListener(listenerWrapper);

    // The label depends only on the adapter position, not on the times: rows 0 and 1 are labelled
    // AM and PM, and every later row gets the custom-period name.
    switch (position){
        case 0:
            holder.silent_time_name.setText(R.string.hollywood_pick_time_am); // 上午
            break;
        case 1:
            holder.silent_time_name.setText(R.string.hollywood_pick_time_pm); // 下午
            break;
        default:
            holder.silent_time_name.setText(R.string.hollywood_silent_item_name);// 自定义时段
            break;
    }

  }

  @Override
  public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent,int viewType) {
    // Inflates with attachToRoot false so the parent's layout params apply while RecyclerView
    // itself adds the row.
    return new ViewHolder(inflater.inflate(R.layout.item_silent_time, parent, false));
  }

}
