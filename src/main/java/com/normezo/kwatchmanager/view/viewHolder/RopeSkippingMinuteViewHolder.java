/*
 * Binds one week's one-minute rope-skipping summary into a list item. initChildView finds three
 * TextViews in the layout that getChildLayout names, and setData fills them from a
 * WeekSportInfoBean: the week's count total, its time total, and a title built from the best
 * one-minute session. The grade in that title comes from SportUtil.ropeSkippingState using the
 * gender and grade of the Terminal given to the constructor, so that Terminal is read on every
 * bind that has a best session.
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

public class RopeSkippingMinuteViewHolder extends WeekSportAdapter.ViewHolder{

    private TextView title ;
    private TextView allNum ;
    private TextView minuteNum ;
    private String titleStr = "" ;
    /**
     * Reused across binds. It holds, in order, the best session's time text, count text and level
     * text, and it feeds both the title format and UiUtil.getColorText.
     */
    private List<String> dataList = null ;
    private Terminal mTerminal = null ;

    public RopeSkippingMinuteViewHolder(LayoutInflater mLayoutInflater, ViewGroup parentView, Context mContext
    , Terminal mTerminal) {
        super(mLayoutInflater, parentView, mContext);
        titleStr = mContext.getString(R.string.rope_skipping_minute_title_text) ;
        this.mTerminal = mTerminal ;
    }

    @Override
    public void initChildView(View itemView) {
        title = (TextView) itemView.findViewById(R.id.rope_skipping_minute_item_title) ;
        allNum = (TextView) itemView.findViewById(R.id.rope_skipping_minute_item_all_number) ;
        minuteNum = (TextView) itemView.findViewById(R.id.rope_skipping_minute_item_minute_number) ;
    }

    @Override
    public void setData(WeekSportInfoBean week) {
        // The list is created on the first bind. Clearing it each time keeps entries from an
        // earlier week from piling up ahead of the three adds below.
        if (dataList == null){
            dataList = new ArrayList<>() ;
        }
        dataList.clear();
        int oneminsropesum = 0 ,
                oneminsropetimesum = 0 ,
                num = 0 ;
        String weekStr = "" ,
                timeStr = "" ,
                level = "" ;


        if (week != null){
            oneminsropesum = week.oneminsropesum ;
            oneminsropetimesum = week.oneminsropetimesum ;

            if (week.oneminsbestrope != null){
                WeekSportInfoBean.Oneminsbestrope oneminsbestrope = week.oneminsbestrope ;
                // Multiplying by the long literal 1000l makes the product a long, so a value such
                // as 1,600,000,000 times 1000 does not overflow an int.
                long timeInMillis = oneminsbestrope.time * 1000l ;
                weekStr = TimeUtil.getWeekStr(timeInMillis) ;
                timeStr = TimeUtil.getTimeStr6(timeInMillis) ;

                num = oneminsbestrope.num ;


                int stateCode = SportUtil.ropeSkippingState(oneminsbestrope.num , mTerminal.gender ,
                        StringUtil.toInt(mTerminal.grade , 0)) ;
                // Codes 0, 1 and 2 map to not_up_to_standard, pass2 and good. Any other code, for
                // example 3 or -1, falls through to excellent.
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
        // These adds run even when week or its best session is null, so the list always holds
        // three items and get(0) to get(2) stay in range. With no session the items are an empty
        // time, the formatted 0 and an empty level.
        dataList.add(timeStr) ;
        dataList.add(StringUtil.getFloat1Str(num)) ;
        dataList.add(level) ;

        // The weekday text is passed first, then the three list items in order, so the
        // placeholders in the title resource must follow that order.
        String titleStrTmp = String.format(titleStr , weekStr , dataList.get(0) , dataList.get(1) , dataList.get(2)) ;

        title.setText(UiUtil.getColorText(titleStrTmp , dataList , getHintColor())) ;

        allNum.setText(String.valueOf(oneminsropesum)) ;

        minuteNum.setText(AppUtil.secondToMinute0(oneminsropetimesum)) ;
    }

    @Override
    public int getChildLayout() {
        return R.layout.rope_skipping_minute_item ;
    }
}
