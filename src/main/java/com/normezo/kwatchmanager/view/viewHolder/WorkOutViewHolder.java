/*
 * Writes a one-line activity summary into a single title TextView from the week's list of activity
 * date strings. Seven or more dates show a fixed resource. Otherwise the dates become weekday
 * texts joined by a separator and followed by the title text from the constructor. An empty list
 * shows only the hollywood_week_all text before that same title.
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

public class WorkOutViewHolder extends WeekSportAdapter.ViewHolder {

    private TextView title ;
    private String titleStr = "" ;
    /**
     * Rebuilt on each bind. It is passed both to the join loop and to getColorText with the hint
     * color.
     */
    private List<String> dataList = null ;

    public WorkOutViewHolder(LayoutInflater mLayoutInflater, ViewGroup parentView, Context mContext) {
        super(mLayoutInflater, parentView, mContext);
        titleStr = mContext.getString(R.string.work_out_title_text) ;
    }

    @Override
    public void initChildView(View itemView) {
        title = (TextView) itemView.findViewById(R.id.work_out_item_title) ;
    }

    @Override
    public void setData(WeekSportInfoBean week) {
        if (dataList == null){
            dataList = new ArrayList<>() ;
        }
        dataList.clear();
        // setData reads week without a null check, so a bean is required. A null date list is
        // replaced on the bean so the size checks below work on an empty list.
        if (week.activityaccdate == null){
            week.activityaccdate = new ArrayList<>() ;
        }
        // With seven or more dates, the work_out_title_text2 resource goes to getColorText with
        // hollywood_week_all as its second argument, and dataList stays empty.
        if (week.activityaccdate.size() >= 7){
            title.setText(UiUtil.getColorText(getContext().getString(R.string.work_out_title_text2)
                    ,getContext().getString(R.string.hollywood_week_all)
                    ,getHintColor()));
        }else {
            // An empty list still ends in titleStr: the only entry is the hollywood_week_all text,
            // and no other tail is chosen.
            if (week.activityaccdate.size() <= 0){
                dataList.add(getContext().getString(R.string.hollywood_week_all)) ;
            }else {
                for (String s : week.activityaccdate){
                    // Each date string passes through getTimeInMillis4 and then getWeekStr, giving
                    // one weekday text per date in the bean's order.
                    dataList.add(TimeUtil.getWeekStr(TimeUtil.getTimeInMillis4(s))) ;
                }
            }

            StringBuffer sb = new StringBuffer() ;
            if (!BlankCheckUtil.isListBlank(dataList)){
                for (int i = 0 ; i < dataList.size(); i ++){
                    String s = dataList.get(i) ;
                    if (!BlankCheckUtil.isStringBlank(s)){
                        // The separator goes before every non-blank item past index 0. Weekdays A,
                        // B and C give "A、B、C", then a space and titleStr.
                        if (i != 0){
                            sb.append("、") ;
                        }
                        sb.append(s) ;
                    }

                }
            }

            String titleStrTmp = sb.toString() + " " + titleStr ;
            title.setText(UiUtil.getColorText(titleStrTmp , dataList , getHintColor())) ;

        }
    }

    @Override
    public int getChildLayout() {
        return R.layout.work_out_item ;
    }
}
