package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.listener.OnSafeInfoClickListener;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

public class SafeInfoAdapter extends SimpleAdapter<Terminal, SafeInfoAdapter.ViewHolder> {
    private int rightItemOffsetSize;
    private int rightItemPadding;
    public Context context;

    public SafeInfoAdapter(LayoutInflater inflater, Context context) {
        super(inflater);
        this.context = context;
        rightItemOffsetSize = BlankCheckUtil.dpToPx(context, 17);
        rightItemPadding = context.getResources().getDimensionPixelOffset(R.dimen.item_safe_info_padding);
    }

    public OnSafeInfoClickListener listener;

    public void setListener(OnSafeInfoClickListener listener) {
        this.listener = listener;
    }

    private RecyclerView mRecyclerView = null;
    private int itemWidth = -1;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        updateItemWidth();
    }

    @Override
    public void setData(List<Terminal> data) {
        if (list != data) {
            if (list != null) {
                list.clear();
                if (data != null) {
                    list.addAll(data);
                }
            } else {
                list = data;
            }
        }
        updateItemWidth();
        notifyDataSetChanged();
    }

    private String getLocationTime(long target) {
        long currentTime = System.currentTimeMillis();
        long diff = (currentTime / 1000) - (target / 1000);
        long currentDay = (currentTime / DateUtils.DAY_IN_MILLIS);
        long targetDay = (target / DateUtils.DAY_IN_MILLIS);
        StringBuilder sb = new StringBuilder();
        if (diff < 60L) {
            sb.append(context.getString(R.string.just_minute));
        } else if (diff / 60L < 60L) {
            diff /= 60L;
            sb.append(diff + context.getString(R.string.minutes_ago_text));
        } else if (currentDay == targetDay) {
            diff = (currentTime - target) / DateUtils.HOUR_IN_MILLIS;
            sb.append((diff > 0 ? diff : 1) + context.getString(R.string.hour_ago_text));
        } else if (currentDay - targetDay == 1) {
            sb.append(context.getString(R.string.yesterday_str));
            sb.append(TimeUtil.getTimeStr6(target));
        } else {
            sb.append(TimeUtil.getTimeStr10(target));
        }
        return sb.toString();
    }

    private String locationTerminaId = "";

    public void setLocationTerminaId(String location) {
        this.locationTerminaId = location;
        if (this.locationTerminaId == null) {
            this.locationTerminaId = "";
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(Terminal data, ViewHolder holder, int i) {
        if (itemWidth > 0) {
            ViewUtils.setWidth(holder.itemView, itemWidth);
        }
        LocationResult.Data locationData = SaveTerminal.getInstance().getLocation(data.terminalid);
        if (!TextUtils.isEmpty(locationData.address)) {
            holder.terminal_address_info_exact.setText(locationData.address);
        } else {
            holder.terminal_address_info_exact.setText("");
        }
        if (!TextUtils.isEmpty(locationData.township)) {
            holder.terminal_address_info_imprecise.setText(locationData.township);
            int layouts = holder.terminal_address_info_imprecise_layout.getMeasuredWidth();
            String times = getLocationTime(TimeUtil.getTimeInMillis9(locationData.datetime));
            float timeLength = holder.terminal_address_info_time.getPaint().measureText(times) + holder.terminal_address_info_time.getPaddingLeft() + holder.terminal_address_info_time.getPaddingRight();
            holder.terminal_address_info_imprecise.setMaxWidth(layouts > 0 ? layouts - (int) timeLength : Integer.MAX_VALUE);
            holder.terminal_address_info_time.setText(times);
            ViewUtils.show(holder.terminal_address_info_time);
        } else {
            holder.terminal_address_info_imprecise.setText("");
            holder.terminal_address_info_time.setText("");
            ViewUtils.hide(holder.terminal_address_info_time);
            holder.terminal_address_info_imprecise.setMaxWidth(Integer.MAX_VALUE);
        }
        holder.update_location_text.setText(R.string.update_location);
        holder.update_location_icon.setImageResource(R.drawable.update_location_status);

        boolean locationIng = locationTerminaId.equals(data.terminalid);

        //更新定位一直显示，如果网络错误或者正在定位就不能点击更新
        if (data.netWorkStatus == 1 && !locationIng) {
            holder.update_location_icon.setEnabled(true);
            holder.update_location_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUpdateLocation(data, holder);
                }
            });
        } else {
            holder.update_location_icon.setEnabled(false);
            holder.update_location_container.setOnClickListener(null);
        }
        //隐藏所有数据
        if ((BlankCheckUtil.isBlank(locationData.address) || BlankCheckUtil.isBlank(locationData.township))) {
            holder.location_type_info.setImageBitmap(null);
            holder.battery_info.setImageBitmap(null);
            holder.location_exact_info.setText("");
        } else {
            //设置定位类型图标
            UiUtil.setPositionType(holder.location_type_info, locationData.positiontype);
            //网络不在线就不显示电量
            if (data.netWorkStatus == 1 && locationData.status != 2) {
                UiUtil.setBattery(holder.battery_info, locationData.battery, locationData.batteryBar);
            } else {
                holder.battery_info.setImageResource(R.drawable.icon_battery_off);
            }
            //精准度
            String location_exact_info = String.format(context.getString(R.string.location_exact_info_text), locationData.accuracy + "");
            holder.location_exact_info.setText(location_exact_info);

        }
        if (locationData.googleLat == 0 && locationData.googleLng == 0) {
            holder.terminal_address_info_exact.setText(R.string.not_terminal_location_text);
        }

    }

    /**
     * 刷新Item宽度
     */
    private void updateItemWidth() {
        if (mRecyclerView != null) {
            int count = getItemCount();
            int recyclerViewWidth = mRecyclerView.getMeasuredWidth();
            int lrPadding = mRecyclerView.getPaddingLeft() + mRecyclerView.getPaddingRight();
            recyclerViewWidth = recyclerViewWidth - lrPadding;
            if (count == 1) {//如果只有一个item，直接显示成满的宽度
                itemWidth = recyclerViewWidth;
            } else {
                itemWidth = recyclerViewWidth - rightItemOffsetSize;
            }
        } else {
            itemWidth = -1;
        }
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_safe_info, viewGroup, false);
        if (itemWidth < 0) {
            updateItemWidth();//如果没有成功获取到宽度，则每次创建holder的时候都重新获取一次
        }
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView terminal_address_info_exact;
        public TextView terminal_address_info_imprecise;
        public TextView terminal_address_info_time;
        public View terminal_address_info_imprecise_layout;
        public ImageView battery_info;
        public TextView location_mode_info;
        public ImageView location_type_info;
        public TextView location_exact_info;
        public LinearLayout update_location_container;
        public ImageView update_location_icon;
        public TextView update_location_text;
        public View parentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            terminal_address_info_imprecise_layout = itemView.findViewById(R.id.terminal_address_info_imprecise_layout);
            terminal_address_info_exact = itemView.findViewById(R.id.terminal_address_info_exact);
            terminal_address_info_imprecise = itemView.findViewById(R.id.terminal_address_info_imprecise);
            terminal_address_info_time = itemView.findViewById(R.id.terminal_address_info_time);

            battery_info = itemView.findViewById(R.id.battery_info);
            location_type_info = itemView.findViewById(R.id.location_type_info);
            location_exact_info = itemView.findViewById(R.id.location_exact_info);
            location_mode_info = itemView.findViewById(R.id.location_mode_info);

            update_location_container = itemView.findViewById(R.id.update_location_container);
            update_location_icon = itemView.findViewById(R.id.update_location_icon);
            update_location_text = itemView.findViewById(R.id.update_location_text);
            parentLayout = itemView.findViewById(R.id.item_safe_info_lay_parent_layout);
        }

    }
}
