/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator CommonNavigator, with
 * one tab per Terminal in the list. getTitleView places a scaling text title inside a badge
 * container. It uses fixed styling when there is only one terminal, and scale and colour contrast
 * when there are several. A dot badge appears when a terminal has unread single or group chat
 * counts. Title clicks are passed on by index to the listener set through setOnItemClickListener,
 * and update swaps the list and asks the navigator to rebuild its tabs.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import unnamed.BlankCheckUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TerminalIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * May be null; getCount then reports zero tabs, so the navigator never asks for a title by
     * index.
     */
    public List<Terminal> mTitleDataList;
    private int indicatorColor = Color.WHITE;
    /**
     * Horizontal padding in pixels, read once in the constructor and applied to both the left and
     * right of every title.
     */
    private int textPadMar = 0;
    private Context mContext;

    public interface BadgePagerTitleClickListener {
        void onSimplePagerTitleClick(int index);
    }

    /**
     * Receives the tab index on title clicks; null means clicks are ignored.
     */
    public BadgePagerTitleClickListener badgePagerTitleClickListener;

    public TerminalIndicatorAdapter(Context context, List<Terminal> dataList) {
        mTitleDataList = dataList;
        mContext = context;
        textPadMar = UiUtil.getDimens(mContext, R.dimen.terminal_tab_text_padding_mar);
    }

    @Override
    public int getCount() {
        return mTitleDataList == null ? 0 : mTitleDataList.size();
    }

    public List<Terminal> getData() {
        return mTitleDataList;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The index comes from the navigator, which calls this method only for positions below
        // getCount().
        Terminal title = mTitleDataList.get(index);
        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setText(title.name);
        simplePagerTitleView.getPaint().setFakeBoldText(true);
        int count = getCount();
        // With a single terminal the min scale is 1.0 and both colours are equal, so the lone
        // title never shrinks or changes colour when selected.
        if(count <= 1){
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtil.getDimens(context, R.dimen.terminal_tab_text_max_text_size));
            simplePagerTitleView.setMinScale(1.0f);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.hollywood_text_color1));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.hollywood_text_color1));
        }else{
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtil.getDimens(context, R.dimen.terminal_tab_text_max_text_size));
            // Unselected titles shrink to 80% of the maximum text size and grow back toward full
            // size as they become selected.
            simplePagerTitleView.setMinScale(0.8f);
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.watch_frag_unselect_color));
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.watch_frag_select_color));
        }
        // index is captured as final, so each click reports the position this view was built for,
        // even after other tabs change.
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (badgePagerTitleClickListener != null) {
                    badgePagerTitleClickListener.onSimplePagerTitleClick(index);
                }
            }
        });
        simplePagerTitleView.setPadding(textPadMar, 0, textPadMar, 0);
        // A new view usually has no layout params, so WRAP_CONTENT margin params with zero margins
        // are made. Any exception here, such as from the cast, leaves the view unchanged.
        try{
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)simplePagerTitleView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.setMargins(0, 0, 0, 0);
            simplePagerTitleView.setLayoutParams(params);
        }catch (Exception e){

        }
        badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
        if(count > 1){
            // A badge appears only when there are several tabs and the sum of chat counts is above
            // zero, for example 2 + 0. Its text is set empty, so it shows as a plain marker.
            if ((title.singleChatCount + title.groupChatCount) > 0) {
                TextView badgeTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                badgeTextView.setText("");
                badgePagerTitleView.setBadgeView(badgeTextView);
            }else{
                badgePagerTitleView.setBadgeView(null);
            }
        }else{
            badgePagerTitleView.setBadgeView(null);
        }
        // The badge sits 3dp inward from the right edge of the title text, level with the top of
        // the text.
        badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, BlankCheckUtil.dp2px(context,-3F)));
        badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, BlankCheckUtil.dp2px(context,0F)));
        // The badge is kept when the tab is selected. It goes away only when the view is rebuilt
        // with zero counts.
        badgePagerTitleView.setAutoCancelBadge(false);
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // With zero or one terminal no indicator is returned, so the single title stands alone.
        if(getCount() <= 1){
            return null;
        }
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        Resources r = context.getResources();
        indicator.setMode(2);
        // The line height, width and corner radius come from dimension resources as whole pixel
        // offsets.
        indicator.setLineHeight(r.getDimensionPixelOffset(R.dimen.terminal_indicator_height));
        indicator.setLineWidth(r.getDimensionPixelOffset(R.dimen.terminal_indicator_width));
        indicator.setRoundRadius(r.getDimensionPixelOffset(R.dimen.terminal_indicator_radius));
        indicator.setColors(ContextCompat.getColor(context, R.color.watch_frag_indicator_color));
        return indicator;
    }

    public void setOnItemClickListener(BadgePagerTitleClickListener listener) {
        badgePagerTitleClickListener = listener;
    }

    /**
     * A null list is ignored and the old tabs stay. Otherwise notifyDataSetChanged makes the
     * navigator query getCount and getTitleView again, which also refreshes the badges.
     */
    public void update(List<Terminal> list) {
        if (list != null) {
            mTitleDataList = list;
            notifyDataSetChanged();
        }
    }
}
