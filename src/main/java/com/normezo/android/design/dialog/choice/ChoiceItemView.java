/*
 * Builds one row of a choice list as a frame that inflates a fixed layout (title, summary, start
 * arrow, bottom divider) and adds icon, value, tip, colour swatch and checkbox views to the inner
 * content row only when an item first needs them. bind copies a ChoiceItemInfo onto these views,
 * creating or hiding each optional view, and must run before setChecked, isChecked or toggle,
 * since those read the bound item. Checked state lives in the checkbox for checkbox items and in
 * the arrow's visibility for the rest. A translucent mask view can be laid over the whole row
 * after layout.
 */
package com.normezo.android.design.dialog.choice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.component.R;

import unnamed.ChoiceItemInfo;
import unnamed.TextHelpers;

public class ChoiceItemView extends FrameLayout implements Checkable {

    public CheckBox checkBox;
    public TextView valueView;
    public TextView tipView;
    public View arrowView;
    public View dividerView;
    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public ColorView colorView;
    public View maskView;
    /**
     * Item last passed to bind; it stays null until then, so setChecked, isChecked and toggle need
     * bind to have run first.
     */
    public ChoiceItemInfo item;
    public Context context;

    /**
     * Creates the icon unconditionally and inserts it at index 0 of the content row so it sits
     * before the title; setIconRes calls it only while iconView is null, so the icon is added
     * once.
     */
    public final void ensureIconView() {
        iconView = new ImageView(context);
        int marginEnd = context.getResources().getDimensionPixelOffset(R.dimen.choice_icon_margin_end);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginEnd(marginEnd);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(layoutParams);
        LinearLayout rootLayout = findViewById(R.id.content);
        rootLayout.addView(iconView, 0);
    }

