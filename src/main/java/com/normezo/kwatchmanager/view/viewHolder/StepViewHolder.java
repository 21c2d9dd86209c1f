/*
 * Binds one week's step summary into a list item. setData shows the step total and time total,
 * then builds the title from the week's list of date strings. Seven or more dates give a fixed
 * title. Otherwise the dates become weekday texts joined by a separator and followed by a trailing
 * title. No week, or no dates, shows the hollywood_week_all text with step_title_text3.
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
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.adapter.WeekSportAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;

public class StepViewHolder extends WeekSportAdapter.ViewHolder{

    private TextView title ;
    private TextView allNum ;
    private TextView minuteNum ;
    private String titleStr = "" ;
    /**
     * Trailing text chosen on each bind in the not-seven branch, just before it is read.
     */
    private String tmpTitleStr = "" ;
    private List<String> dataList = null ;

    public StepViewHolder(LayoutInflater mLayoutInflater, ViewGroup parentView, Context mContext) {
        super(mLayoutInflater, parentView, mContext);
        titleStr = mContext.getString(R.string.step_title_text) ;
    }

    @Override
    public void initChildView(View itemView) {
        title = (TextView) itemView.findViewById(R.id.step_item_title) ;
        allNum = (TextView) itemView.findViewById(R.id.step_item_all_number) ;
        minuteNum = (TextView) itemView.findViewById(R.id.step_item_minute_number) ;
    }

    @Override
    public void setData(WeekSportInfoBean week) {
        if (dataList == null){
            dataList = new ArrayList<>() ;
        }
        // Emptied on every bind so entries from a previous week do not stay in front of this
        // week's weekdays.
        dataList.clear();
        int stpsum = 0 ,
                stptimesum = 0 ;

        // With a null week both totals stay 0, so allNum shows "0" and minuteNum shows
        // secondToMinute0(0).
        if (week != null){
            stpsum = week.stpsum ;
            stptimesum = week.stptimesum ;
        }
        allNum.setText(String.valueOf(stpsum)) ;
        minuteNum.setText(AppUtil.secondToMinute0(stptimesum)) ;

        // A null date list is replaced on the bean itself. After this, whenever week is non-null,
        // the size() calls below get a list.
        if (week != null && week.stpaccdate == null){
            week.stpaccdate = new ArrayList<>() ;
        }

        // With seven or more dates, the step_title_text2 resource is passed to getColorText with
        // hollywood_week_all as its second argument, and dataList is not filled.
        if (week != null && week.stpaccdate.size() >= 7){
            title.setText(UiUtil.getColorText(getContext().getString(R.string.step_title_text2)
                    ,getContext().getString(R.string.hollywood_week_all)
                    ,getHintColor()));
        }else {

            // The week == null test comes first, so the size() call is skipped when there is no
            // bean.
            if (week == null || week.stpaccdate.size() <= 0){
                dataList.add(getContext().getString(R.string.hollywood_week_all)) ;
                tmpTitleStr = getContext().getString(R.string.step_title_text3) ;
            }else {
                for (String s : week.stpaccdate){
                    // Each date string is converted by getTimeInMillis4 and then turned into
                    // weekday text by getWeekStr, in the order the bean lists them.
                    dataList.add(TimeUtil.getWeekStr(TimeUtil.getTimeInMillis4(s))) ;
                }
                tmpTitleStr = titleStr ;
            }


            StringBuffer sb = new StringBuffer() ;
            if (!BlankCheckUtil.isListBlank(dataList)){
                for (int i = 0 ; i < dataList.size(); i ++){
                    String s = dataList.get(i) ;
                    if (!BlankCheckUtil.isStringBlank(s)){
                        // Blank items are skipped, and a separator is added before each kept item
                        // after index 0. Two weekdays A and B give "A、B" followed by a space and
                        // the tail.
                        if (i != 0){
                            sb.append("、") ;
                        }
                        sb.append(s) ;
                    }

                }
            }

            String titleStrTmp = sb.toString() + " " + tmpTitleStr ;
            title.setText(UiUtil.getColorText(titleStrTmp , dataList , getHintColor())) ;


        }

    }

    @Override
    public int getChildLayout() {
        return R.layout.step_item ;
    }
}
