package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;

/**
 * A screen's title bar: a back button on the left, the title in the middle and an optional text
 * button on the right. The attributes give the text colour, the background and a line at the bottom.
 */
public class Title extends RelativeLayout {
    private final ImageView leftButton;
    private final TextView titleText;
    private final TextView rightText;

    public Title(Context context) {
        this(context, null);
    }

    public Title(Context context, AttributeSet attrs) {
        super(context, attrs);
        int textColor = Color.BLACK;
        int background = Color.WHITE;
        boolean bottomLine = false;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Title);
            bottomLine = ta.getBoolean(R.styleable.Title_title_bottomLine, false);
            textColor = ta.getColor(R.styleable.Title_title_textColor, textColor);
            background = ta.getColor(R.styleable.Title_title_viewBackground, background);
            ta.recycle();
        }
        setBackgroundColor(background);
        int height = dp(48);
        setMinimumHeight(height);

        leftButton = new ImageView(context);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        leftButton.setVisibility(GONE);
        LayoutParams left = new LayoutParams(height, height);
        left.addRule(ALIGN_PARENT_START);
        left.addRule(CENTER_VERTICAL);
        addView(leftButton, left);

        titleText = new TextView(context);
        titleText.setTextColor(textColor);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        center.addRule(CENTER_IN_PARENT);
        addView(titleText, center);

        rightText = new TextView(context);
        rightText.setTextColor(textColor);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(16), 0, dp(16), 0);
        rightText.setVisibility(GONE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        right.addRule(ALIGN_PARENT_END);
        right.addRule(CENTER_VERTICAL);
        addView(rightText, right);

        if (bottomLine) {
            View line = new View(context);
            line.setBackgroundColor(0xFFE5E5E5);
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            lineParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(line, lineParams);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setLeftButton(int drawableId, View.OnClickListener listener) {
        leftButton.setImageResource(drawableId);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
    }

    public void setRightText(int resId, View.OnClickListener listener) {
        rightText.setText(resId);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }
}