    /**
     * Appends the value text after the existing children of the content row; setValue calls it
     * only while valueView is null.
     */
    public final void ensureValueView() {
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.item_title_size));
        // isChecked reads item, so this is only safe once bind has set it; setValue runs inside
        // bind after the assignment, which satisfies that.
        if (isChecked()) {
            valueView.setTextColor(ContextCompat.getColor(context, R.color.common_light_color));
        } else {
            valueView.setTextColor(ContextCompat.getColor(context, R.color.black70));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        valueView.setLayoutParams(layoutParams);
        LinearLayout rootLayout = findViewById(R.id.content);
        rootLayout.addView(valueView, rootLayout.getChildCount());
    }

    /**
     * Appends the small grey tip text at the end of the content row; setTipValue creates it only
     * on first use.
     */
    public final void ensureTipView() {

        tipView = new TextView(context);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.3f);
        tipView.setTextColor(ContextCompat.getColor(context, R.color.black40));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        tipView.setLayoutParams(layoutParams);
        LinearLayout rootLayout = findViewById(R.id.content);
        rootLayout.addView(tipView, rootLayout.getChildCount());

    }

    /**
     * Swatch is a square of dialog_color_size on each side, so ColorView's radius becomes half
     * that size.
     */
    public final void ensureColorView() {
        if (colorView == null) {
            colorView = new ColorView(context);
            int colorSize = getResources().getDimensionPixelSize(R.dimen.dialog_color_size);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(colorSize, colorSize);
            colorView.setLayoutParams(layoutParams);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            LinearLayout rootLayout = findViewById(R.id.content);
            rootLayout.addView(colorView, rootLayout.getChildCount());
        }
    }

    public ChoiceItemView(Context context) {
        this(context, null);
    }

    public ChoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Background is set and children are inflated here, so all views found in initViews exist
     * before any bind call.
     */
    public ChoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundResource(R.drawable.bg_item);
        initViews();
    }

    /**
     * Inflating with this as the root attaches the layout's views to the frame; the four lookups
     * are the views every row has, the rest are created lazily.
     */
    public final void initViews() {
        inflate(context, R.layout.view_choice_item, this);
        arrowView = findViewById(R.id.start_arrow);
        titleView = findViewById(R.id.title);
        summaryView = findViewById(R.id.summary);
        dividerView = findViewById(R.id.bottom_divider);
    }

    /**
     * Treats dps as density-independent pixels and converts them through TextHelpers.dipToPx;
     * setHeight relies on it.
     */
    public final float toPixels(Context context, float dps) {
        return TextHelpers.dipToPx(context, TypedValue.COMPLEX_UNIT_DIP, dps);
    }

    /**
     * Stores the mask on the row and returns the same view so the caller can keep using it.
     */
    public static View setMaskView(ChoiceItemView v, View maskView) {
        v.maskView = maskView;
        return maskView;
    }

    public static View getMaskViewOf(ChoiceItemView v) {
        return v.getMaskView();
    }

    /**
     * Builds a new mask each call: hidden, focusable, filled with the mask colour, with a Boolean
     * tag of false meaning it is not yet added to the row.
     */
    private View getMaskView() {
        View mask = new View(context);
        mask.setBackgroundColor(ContextCompat.getColor(context, R.color.mask_view));
        mask.setFocusable(true);
        mask.setVisibility(GONE);
        mask.setTag(false);
        return mask;
    }

    public void setDividerVisible(boolean visible) {
        if (dividerView != null) {
            dividerView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Sets the content row's height, not the frame's, from a dp value; for example 56 becomes 56
     * times the screen density in pixels.
     */
    public void setHeight(float height) {
        LinearLayout rootLayout = findViewById(R.id.content);
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.height = (int) toPixels(getContext(), height);
        rootLayout.setLayoutParams(params);
    }

    /**
     * Posted so it runs after layout, when getMeasuredWidth and getMeasuredHeight hold the row's
     * real size for the mask. A hide request on a row that never had a mask does nothing, so no
     * mask is built just to stay hidden.
     */
    public void setMaskViewShow(final boolean show) {
        post(new Runnable() {
            @Override
            public void run() {
                if (show || getMask(ChoiceItemView.this) != null) {

                    if (getMask(ChoiceItemView.this) == null) {
                        setMaskView(ChoiceItemView.this, getMaskViewOf(ChoiceItemView.this));
                    }

                    // The tag records whether the mask is already a child; adding it last puts it
                    // above the content, and the flag stops a second addView of the same view,
                    // which would throw.
                    if (!(Boolean) getMask(ChoiceItemView.this).getTag()) {
                        getMask(ChoiceItemView.this).setLayoutParams(new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
                        ChoiceItemView.this.addView(getMask(ChoiceItemView.this), ChoiceItemView.this.getChildCount());
                        getMask(ChoiceItemView.this).setTag(true);
                    }

                    getMask(ChoiceItemView.this).setVisibility(show ? VISIBLE : GONE);

                }
            }
        });
    }

    /**
     * Each optional view is shown, updated or hidden on every call, because ListView reuses rows
     * and a recycled row must lose the previous item's icon, value, tip, colour and checkbox.
     */
    public void bind(ChoiceItemInfo item) {
        this.item = item;
        setMaskViewShow(item.showMaskView);
        setTitle(item.title);
        setSummary(item.summary);
        setValue(item.value);
        setTipValue(item.tipValue);
        setIconRes(item.icon);
        setColorRes(item.color);
        // Checkbox rows hide the start arrow, so isChecked reads the checkbox state instead of
        // arrow visibility for them.
        if (item.hasCheckBox) {
            ensureCheckBox();
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(item.checked);
            arrowView.setVisibility(View.GONE);
            if (!item.checkboxEnable) {
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
            }
        } else if (checkBox != null) {
            checkBox.setVisibility(View.GONE);
        }
        setStyle(item.isSmallStyle);
        // A divider colour of zero or less keeps the divider's own background; a positive value is
        // treated as a colour resource id.
        if (item.dividerColor > 0) {
            setDividerColor(item.dividerColor);
        }
    }

    private void setDividerColor(int color) {
        dividerView.setBackground(null);
        dividerView.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Small style removes the divider's side margins and uses the smaller title size; the normal
     * style indents the divider by common_item_padding on both sides.
     */
    private void setStyle(boolean smallStyle) {
        setDividerStyle(smallStyle);
        if (smallStyle) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.item_title_small_size));
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.item_title_size));
        }
    }

    /**
     * Any negative value hides the swatch, and ChoiceView passes -1 when it has no colour for a
     * position; zero or more is resolved as a colour resource.
     */
    private void setColorRes(@ColorRes int color) {
        if (color >= 0) {
            if (colorView == null) {
                ensureColorView();
            }
            colorView.setVisibility(View.VISIBLE);
            colorView.setColor(ContextCompat.getColor(context, color));
        } else if (colorView != null) {
            colorView.setVisibility(View.GONE);
        }
    }

    private void setDividerStyle(boolean smallStyle) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dividerView.getLayoutParams();
        if (smallStyle) {
            layoutParams.setMarginEnd(0);
            layoutParams.setMarginStart(0);
        } else {
            int marginEnd = getResources().getDimensionPixelOffset(R.dimen.common_item_padding);
            layoutParams.setMarginEnd(marginEnd);
            layoutParams.setMarginStart(marginEnd);
        }
        dividerView.setLayoutParams(layoutParams);
    }

    /**
     * Only a positive id counts as an icon; the drawable is set as the view's background, so it
     * fills the view's bounds.
     */
    private void setIconRes(@DrawableRes int iconRes) {
        if (iconRes > 0) {
            if (iconView == null) {
                ensureIconView();
            }
            if (iconView.getVisibility() != View.VISIBLE) {
                iconView.setVisibility(View.VISIBLE);
            }
            iconView.setBackgroundResource(iconRes);
        } else {
            if (iconView != null) {
                iconView.setVisibility(GONE);
            }
        }
    }

    /**
     * The checkbox cannot take focus or clicks, so a tap goes to the row and the ListView, which
     * then drives setChecked.
     */
    public final void ensureCheckBox() {
        if (checkBox == null) {
            checkBox = new CheckBox(context);
            checkBox.setButtonDrawable(R.drawable.checkbox_style);
            checkBox.setFocusable(false);
            checkBox.setClickable(false);
            checkBox.setFocusableInTouchMode(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
            checkBox.setLayoutParams(layoutParams);
            LinearLayout rootLayout = findViewById(R.id.content);
            rootLayout.addView(checkBox, rootLayout.getChildCount());
        }
    }

    private void setSummary(CharSequence summary) {
        if (!TextUtils.isEmpty(summary)) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(summary);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }

    private void setSummary(@StringRes int summaryRes) {
        if (summaryRes <= 0) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(summaryRes);
        } else {
            summaryView.setVisibility(View.GONE);
        }
    }

    private void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void setTitle(@StringRes int titleRes) {
        if (titleRes <= 0) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleRes);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null value hides an existing value view rather than removing it, so the view can
     * be shown again on a later bind.
     */
    private void setValue(CharSequence value) {
        if (!TextUtils.isEmpty(value)) {
            if (valueView == null) {
                ensureValueView();
            }
            if (valueView.getVisibility() != VISIBLE) {
                valueView.setVisibility(VISIBLE);
            }
            valueView.setText(value);
        } else {
            if (valueView != null) {
                valueView.setVisibility(GONE);
            }
        }
    }

    private void setTipValue(CharSequence value) {
        if (!TextUtils.isEmpty(value)) {
            if (tipView == null) {
                ensureTipView();
            }
            if (tipView.getVisibility() != VISIBLE) {
                tipView.setVisibility(VISIBLE);
            }
            tipView.setText(value);
        } else {
            if (tipView != null) {
                tipView.setVisibility(GONE);
            }
        }
    }

    public static View getMask(ChoiceItemView v) {
        return v.maskView;
    }

    /**
     * Checkbox items copy the state into the checkbox; other items show the arrow and use the
     * light title colour when checked, and hide the arrow with the dark title colour when not.
     */
    @Override
    public void setChecked(boolean checked) {
        if (item.hasCheckBox) {
            checkBox.setChecked(checked);
        } else {
            if (checked) {
                arrowView.setVisibility(View.VISIBLE);
                titleView.setTextColor(ContextCompat.getColor(context, R.color.common_light_color));
            } else {
                arrowView.setVisibility(View.GONE);
                titleView.setTextColor(ContextCompat.getColor(context, R.color.black70));
            }
        }
        setCheckedExtra(checked);
    }

    /**
     * Recolours the value text to match the checked state, but only while the value view exists
     * and is visible.
     */
    private void setCheckedExtra(boolean checked) {
        if (valueView != null && valueView.getVisibility() == VISIBLE) {
            valueView.setTextColor(ContextCompat.getColor(context, checked ? R.color.common_light_color : R.color.black70));
        }
    }


    @Override
    public boolean isChecked() {
        // For checkbox items this falls back to item.checked if the checkbox was never created;
        // for other items the arrow's visibility is the checked state.
        return item.hasCheckBox ? (checkBox != null ? checkBox.isChecked() : item.checked) : arrowView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
