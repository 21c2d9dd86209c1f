/*
 * Binds one week's one-minute sit-up summary into a list item. setData takes the week's count and
 * time totals for two TextViews and builds the title from the best one-minute session's weekday,
 * time, count and grade. The grade comes from SportUtil.sitUpState using the gender and grade of
 * the Terminal passed to the constructor, so that Terminal is read whenever a best session is
 * present.
 */
package com.normezo.kwatchmanager.view.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.WeekSportInfoBean;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.SportUtil;
import com.normezo.kwatchmanager.utils.StringUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.adapter.WeekSportAdapter;

import java.util.ArrayList;
import java.util.List;

public class SitUpViewHolder extends WeekSportAdapter.ViewHolder{

    private TextView title ;
    private TextView allNum ;
    private TextView minuteNum ;
    private String titleStr = "" ;
    /**
     * Shared across binds and cleared at the start of each. Afterwards it holds the best session's
     * time, count and level text, in that order, for both String.format and getColorText.
     */
    private List<String> dataList = null ;
    /**
     * Read only when a best session exists. Its gender is passed as is, and its grade is converted
     * with StringUtil.toInt before grading.
     */
    private Terminal mTerminal = null ;

    public SitUpViewHolder(LayoutInflater mLayoutInflater, ViewGroup parentView, Context mContext
    , Terminal mTerminal) {
        super(mLayoutInflater, parentView, mContext);
        titleStr = mContext.getString(R.string.sit_up_title_text) ;
        this.mTerminal = mTerminal ;
    }

    @Override
    public void initChildView(View itemView) {
        title = (TextView) itemView.findViewById(R.id.sit_up_item_title) ;
        allNum = (TextView) itemView.findViewById(R.id.sit_up_item_all_number) ;
        minuteNum = (TextView) itemView.findViewById(R.id.sit_up_item_minute_number) ;
    }

    @Override
    public void setData(WeekSportInfoBean week) {
        if (dataList == null){
            dataList = new ArrayList<>() ;
        }
        // Clearing matters because the holder can be bound again with another week. Without it,
        // old entries would stay ahead of the new ones and get(0) to get(2) would read stale
        // values.
        dataList.clear();
        int oneminssitupsum = 0 ,
                oneminssituptimesum = 0 ,
                num = 0 ;
        String weekStr = "" ,
                timeStr = "" ,
                level = "" ;


        if (week != null){
            oneminssitupsum = week.oneminssitupsum ;
            oneminssituptimesum = week.oneminssituptimesum ;

            if (week.oneminsbestsitup != null){
                WeekSportInfoBean.Oneminsbestsitup oneminsbestsitup = week.oneminsbestsitup ;
                // The long literal 1000l makes the product a long, so large time values cannot
                // overflow int arithmetic.
                long timeInMillis = oneminsbestsitup.time * 1000l ;
                weekStr = TimeUtil.getWeekStr(timeInMillis) ;
                timeStr = TimeUtil.getTimeStr6(timeInMillis) ;

                num = oneminsbestsitup.num ;

                int stateCode = SportUtil.sitUpState(oneminsbestsitup.num , mTerminal.gender ,
                        StringUtil.toInt(mTerminal.grade , 0)) ;
                // Codes 0, 1 and 2 give not_up_to_standard, pass2 and good. The default branch
                // maps every other code, for example 3, to excellent.
                switch (stateCode) {
                    case 0:
                        level = getContext().getString(R.string.not_up_to_standard) ;
                        break ;
                    case 1:
                        level = getContext().getString(R.string.pass2) ;
                        break ;
                    case 2:
                        level = getContext().getString(R.string.good) ;
                        break ;
                    default:
                        level = getContext().getString(R.string.excellent) ;
                        break ;
                }
            }
        }
        // Added even when week or its best session is null, giving an empty time, the formatted 0
        // and an empty level. The three get calls below therefore never go out of range.
        dataList.add(timeStr) ;
        dataList.add(StringUtil.getFloat1Str(num)) ;
        dataList.add(level) ;
        // Arguments follow the resource's placeholder order: the weekday text first, then the
        // three list items.
        String titleStrTmp = String.format(titleStr , weekStr , dataList.get(0) , dataList.get(1) , dataList.get(2)) ;
        title.setText(UiUtil.getColorText(titleStrTmp , dataList , getHintColor())) ;
        allNum.setText(String.valueOf(oneminssitupsum)) ;
        minuteNum.setText(AppUtil.secondToMinute0(oneminssituptimesum)) ;
    }

    @Override
    public int getChildLayout() {
        return R.layout.sit_up_item ;
    }
}
