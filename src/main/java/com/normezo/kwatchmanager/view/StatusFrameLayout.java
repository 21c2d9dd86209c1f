/*
 * A FrameLayout that, when marked as not in the status bar, pushes its content down by the status
 * bar height using top padding (type 0) or top margin (type 1). On attach it records its top
 * padding, top margin and layout height as a baseline, then applies the shift once. After
 * shifting, inStatusBar is set back to true so repeated updateStatusBar calls do not stack. The
 * parent must supply MarginLayoutParams, because both paths cast to them.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;

import unnamed.BlankCheckUtil;

public class StatusFrameLayout extends FrameLayout {
    private final int PADDING = 0; //应用上padding
    private final int MARGIN = 1; //应用上margin
    private int inStatusBarType = MARGIN;  //应用方式，0为padding，1为margin
    private boolean inStatusBar = true;    //当前是否在statusbar

    private int thisPaddingTop = 0;   //此前设置好的paddingTop值
    private int thisMarginTop = 0;    //此前设置好的marginTop值
    private int thisHeight = 0;

    /**
     * Only the attribute constructors call this; the one-argument constructor keeps inStatusBar
     * true and MARGIN. Indices 0 and 1 depend on the attribute order in the StatusFrameLayout
     * styleable.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        inStatusBar = true;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusFrameLayout);
        if (typedArray != null) {
            inStatusBar = typedArray.getBoolean(0, inStatusBar);
            inStatusBarType = typedArray.getInt(1, inStatusBarType);

            typedArray.recycle();
        }
    }

    public StatusFrameLayout(@NonNull Context context) {
        super(context);
    }

    public StatusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public StatusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * 取值当前的paddingTop/topMargin
     */
    private void updateMarginPadding() {
        thisPaddingTop = getPaddingTop();

        // The cast throws ClassCastException unless the parent gives MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        thisMarginTop = marginLayoutParams.topMargin;
        // MATCH_PARENT and WRAP_CONTENT are stored as negative values, so only a fixed positive
        // height is later enlarged.
        thisHeight = marginLayoutParams.height;
    }

    /**
     * @return 当前的应用方式
     */
    public int getInStatusBarType() {
        return inStatusBarType;
    }

    /**
     * 是否在statusbar内
     */
    public boolean isInStatusBar() {
        return inStatusBar;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateMarginPadding();
        updateStatusBar();
    }

    /**
     * 设置是否在statusbar内，不在时按statusbar高度调整padding或margin
     */
    public void setInStatusBar(boolean inStatusBar) {
        this.inStatusBar = inStatusBar;

        // Before attach the baseline is not saved yet; onAttachedToWindow saves it and applies the shift.
        if (isAttachedToWindow()) {
            updateStatusBar();
        }
    }

    public void updateStatusBar() {
        // The new top is the saved baseline plus the status bar height, not the current value plus
        // it. For example, a saved paddingTop of 10 with a 24px bar gives 34.
        if (!inStatusBar) {
            if (inStatusBarType == PADDING) {
                int statusHeight = BlankCheckUtil.getStatusBarHeight(getContext());
                //设置padding到padding里面
                setPadding(getPaddingLeft(), thisPaddingTop + statusHeight,
                        getPaddingRight(), getPaddingBottom());

                // A fixed height grows by the status bar height so the added padding does not
                // shrink the content area; 48 becomes 72.
                if (thisHeight > 0) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    marginLayoutParams.height = thisHeight + statusHeight;
                    setLayoutParams(marginLayoutParams);
                }
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
                        thisMarginTop + BlankCheckUtil.getStatusBarHeight(getContext()),
                        marginLayoutParams.rightMargin,
                        marginLayoutParams.bottomMargin);

                setLayoutParams(marginLayoutParams);
            }

            // Marks the shift as applied; later calls do nothing until setInStatusBar(false).
            inStatusBar = true;
        }
    }
}
