/*
 * A multi-choice list row made of a title, a CheckBox that holds the checked state, a divider and
 * an icon created only when first needed. Checkable calls go straight to the CheckBox, so
 * isChecked, setChecked and toggle all read or write its state. bind applies one ChoiceItemInfo in
 * this order: title and strike-through, icon and tint, checked and enabled state, then the
 * checkbox drawable. Showing or hiding the icon shifts the title's start margin so the text clears
 * the icon.
 */
package com.normezo.android.design.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.normezo.kwatchmanager.component.R;

import unnamed.ChoiceItemInfo;

public class MultiChoiceView extends RelativeLayout implements Checkable {
    public Context context;
    public TextView title;
    public CheckBox checkBox;
    public ImageView icon;
    public View divider;

    public MultiChoiceView(@NonNull Context context) {
        this(context, null);
    }

    public MultiChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the row into this view; the icon is not in the layout and stays null until
     * initIcon.
     */
    public final void initViews() {
        inflate(context, R.layout.dialog_multi_choice, this);
        title = findViewById(R.id.dialog_title);
        checkBox = findViewById(R.id.dialog_checkbox);
        divider = findViewById(R.id.dialog_divider);
    }

    /**
     * Adds the icon at the parent's start, centered, with item padding as its start margin, then
     * widens the title's start margin to make room.
     */
    public final void initIcon() {
        icon = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.common_item_padding));
        icon.setLayoutParams(layoutParams);
        addView(icon);
        setTitleMarginStart(R.dimen.dialog_multi_choice_title_start_margin);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setTitle(CharSequence text) {
        setTitleWithStrike(text, 0);
    }

    /**
     * 设置带有删除线的标题
     *
     * @param text   文本
     * @param length 删除文本的长度
     */
    public void setTitleWithStrike(CharSequence text, int length) {
        // Empty or null text hides the title, and length 0 sets plain text. Otherwise the first
        // length characters are struck through, so length must not exceed the text length; for
        // example, "Apple" with 3 strikes "App".
        if (!TextUtils.isEmpty(text)) {
            title.setVisibility(VISIBLE);
            if (length != 0) {
                // The SPANNABLE buffer makes getText return a Spannable, so the cast and setSpan
                // act on the displayed text.
                title.setText(text, TextView.BufferType.SPANNABLE);
                Spannable spannable = (Spannable) title.getText();
                spannable.setSpan(new StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                title.setText(text);
            }
        } else {
            title.setVisibility(GONE);
        }
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }

    /**
     * A positive iconRes shows the icon, creating it on first use; a new icon starts visible, so
     * the margin set inside initIcon is not set again. Zero or negative hides an existing icon and
     * returns the title margin to item padding. Tint applies only to a visible icon, and only when
     * iconColorRes is not -1.
     */
    public void setIcon(@DrawableRes int iconRes, @ColorRes int iconColorRes) {
        if (iconRes > 0) {
            if (icon == null) {
                initIcon();
            }
            if (icon.getVisibility() != VISIBLE) {
                icon.setVisibility(VISIBLE);
                setTitleMarginStart(R.dimen.dialog_multi_choice_title_start_margin);
            }
            icon.setBackgroundResource(iconRes);
        } else {
            if (icon != null) {
                icon.setVisibility(GONE);
                setTitleMarginStart(R.dimen.common_item_padding);
            }
        }

        if (this.icon != null && icon.getVisibility() == VISIBLE && iconColorRes != -1) {
            // mutate gives this view its own drawable state, so the tint does not change other
            // users of the same resource.
            Drawable wrap = DrawableCompat.wrap(icon.getBackground().mutate());
            DrawableCompat.setTint(wrap, ContextCompat.getColor(context, iconColorRes));
            DrawableCompat.setTintMode(wrap, PorterDuff.Mode.SRC_IN);
            icon.setBackground(wrap);
        }
    }

    private void setTitleMarginStart(@DimenRes int titleSize) {
        int width = context.getResources().getDimensionPixelSize(titleSize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.setMarginStart(width);
    }

    /**
     * Style 1 swaps in the red checkbox drawable; other values leave the current drawable
     * unchanged.
     */
    private void setCheckboxStyle(int checkboxStyle) {
        if (checkboxStyle == 1) {
            checkBox.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.red_checkbox));
        }
    }

    public void setDividerVisible(boolean hasDivider) {
        divider.setVisibility(hasDivider ? VISIBLE : GONE);
    }

    /**
     * The divider is not touched here; callers set it with setDividerVisible.
     */
    public void bind(ChoiceItemInfo data) {
        setTitleWithStrike(data.title, data.strikeThroughLength);
        setIcon(data.icon, data.iconTintColor);
        setChecked(data.checked);
        setCheckboxEnable(data.checkboxEnable);
        setCheckboxStyle(data.checkboxStyle);
    }

    public void setCheckboxEnable(boolean checkboxEnable) {
        checkBox.setEnabled(checkboxEnable);
    }
}
