/*
 * Binds one week's running summary into a list item. setData divides the week's run total by 1000
 * for display. It then builds the title from the longest run's weekday, time, scaled distance,
 * duration and a level graded on that run's raw distance, and writes the total time through
 * AppUtil.secondToMinute0.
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

public class RunViewHolder extends WeekSportAdapter.ViewHolder{

    private TextView title ;
    private TextView allNum ;
    private TextView minuteNum ;
    private String titleStr = "" ;
    private List<String> dataList = null ;

    public RunViewHolder(LayoutInflater mLayoutInflater, ViewGroup parentView, Context mContext) {
        super(mLayoutInflater, parentView, mContext);
        titleStr = mContext.getString(R.string.run_title_text) ;
    }

    @Override
    public void initChildView(View itemView) {
         title = (TextView) itemView.findViewById(R.id.run_item_title) ;
         allNum = (TextView) itemView.findViewById(R.id.run_item_all_number) ;
         minuteNum = (TextView) itemView.findViewById(R.id.run_item_minute_number) ;
    }

    @Override
    public void setData(WeekSportInfoBean week) {
        if (dataList == null){
            dataList = new ArrayList<>() ;
        }
        dataList.clear();
        // Both stay 0f when week or longestrun is null, so the displayed values fall back to the
        // formatted zero.
        float allN = 0f ,
                runD = 0f ;
        int runts = 0 ,
                dur = 0 ;

        String weekStr = "" ,
                timeStr = "" ,
                level = "" ;

        if (week != null){
            // Multiplying by 1.0f forces float division. A runsum of 2500 gives 2.5 instead of the
            // int result 2, and getFloat2Str formats it for allNum.
            allN =  week.runsum * 1.0f / 1000 ;
            runts = week.runtimesum ;

            if (week.longestrun != null){
                WeekSportInfoBean.Longestrun longestrun = week.longestrun ;
                long timeInMillis =  longestrun.time * 1000l ;
                weekStr = TimeUtil.getWeekStr(timeInMillis) ;
                timeStr = TimeUtil.getTimeStr6(timeInMillis) ;

                runD = longestrun.dis * 1.0f / 1000 ;
                dur = longestrun.dur ;

                // The level uses the unscaled dis, not runD. A dis of 1000 or more is excellent,
                // 500 to 999 is good, and anything lower is keep_it_up. For example, 750 shows as
                // 0.75 and grades as good.
                int runDis = longestrun.dis ;
                if (runDis >= 1000){
                    level = getContext().getString(R.string.excellent) ;
                }else if (runDis >= 500 && runDis < 1000 ) {
                    level = getContext().getString(R.string.good) ;
                }else {
                    level = getContext().getString(R.string.keep_it_up) ;
                }
           }
        }



        // The four items are added unconditionally, in the order the title placeholders after the
        // weekday expect, so get(3) below is always in range.
        dataList.add(timeStr) ;
        dataList.add(StringUtil.getFloat2Str(runD)) ;
        dataList.add(AppUtil.secondToMinute0(dur)) ;
        dataList.add(level) ;

        String titleStrTmp = String.format(titleStr , weekStr , dataList.get(0) , dataList.get(1) , dataList.get(2),dataList.get(3)) ;
        title.setText(UiUtil.getColorText(titleStrTmp , dataList , getHintColor())) ;

        allNum.setText(StringUtil.getFloat2Str(allN)) ;
        minuteNum.setText(AppUtil.secondToMinute0(runts)) ;
    }

    @Override
    public int getChildLayout() {
        return R.layout.run_item ;
    }
}
