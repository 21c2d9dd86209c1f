/*
 * Static helpers that wrap a list row view in extra containers and return the outer view, which
 * callers use as the row root instead of itemCard. swipeCardSupport puts the row in a ShadowLayout
 * with card elevation, corners and side margins. swipeDeleteSupport puts it in a SwipeMenuLayout
 * next to a 60dp delete button, and optionally inside a CardView. itemCard must not already have a
 * parent, because addView throws IllegalStateException for a child that has one.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.lihang.ShadowLayout;

public class SwipeInit {
    /**
     * Background of the delete button, red 255, green 127, blue 127.
     */
    private static final int bgColor = Color.rgb(0xff, 0x7f, 0x7f);

    public static View swipeCardSupport(View itemCard, int type) {
        Context appContext = itemCard.getContext();
        ShadowLayout shadowLayout = new ShadowLayout(appContext, null);

        int shadowSize = appContext.getResources().getDimensionPixelSize(R.dimen.cardElevation);
        int shadowCorner = appContext.getResources().getDimensionPixelSize(R.dimen.cardCorners);
        int shadowColor = ContextCompat.getColor(appContext, R.color.shadow_color);

        shadowLayout.setShadowLimit(shadowSize);
        shadowLayout.setCornerRadius(shadowCorner);
        shadowLayout.setShadowColor(shadowColor);

        // shadow_marg_5 is the default; only type 2 switches to the smaller shadow_marg_2, and
        // every other type keeps the default.
        int margin = appContext.getResources().getDimensionPixelOffset(R.dimen.shadow_marg_5);

        if (type == 2) {
            margin = appContext.getResources().getDimensionPixelOffset(R.dimen.shadow_marg_2);
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Sides get twice the margin, the bottom once and the top none; a 10px margin gives 20px
        // left and right and 10px below.
        marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = margin * 2;
        marginLayoutParams.bottomMargin = margin;

        shadowLayout.setLayoutParams(marginLayoutParams);

        shadowLayout.addView(itemCard);

        return shadowLayout;
    }

    /**
     * item滑动出现删除按钮
     */
    public static View swipeDeleteSupport(View itemCard, boolean card) {
        Context appContext = itemCard.getContext();

        ViewGroup swipeLayout = new SwipeMenuLayout(appContext);
        // The ids swipe_layout and swipe_delete_button let callers find the swipe container and
        // button in the returned tree.
        swipeLayout.setId(R.id.swipe_layout);
        swipeLayout.addView(itemCard);

        TextView tvDelete = new MyTextView(appContext);

        String hollywood_delete = appContext.getString(R.string.hollywood_delete);

        tvDelete.setText(hollywood_delete);
        tvDelete.setTextSize(16);
        tvDelete.setTextColor(Color.WHITE);
        tvDelete.setBackgroundColor(bgColor);
        tvDelete.setGravity(Gravity.CENTER);
        tvDelete.setId(R.id.swipe_delete_button);

        int lw = DensityUtil.dip2px(appContext, 60.0F);

        // The button is 60dp wide and fills the swipe layout's height.
        swipeLayout.addView(tvDelete, new ViewGroup.MarginLayoutParams(lw, ViewGroup.MarginLayoutParams.MATCH_PARENT));


        // With card set, the swipe layout is wrapped in a CardView that uses the same elevation
        // and corner dimensions as swipeCardSupport, with 10dp side margins and a 5dp bottom
        // margin.
        if (card) {
            CardView cardView = new CardView(appContext);
            cardView.setPreventCornerOverlap(true);
            cardView.setUseCompatPadding(true);

            int shadowSize = appContext.getResources().getDimensionPixelSize(R.dimen.cardElevation);
            int shadowCorner = appContext.getResources().getDimensionPixelSize(R.dimen.cardCorners);

            cardView.setCardElevation(shadowSize);
            cardView.setRadius(shadowCorner);

            int margin = DensityUtil.dip2px(appContext, 5.0F);

            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = margin * 2;
            marginLayoutParams.bottomMargin = margin;

            cardView.setLayoutParams(marginLayoutParams);

            cardView.addView(swipeLayout);

            return cardView;
        } else {
            return swipeLayout;
        }
    }
}
