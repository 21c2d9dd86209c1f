/*
 * Binds one week's rope-skipping summary into a list item. initChildView finds the title,
 * total-count and total-time TextViews in the layout that getChildLayout names. setData fills the
 * totals from the week and builds the title from the best session's weekday, time, count, duration
 * and a level graded from its count.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.WeekSportInfoBean;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.StringUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.adapter.WeekSportAdapter;

import java.util.ArrayList;
import java.util.List;

public class RopeSkippingViewHolder extends WeekSportAdapter.ViewHolder{

    private TextView title ;
    private TextView allNum ;
    private TextView minuteNum ;
    private String titleStr = "" ;
    /**
     * Cleared and refilled on each bind with four items: time text, count text, duration text and
     * level text. Title placeholders two to five read them in that order.
     */
    private List<String> dataList = null ;

    public RopeSkippingViewHolder(LayoutInflater mLayoutInflater, ViewGroup parentView, Context mContext) {
        super(mLayoutInflater, parentView, mContext);
        titleStr = mContext.getString(R.string.rope_skipping_title_text) ;
    }

    @Override
    public void initChildView(View itemView) {
        title = (TextView) itemView.findViewById(R.id.rope_skipping_item_title) ;
        allNum = (TextView) itemView.findViewById(R.id.rope_skipping_item_all_number) ;
        minuteNum = (TextView) itemView.findViewById(R.id.rope_skipping_item_minute_number) ;
    }

    @Override
    public void setData(WeekSportInfoBean week) {
        if (dataList == null){
            dataList = new ArrayList<>() ;
        }
        dataList.clear();
        int ropesum = 0 ,
                ropetimesum = 0 ,
                num = 0 ,
                dur = 0 ;
        String weekStr = "" ,
                timeStr = "" ,
                level = "" ;

        if (week != null){
            ropesum = week.ropesum ;
            ropetimesum = week.ropetimesum ;
            if ( week.bestrope != null){
                WeekSportInfoBean.Bestrope bestrope = week.bestrope ;
                // The long literal 1000l keeps the multiplication in long arithmetic, so large
                // time values do not overflow an int.
                long timeInMillis =  bestrope.time * 1000l ;
                weekStr = TimeUtil.getWeekStr(timeInMillis) ;
                timeStr = TimeUtil.getTimeStr6(timeInMillis) ;

                num = bestrope.num ;
                dur = bestrope.dur ;

                // The level is graded from the best session's skips: 800 and up is excellent, 300
                // to 799 is good, and anything lower is keep it up. For example, 500 gives good.
                int ropeNum = bestrope.num ;
                if (ropeNum >= 800){
                    level = getContext().getString(R.string.excellent) ;
                }else if (ropeNum >= 300 && ropeNum < 800 ) {
                    level = getContext().getString(R.string.good) ;
                }else {
                    level = getContext().getString(R.string.keep_it_up) ;
                }
           }
        }

        // All four items are added even without a week or best session, so dataList.get(3) below
        // stays in range. In that case they are an empty time, the formatted 0, the formatted 0
        // duration and an empty level.
        dataList.add(timeStr) ;
        dataList.add(StringUtil.getFloat1Str(num)) ;
        // The session duration goes through the same AppUtil.secondToMinute0 call as the weekly
        // time total shown in minuteNum.
        dataList.add(AppUtil.secondToMinute0(dur)) ;
        dataList.add(level) ;



        // The title resource must take five arguments, the weekday text followed by the four list
        // items. The same list then goes to getColorText with the hint color.
        String titleStrTmp = String.format(titleStr , weekStr , dataList.get(0) , dataList.get(1) , dataList.get(2),dataList.get(3)) ;
        title.setText(UiUtil.getColorText(titleStrTmp , dataList , getHintColor())) ;
        allNum.setText(String.valueOf(ropesum)) ;
        minuteNum.setText(AppUtil.secondToMinute0(ropetimesum)) ;
    }

    @Override
    public int getChildLayout() {
        return R.layout.rope_skipping_item ;
    }
}
