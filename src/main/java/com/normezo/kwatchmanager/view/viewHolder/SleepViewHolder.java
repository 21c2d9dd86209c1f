/*
 * Writes a one-line sleep summary into a single title TextView from the week's list of date
 * strings. Seven or more dates replace the title with a fixed resource. Otherwise each date is
 * turned into weekday text, the weekdays are joined with a separator, and a trailing title string
 * is appended. An empty list instead shows the hollywood_week_all text and a different trailing
 * string.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.WeekSportInfoBean;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.adapter.WeekSportAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;

public class SleepViewHolder extends WeekSportAdapter.ViewHolder {

    private TextView title ;
    private String titleStr = "" ;
    /**
     * Holds the trailing text picked for the current bind. Every path that reads it assigns it
     * first.
     */
    private String tmpTitleStr = "" ;
    private List<String> dataList = null ;

    public SleepViewHolder(LayoutInflater mLayoutInflater, ViewGroup parentView, Context mContext) {
        super(mLayoutInflater, parentView, mContext);
        titleStr = mContext.getString(R.string.sleep_title_text) ;
    }

    @Override
    public void initChildView(View itemView) {
        title = (TextView) itemView.findViewById(R.id.sleep_item_title) ;
    }

    @Override
    public void setData(WeekSportInfoBean week) {
        if (dataList == null){
            dataList = new ArrayList<>() ;
        }
        dataList.clear();
        // week is dereferenced without a null check, so callers must pass a bean. A null date list
        // is replaced on the bean itself, so later reads of sleepaccdate see the empty list.
        if (week.sleepaccdate == null){
            week.sleepaccdate = new ArrayList<>() ;
        }
        // With seven or more dates the title is a fixed resource, and dataList stays empty for
        // this bind.
        if (week.sleepaccdate.size() >= 7){
            title.setText(R.string.sleep_title_text2);
        }else {
            // With no dates the list gets one entry, the hollywood_week_all text, and the tail
            // switches to sleep_title_text3.
            if (week.sleepaccdate.size() <= 0){
                dataList.add(getContext().getString(R.string.hollywood_week_all)) ;
                tmpTitleStr = getContext().getString(R.string.sleep_title_text3) ;
            }else {
                for (String s : week.sleepaccdate){
                    // Each date string goes through TimeUtil.getTimeInMillis4 and then getWeekStr,
                    // so the list holds one weekday text per date, in the bean's order.
                    dataList.add(TimeUtil.getWeekStr(TimeUtil.getTimeInMillis4(s))) ;
                }
                tmpTitleStr = titleStr ;
            }

            StringBuffer sb = new StringBuffer() ;
            if (!BlankCheckUtil.isListBlank(dataList)){
                for (int i = 0 ; i < dataList.size(); i ++){
                    String s = dataList.get(i) ;
                    if (!BlankCheckUtil.isStringBlank(s)){
                        // The separator goes before every non-blank item except index 0. For
                        // example, weekdays A, B and C give "A、B、C", then a space and the tail.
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
        return R.layout.sleep_item ;
    }
}
