/*
 * Builds a title bar whose child views are created only when first needed: a centred title, a left
 * icon, two right icons and a right text label. init reads the Title styleable once, for an
 * optional bottom divider, the background colour and a text colour. That colour is kept in
 * textColor and tints each icon, and the title when it is first made. Each setter creates its view
 * on the first call and afterwards only makes it visible and updates it, so views hidden by reset
 * come back on the next setter call.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.DensityUtil;

public class TitleTransparent extends RelativeLayout {
    /**
     * Each child view stays null until its setter runs, which is why every other method checks for
     * null before touching one.
     */
    private MyTextView titleView;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView rightButton2;

    private MyTextView rightText;
    private Context context;
    /**
     * Both padding and margin are 8dp converted to pixels; padding is the inner padding of the
     * icons and right text, margin their distance from the bar's edge.
     */
    private int padding;
    /**
     * Set only in init, defaulting to white; icons take it when their setter runs, and the title
     * only when it is created.
     */
    private int textColor;
    private int margin;

    public TitleTransparent(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        padding = DensityUtil.dip2px(context, 8.0F);
        margin = DensityUtil.dip2px(context, 8.0F);

        // Title attributes by index: 0 = bottom divider, 1 = text color, 2 = background color
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Title);
        boolean hasLine = ta.getBoolean(0, false);
        if (hasLine) {
            View view = new View(context);
            // A one-pixel-high, full-width view pinned to the bottom edge forms the divider; it is
            // added before any other child, so later views draw over it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.dividerColor));
            addView(view, params);
        }

        // The background comes from index 2 when the layout sets it, else from R.color.color_0000.
        setBackgroundColor(ta.getColor(2, ContextCompat.getColor(context, R.color.color_0000)));
        textColor = ta.getColor(1, Color.WHITE);
        // Values are read before recycle because the TypedArray must not be used after it.
        ta.recycle();
    }

    public ImageView getRightButton2() {
        return rightButton2;
    }

    /**
     * INVISIBLE keeps each view's layout space and its click listener; rightText is left as it is.
     */
    public void reset() {
        if (titleView != null) {
            titleView.setVisibility(View.INVISIBLE);
        }
        if (leftButton != null) {
            leftButton.setVisibility(View.INVISIBLE);
        }
        if (rightButton != null) {
            rightButton.setVisibility(View.INVISIBLE);
        }

        if (rightButton2 != null) {
            rightButton2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The first call adds the icon vertically centred and one margin from the left edge; later
     * calls reuse it and only swap the image and listener.
     */
    public void setLeftButton(int resID, OnClickListener listener) {
        if (leftButton == null) {
            leftButton = new ImageView(getContext());
            leftButton.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            params.leftMargin = margin;
            addView(leftButton, params);
        } else {
            leftButton.setVisibility(View.VISIBLE);
        }

        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource; wrap lets DrawableCompat apply the tint on older platform
        // versions.
        Drawable drawable = ContextCompat.getDrawable(getContext(), resID).mutate();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, textColor);
        leftButton.setImageDrawable(drawable);
        leftButton.setOnClickListener(listener);
    }

    public void setRightButton(int resID, OnClickListener listener) {
        if (rightButton == null) {
            rightButton = new ImageView(getContext());
            rightButton.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.rightMargin = margin;
            addView(rightButton, params);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }

        // Same tinting steps as the left icon, with the current textColor.
        Drawable drawable = ContextCompat.getDrawable(getContext(), resID).mutate();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, textColor);

        rightButton.setImageDrawable(drawable);
        rightButton.setOnClickListener(listener);
    }

    public void setRightButton2(int resID, OnClickListener listener) {
        if (rightButton2 == null) {
            rightButton2 = new ImageView(getContext());
            rightButton2.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            params.addRule(ALIGN_PARENT_RIGHT);
            // Six margins (48dp) from the right edge, where rightButton uses one, so this icon
            // sits to the left of rightButton.
            params.rightMargin = margin * 6;
            addView(rightButton2, params);
        } else {
            rightButton2.setVisibility(View.VISIBLE);
        }

        Drawable drawable = ContextCompat.getDrawable(getContext(), resID).mutate();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, textColor);

        rightButton2.setImageDrawable(drawable);
        rightButton2.setOnClickListener(listener);
    }

    /**
     * Has no effect before setRightButton has created the icon; the same holds for
     * setRightButtonVisiable.
     */
    public void setRightButtonEnable(boolean enable) {
        if (rightButton != null) {
            rightButton.setEnabled(enable);
        }
    }

    public void setRightButtonVisiable(boolean visiable) {
        if (rightButton != null) {
            rightButton.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * rightText uses the same right-edge rule and margin as rightButton, so the two take the same
     * place if both are set.
     */
    public void setRightText(int resID, OnClickListener listener) {
        if (rightText == null) {
            rightText = new MyTextView(getContext());
            rightText.setClickable(true);
            rightText.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.rightMargin = margin;
            addView(rightText, params);
        } else {
            rightText.setVisibility(View.VISIBLE);
        }

        // resID must name a string resource; it is resolved through the view's own context.
        rightText.setText(getContext().getString(resID));
        rightText.setOnClickListener(listener);
    }

    /**
     * Has no effect before setRightText has created the label; the same holds for
     * setRightTextSize.
     */
    public void setRightTextColor(int color) {
        if (rightText != null) {
            rightText.setTextColor(color);
        }
    }

    public void setRightTextSize(int size) {
        if (rightText != null) {
            rightText.setTextSize(size);
        }
    }

    /**
     * Size 20 and textColor are applied only when the view is created; setTitleTextColor changes
     * the colour later.
     */
    public void setTitle(String text) {
        if (titleView == null) {
            titleView = new MyTextView(getContext());
            titleView.setTextSize(20);
            titleView.setTextColor(textColor);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(titleView, params);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // 150 raw pixels, not dp, on each side, set on every call; with one line and END
        // ellipsizing, a long title ends in an ellipsis instead of running under the side icons.
        titleView.setPadding(150, 0, 150, 0);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(text);
    }

    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Resolves the string resource, then takes the same path as setTitle(String).
     */
    public void setTitle(int resID) {
        setTitle(getContext().getString(resID));
    }

    public TitleTransparent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init always runs after super has applied the view's base
     * attributes.
     */
    public TitleTransparent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

}
