/*
 * A variant of the single-choice row without a tips line, inflating dialog_single_choice_new. The
 * checked state is again the visibility of the dialog_image view, and the title is recolored on
 * change only when tintTitle is true. bind sets the title with strike-through, the summary and the
 * optional swatch at the row's end.
 */
package com.normezo.android.design.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normezo.android.design.dialog.choice.ColorView;
import com.normezo.kwatchmanager.component.R;

import unnamed.ChoiceItemInfo;

public class SingleChoiceViewNew extends FrameLayout implements Checkable {
    public Context context;

    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public View divider;
    public ColorView colorView;
    /**
     * Read only inside setChecked, so changing it recolors nothing until the next setChecked call.
     */
    public boolean tintTitle = false;

    public SingleChoiceViewNew(@NonNull Context context) {
        this(context, null);
    }

    public SingleChoiceViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChoiceViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        inflate(context, R.layout.dialog_single_choice_new, this);
        icon = findViewById(R.id.dialog_image);
        title = findViewById(R.id.dialog_title);
        subtitle = findViewById(R.id.dialog_sub_title);
        divider = findViewById(R.id.dialog_divider);
    }


    /**
     * Adds a square swatch sized by dialog_color_size at the end, centered vertically with item
     * padding; the null guard makes repeated calls do nothing.
     */
    public final void initColorView() {
        if (colorView == null) {
            colorView = new ColorView(context);
            int size = getResources().getDimensionPixelSize(R.dimen.dialog_color_size);
            LayoutParams layoutParams = new LayoutParams(size, size);
            layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            layoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.common_item_padding));
            colorView.setLayoutParams(layoutParams);
            addView(colorView);
        }
    }

    @Override
    public boolean isChecked() {
        // The visibility of the marker image is the stored checked state.
        return icon.getVisibility() == VISIBLE;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }

        // Off by default, which leaves the title's layout color untouched.
        if (tintTitle) {
            title.setTextColor(checked ? ContextCompat.getColor(context, R.color.dialog_choice_color)
                    : ContextCompat.getColor(context, R.color.black70));
        }
    }

    /**
     * Always uses a spannable buffer and attaches the span, with no branch for length 0 or empty
     * text, so length must lie within the text; for example, "Kiwi" with 4 strikes the whole word.
     */
    public void setTitleWithStrike(CharSequence text, int length) {
        title.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) title.getText();
        spannable.setSpan(new StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void toggle() {
        // Flips the state through the visibility-based isChecked.
        setChecked(!isChecked());
    }


    public void setDividerVisible(boolean hasDivider) {
        divider.setVisibility(hasDivider ? VISIBLE : GONE);
    }

    /**
     * A negative colour means no swatch. The swatch is created on first use and never removed;
     * a later negative value hides it.
     */
    private void setColorRes(@ColorRes int color) {
        if (color >= 0) {
            if (colorView == null) {
                initColorView();
            }
            colorView.setVisibility(VISIBLE);
            colorView.setColor(ContextCompat.getColor(context, color));
        } else if (colorView != null) {
            colorView.setVisibility(GONE);
        }

    }
    /**
     * An empty or null summary hides the subtitle, so a reused row does not show a stale summary.
     */
    public void setSummary(CharSequence summary) {
        if (!TextUtils.isEmpty(summary)) {
            subtitle.setVisibility(VISIBLE);
            subtitle.setText(summary);
        } else {
            subtitle.setVisibility(GONE);
        }
    }

    /**
     * There are no tips in this row; the checked state and the divider are left to the caller.
     */
    public void bind(ChoiceItemInfo data) {
        setTitleWithStrike(data.title,data.strikeThroughLength);
        setSummary(data.summary);
        setColorRes(data.color);
    }
}
