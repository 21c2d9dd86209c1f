/*
 * Fills one row of the weekly sport list: the WeekSportAdapter ViewHolder base builds the row from
 * getChildLayout and calls initChildView to find its single title view, then setData writes a
 * sentence built from the bean's activity value.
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
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.adapter.WeekSportAdapter;

public class ActivityLevelViewHolder extends WeekSportAdapter.ViewHolder {

    private TextView title;

    public ActivityLevelViewHolder(LayoutInflater inflater, ViewGroup parent, Context context) {
        super(inflater, parent, context);
    }

    @Override
    public void initChildView(View view) {
        title = view.findViewById(R.id.activity_level_item_title);
    }

    @Override
    public void setData(WeekSportInfoBean bean) {
        // A null bean counts as zero activity, so it gets the empty-state text instead of
        // throwing.
        int activity = bean != null ? bean.activity : 0;
        if (activity <= 0) {
            title.setText(R.string.activity_level_null_text);
            return;
        }
        String content = AppUtil.secondToMinute0(activity);
        // 3600 or more picks activity_level_title_text and smaller positive values pick
        // activity_level_title_text2 (1800 uses the second); the formatted value also goes to
        // getColorText with the hint colour.
        title.setText(UiUtil.getColorText(String.format(getContext().getString(activity >= 3600 ? R.string.activity_level_title_text : R.string.activity_level_title_text2), content), content, getHintColor()));
    }

    @Override
    public int getChildLayout() {
        return R.layout.activity_level_item;
    }
}
