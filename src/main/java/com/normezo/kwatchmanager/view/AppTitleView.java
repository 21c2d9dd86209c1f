/*
 * A title bar that inflates navigation_title_layout into itself and configures it once, in the
 * constructor, from AppTitleView attributes. The attributes set the status bar mode, the center
 * text and its color, and the left icon's image, size, padding and click behaviour. They can also
 * add an optional right icon, built in code and added to addLayout. Afterwards, the setters change
 * the text and click listeners, and removeRightIcon detaches the right icon.
 */
package com.normezo.kwatchmanager.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.GlideUtil;

import unnamed.BlankCheckUtil;
import unnamed.ViewUtils;

public class AppTitleView extends FrameLayout {
    public static final int NONE = 0;
    public static final int BACK = 1;
    public static final int HIDE = 2;

    /**
     * Passed to StatusFrameLayout.setInStatusBar.
     */
    private boolean inStatusBar = true;

    /**
     * One of NONE, BACK or HIDE, and it decides what a tap on the left view does.
     */
    private int  leftBackType = 0;
    private String centerTextStr = "";

    /**
     * -1 means not set: the left icon keeps its layout values, and the right icon falls back to
     * dimen resources.
     */
    private int leftIconRes = -1;
    private int leftIconWidth = -1;
    private int leftIconHeight = -1;
    private int leftIconPaddingHorizontal = 0;
    private int leftIconPaddingVertical = 0;

    private int centerTextColor = -1;
    private int rightIconRes = -1;
    private int rightIconWidth = -1;
    private int rightIconHeight = -1;
    private int rightIconMarginRight = -1;
    /**
     * Default for both right padding pairs when their own attributes are absent. Example: a
     * padding of 8 and nothing else gives 8 on all four sides.
     */
    private int rightIconPadding = 0;
    private int rightIconPaddingHorizontal = 0;
    private int rightIconPaddingVertical = 0;

    private StatusFrameLayout parentLayout = null;
    private RelativeLayout addLayout = null;
    private ImageView leftView = null;
    private TextView centerText = null;
    private ImageView rightIcon = null;
    private View.OnClickListener onLeftViewClickBackListener = null;

    public AppTitleView(@NonNull Context context) {
        this(context, null);
    }

