/*
 * Binds one list that mixes date headers and abnormal heart-rhythm events: each String item
 * becomes a date row, and any other item is cast to AtrialFibrillation and shown with a
 * device-specific title and an HH:mm time range. A MultiTypeDelegate installed at construction
 * maps item class to view type and view type to layout, and convert switches on the same type
 * values.
 */
package com.normezo.midong.ppg.ui.midong.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normezo.health.afppg.model.AtrialFibrillation;
import com.normezo.kwatchmanager.component.R;

import unnamed.HeartAlertStrings;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AtrialFibAdapter
        extends BaseQuickAdapter<Object, BaseViewHolder> {

    public final int hrDateType = 1;

    /**
     * Not assigned in this class, so it is 0, the key the abnormal layout is registered under at
     * construction; getItemType and convert read it on each call and match that registration only
     * while it stays 0.
     */
    public int heartAbnormalType;

    {
        setMultiTypeDelegate(createMultiTypeDelegate());
    }

    public AtrialFibAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        int itemViewType = baseViewHolder.getItemViewType();
        // For data [dateText, event, event] the delegate gives types 1, 0, 0, so the list shows
        // one header row and then two event rows.
        if (itemViewType == heartAbnormalType) {
            bindHeartAbnormal(baseViewHolder, (AtrialFibrillation) item);
        }else if (itemViewType == hrDateType){
            bindHrDate(baseViewHolder,(String) item);
        }
    }

    public final MultiTypeDelegate<Object> createMultiTypeDelegate() {
        MultiTypeDelegate<Object> delegate = new MultiTypeDelegate<Object>() {
            @Override
            public int getItemType(Object o) {
                if (o instanceof String){
                   return hrDateType;
                }
                return heartAbnormalType;
            }
        };

        delegate.registerItemType(hrDateType, R.layout.item_hr_date);
        delegate.registerItemType(heartAbnormalType, R.layout.item_heart_abnormal);
        return delegate;
    }

    public final void bindHeartAbnormal(BaseViewHolder holder, AtrialFibrillation item) {
        Context context = holder.itemView.getContext();
        HeartAlertStrings strings = HeartAlertStrings.Companion.get(context, item.getDeviceSource()).getUiConfig();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        holder.setText(R.id.abnormal_title, context.getString(strings.getAbnormalHeartRateResId()));
        // Times are epoch milliseconds shown in the device time zone, so an event from 09:05 to
        // 09:20 gives "09:05 - 09:20".
        holder.setText(R.id.abnormal_time, format.format(new Date(item.getEventTime())) + " - " + format.format(new Date(item.getEndTime())));

    }

    public final void bindHrDate(BaseViewHolder holder, String item){
        holder.setText(R.id.hr_date,item);

    }
}
