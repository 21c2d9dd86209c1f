/*
 * A single-choice list row whose checked state is the visibility of the dialog_image view rather
 * than a checkbox. setChecked shows or hides that image and recolors the title, isChecked reads
 * the visibility back, and toggle flips it. bind fills in the title with optional strike-through,
 * the summary, the tips and an optional color swatch added at the row's end. It leaves the checked
 * state and the divider to the caller.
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

public class SingleChoiceView extends FrameLayout implements Checkable {
    public Context context;

    public TextView title;
    public TextView subtitle;
    public TextView tips;
    public ImageView icon;
    public View divider;
    public ColorView colorView;

    public SingleChoiceView(@NonNull Context context) {
        this(context, null);
    }

    public SingleChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * dialog_image is the checked marker; colorView is not inflated and is added later by
     * initColorView.
     */
    public final void initViews() {
        inflate(context, R.layout.dialog_single_choice, this);
        icon = findViewById(R.id.dialog_image);
        title = findViewById(R.id.dialog_title);
        subtitle = findViewById(R.id.dialog_sub_title);
        tips = findViewById(R.id.dialog_tips_tv);
        divider = findViewById(R.id.dialog_divider);
    }


    /**
     * Adds a square swatch sized by dialog_color_size, pinned to the end and centered vertically
     * with item padding; the null guard makes repeated calls do nothing.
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
        // Visibility is the only record of the checked state, so anything that hides the icon also
        // makes the row read as unchecked.
        return icon.getVisibility() == VISIBLE;
    }

    @Override
    public void setChecked(boolean checked) {
        // When checked, the title uses dialog_choice_color; when unchecked, it uses black70.
        if (checked) {
            icon.setVisibility(VISIBLE);
            title.setTextColor(ContextCompat.getColor(context, R.color.dialog_choice_color));
        } else {
            icon.setVisibility(GONE);
            title.setTextColor(ContextCompat.getColor(context, R.color.black70));
        }
    }

    public void setTitle(CharSequence text) {
        setTitleWithStrike(text, 0);
    }


    /**
     * Unlike MultiChoiceView, empty text does not hide the title. A nonzero length strikes the
     * first length characters and must not exceed the text length; for example, "Pear" with 2
     * strikes "Pe".
     */
    public void setTitleWithStrike(CharSequence text, int length) {
        if (length != 0) {
            title.setText(text, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) title.getText();
            spannable.setSpan(new StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            title.setText(text);
        }
    }

    @Override
    public void toggle() {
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
    * An empty or null summary hides the subtitle, so a reused row does not keep an earlier item's
    * summary.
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
     * An empty or null tips string hides the tips line in the same way.
     */
    public void setTips(CharSequence tipsStr) {
        if (!TextUtils.isEmpty(tipsStr)) {
            tips.setVisibility(VISIBLE);
            tips.setText(tipsStr);
        } else {
            tips.setVisibility(GONE);
        }
    }

    /**
     * data.color goes through setColorRes, where a negative value hides the swatch.
     */
    public void bind(ChoiceItemInfo data) {
        setTitleWithStrike(data.title,data.strikeThroughLength);
        setSummary(data.summary);
        setTips(data.tips);
        setColorRes(data.color);
    }
}