    public AppTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AppTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        inStatusBar = true;
        leftBackType = 0;
        centerTextStr = "";
        // Attributes are read by their position in the AppTitleView styleable array, so these
        // indices must follow that declaration order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,  R.styleable.AppTitleView);
        if(typedArray != null){
            inStatusBar = typedArray.getBoolean(2, inStatusBar);
            // getString returns null when the attribute is absent, so centerTextStr may be null.
            centerTextStr = typedArray.getString(0);
            centerTextColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.darkGray));
            leftBackType = typedArray.getInt(3, NONE);
            leftIconRes = typedArray.getResourceId(4, -1);
            leftIconWidth = typedArray.getDimensionPixelOffset(8, -1);
            leftIconHeight = typedArray.getDimensionPixelOffset(5, -1);
            // rightIconPadding is read further down, so here it still holds its field value,
            // making these defaults 0.
            leftIconPaddingHorizontal  = typedArray.getDimensionPixelOffset(6, rightIconPadding);
            leftIconPaddingVertical  = typedArray.getDimensionPixelOffset(7, rightIconPadding);
            rightIconRes = typedArray.getResourceId(9, -1);
            rightIconWidth = typedArray.getDimensionPixelOffset(15, -1);
            rightIconHeight = typedArray.getDimensionPixelOffset(10, -1);
            rightIconMarginRight = typedArray.getDimensionPixelOffset(11, -1);
            rightIconPadding = typedArray.getDimensionPixelOffset(12, 0);
            rightIconPaddingHorizontal  = typedArray.getDimensionPixelOffset(13, rightIconPadding);
            rightIconPaddingVertical  = typedArray.getDimensionPixelOffset(14, rightIconPadding);
            typedArray.recycle();
        }
        // Passing this as root attaches the inflated layout to this view, so the lookups below
        // search the title's own children.
        View view = inflate(context, R.layout.navigation_title_layout, this);
        parentLayout = view.findViewById(R.id.navigation_title_layout_parent_layout);
        addLayout = view.findViewById(R.id.navigation_title_layout_add_layout);
        leftView = view.findViewById(R.id.navigation_title_layout_left_view);
        centerText = view.findViewById(R.id.navigation_title_layout_center_text);

        parentLayout.setInStatusBar(inStatusBar);
        centerText.setText(centerTextStr);
        centerText.setTextColor(centerTextColor);
        if(leftIconRes != -1){
            leftView.setImageResource(leftIconRes);
        }
        // Only positive sizes are applied; the -1 default and 0 leave the layout values alone.
        if(leftIconWidth > 0){
            ViewUtils.setWidth(leftView, leftIconWidth);
        }
        if(leftIconHeight > 0){
            if(leftView != null) {
                ViewGroup.LayoutParams layoutParams = leftView.getLayoutParams();
                // Params are created when the view has none yet, so the height can still be set.
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.height = leftIconHeight;
                leftView.setLayoutParams(layoutParams);
            }
        }
        // Horizontal padding sets left and right and keeps top and bottom; the vertical step after
        // it keeps left and right, so the two combine.
        if(leftIconPaddingHorizontal > 0){
            if(leftView != null) {
                leftView.setPadding(leftIconPaddingHorizontal,
                        leftView.getPaddingTop(),
                        leftIconPaddingHorizontal,
                        leftView.getPaddingBottom());
            }
        }
        if(leftIconPaddingVertical > 0){
            if(leftView != null) {
                leftView.setPadding(leftView.getPaddingLeft(),
                        leftIconPaddingVertical,
                        leftView.getPaddingRight(),
                        leftIconPaddingVertical);
            }
        }
        // Values other than the three constants leave the left view's listener as the layout set
        // it.
        switch (leftBackType){
            case NONE:
                leftView.setOnClickListener(null);
                break;
            case BACK:
                // The back listener is created once and reused. It calls onBackPressed only when
                // the context is an Activity that BlankCheckUtil.isActivityAlive accepts.
                if(onLeftViewClickBackListener == null) {
                    onLeftViewClickBackListener = new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Context context = getContext();
                            if(context != null && context instanceof Activity){
                                Activity activity= (Activity)context;
                                if(BlankCheckUtil.isActivityAlive(activity)) {
                                    activity.onBackPressed();
                                }
                            }
                        }
                    };
                }
                leftView.setOnClickListener(onLeftViewClickBackListener);
                break;
            case HIDE:
                ViewUtils.setInvisible(leftView);
                leftView.setOnClickListener(null);
                break;
        }

        // A right icon is built only when a resource was given, sized from the attributes or the
        // dimen defaults, and placed vertically centered at the right of addLayout.
        if(rightIconRes != -1){
            rightIcon = new ImageView(context);
            rightIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            int width = rightIconWidth == -1 ? context.getResources().getDimensionPixelOffset(R.dimen.navigation_title_right_icon_width) : rightIconWidth;
            int height = rightIconHeight == -1 ? context.getResources().getDimensionPixelOffset(R.dimen.navigation_title_right_icon_height) : rightIconHeight;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightIcon.setLayoutParams(layoutParams);
            addLayout.addView(rightIcon);
            GlideUtil.show(rightIcon, rightIconRes);

            // Local copies shadow the fields for the margin and padding steps below.
            ImageView rightIcon = this.rightIcon;
            int rightIconMarginRight = this.rightIconMarginRight == -1 ? context.getResources().getDimensionPixelOffset(R.dimen.navigation_title_right_icon_margin_right) : this.rightIconMarginRight;
            if(rightIcon != null){
                try{
                    // The cast holds for the RelativeLayout.LayoutParams set above, and setMargins
                    // keeps its alignment rules. Failures are silently ignored.
                    ViewGroup.MarginLayoutParams margin  = (ViewGroup.MarginLayoutParams)rightIcon.getLayoutParams();
                    if(margin == null){
                        margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    margin.setMargins(margin.leftMargin, margin.topMargin, rightIconMarginRight, margin.bottomMargin);
                    rightIcon.setLayoutParams(margin);
                }catch (Exception e){

                }
            }
            if(rightIconPaddingHorizontal > 0){
                if(rightIcon != null) {
                    rightIcon.setPadding(rightIconPaddingHorizontal,
                            rightIcon.getPaddingTop(),
                            rightIconPaddingHorizontal,
                            rightIcon.getPaddingBottom());
                }
            }
            if(rightIconPaddingVertical > 0){
                if(rightIcon != null) {
                    rightIcon.setPadding(rightIcon.getPaddingLeft(),
                            rightIconPaddingVertical,
                            rightIcon.getPaddingRight(),
                            rightIconPaddingVertical);
                }
            }
        }else{
            rightIcon = null;
        }
    }

    public TextView getCenterText() {
        return centerText;
    }

    public View getLeftView() {
        return leftView;
    }

    public StatusFrameLayout getParentLayout() {
        return parentLayout;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    /**
     * After removal getRightIcon returns null and setRightViewClickListener does nothing until the
     * view is built again.
     */
    public void removeRightIcon(){
        if(rightIcon != null) {
            addLayout.removeView(rightIcon);
            rightIcon = null;
        }
    }

    public void setCenterText(String centerTextStr) {
        // An update is skipped only when the stored text is non-empty and equal. Example: stored
        // "Home", new "Home" does nothing; stored "" always updates.
        if(!BlankCheckUtil.isEmpty(this.centerTextStr) && this.centerTextStr.equals(centerTextStr)){

        }else {
            this.centerTextStr = centerTextStr;
            if(centerText != null){
                centerText.setText(centerTextStr);
            }
        }
    }

    public void setCenterText(int resId) {
        try {
            // The resolved string is stored so the String overload's equality check sees it. A bad
            // id throws here, and the previous text stays.
            this.centerTextStr = getContext().getString(resId);
            if(centerText != null){
                centerText.setText(resId);
            }
        }catch (Exception e){

        }
    }

    /**
     * This replaces any listener set from leftBackType, including the back action.
     */
    public void setLeftViewClickListener(OnClickListener leftViewClickListener) {
        if(leftView != null) {
            leftView.setOnClickListener(leftViewClickListener);
        }
    }

    /**
     * This has no effect when no right icon exists.
     */
    public void setRightViewClickListener(OnClickListener rightViewClickListener) {
        if(rightIcon != null) {
            rightIcon.setOnClickListener(rightViewClickListener);
        }
    }
}
