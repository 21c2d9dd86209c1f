/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a title row, a content area
 * and two text buttons, all from one inflated layout. The constructor inflates that layout and
 * sets up the window. The nested Builder only records settings until build() runs. build() creates
 * the dialog and then lets initDialog copy the title, padding, content view and button texts and
 * listeners onto the inflated views. A button given no listener gets a CloseDialogWhenClick, which
 * just dismisses the dialog.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.view.MyTextView;

public class CustomBottomDialog extends ThemeDialog {

    public CustomBottomDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    private TextView title_tv;
    private TextView negative_btn;
    private TextView positive_btn;
    private RelativeLayout content_view;

    /**
     * Runs from the constructor, so the view fields are set before any Builder code touches them.
     * requestFeature has to come before setContentView, because the platform rejects it once
     * content has been added. The title view starts hidden.
     */
    private void init(Context context) {
        final Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buttom_base, null);
        title_tv = view.findViewById(R.id.title);
        negative_btn = view.findViewById(R.id.negative_btn);
        positive_btn = view.findViewById(R.id.positive_btn);
        content_view = view.findViewById(R.id.content_view);
        title_tv.setVisibility(View.GONE);
        setContentView(view);
        // Clearing the decor padding and then setting MATCH_PARENT width lets the layout reach
        // both screen edges. With WRAP_CONTENT height and BOTTOM gravity, the window sits at the
        // bottom and uses the given animation style to enter and leave.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A transparent window background means only the inflated layout's own backgrounds are
        // drawn, such as the drawable initDialog may set on the content area.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Can be called after build() to change the title text on a live dialog.
     */
    public void updateTitle(String title) {
        title_tv.setText(title);
    }

    /**
     * Default click listener for a button the caller gave no listener; a click only dismisses the
     * dialog it was created with.
     */
    public static class CloseDialogWhenClick implements View.OnClickListener {

        private Dialog dialog;

        public CloseDialogWhenClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Collects settings in fields, and nothing reaches a dialog until build(). Each setter returns
     * this so calls can be chained.
     */
    public static class Builder {

        private Context context;

        private String title;

        private View customView;

        private View.OnClickListener onNegativeListener;

        private String negative;

        private View.OnClickListener onPositiveListener;

        private String positive;

        /**
         * Defaults to true, so a value from setPadding is ignored unless setNoPadding(false) is
         * also called.
         */
        private boolean noPadding = true;

        private int padding;

        /**
         * Read only by setText(String) at the moment that method runs, so setContentGravity must
         * come before that call to take effect.
         */
        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Padding and content are applied first, then the button branch. That branch returns early
         * when neither button text was set, so the buttons keep whatever the layout defines.
         */
        private void initDialog(CustomBottomDialog dialog) {
            if (title != null) {
                dialog.title_tv.setText(title);
            }
            Logger.i("noPadding=" + noPadding);
            // Padding is read as dp. setPadding(8) gives p, the pixel size of 8dp, on the left,
            // top and right, and 2p (16dp) at the bottom. A padding of 0 or less with noPadding
            // false leaves the layout's own padding in place.
            if (noPadding) {
                dialog.content_view.setPadding(0, 0, 0, 0);
            } else if (padding > 0) {
                int p = DensityUtil.dip2px(context, padding);
                dialog.content_view.setPadding(p, p, p, p * 2);
            }

            if (customView != null) {
                dialog.content_view.addView(customView);
            }

            // 按钮区域
            if (positive == null && negative == null) {
                dialog.content_view.setBackgroundResource(R.drawable.white_bottom_corner_16);
                return;
            } else {
                dialog.content_view.setBackgroundColor(Color.WHITE);
            }

            if (negative != null) {
                dialog.negative_btn.setText(negative);
                // A null listener, whether passed in or never set, is replaced by one that
                // dismisses this dialog, and the replacement is kept in the builder field.
                if (onNegativeListener == null) {
                    onNegativeListener = new CloseDialogWhenClick(dialog);
                }
                dialog.negative_btn.setOnClickListener(onNegativeListener);
            }

            if (positive != null) {
                dialog.positive_btn.setText(positive);
                if (onPositiveListener == null) {
                    onPositiveListener = new CloseDialogWhenClick(dialog);
                }
                dialog.positive_btn.setOnClickListener(onPositiveListener);
            }
        }

        public CustomBottomDialog build() {
            CustomBottomDialog dialog = new CustomBottomDialog(context);

            initDialog(dialog);

            return dialog;
        }

        public Builder setContentGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setNegativeButton(final int resId, @Nullable View.OnClickListener onNegativeListener) {
            this.negative = context.getString(resId);
            this.onNegativeListener = onNegativeListener;
            return this;
        }

        public Builder setNoPadding(boolean noPadding) {
            this.noPadding = noPadding;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setPositiveButton(final int resId, @Nullable View.OnClickListener onPositiveListener) {
            this.positive = context.getString(resId);
            this.onPositiveListener = onPositiveListener;
            return this;
        }

        /**
         * Resolves the string resource, then goes through the String overload, so the current
         * gravity applies.
         */
        public Builder setText(final int textId) {
            return setText(context.getString(textId));
        }


        public Builder setTitle(final int textId) {
            return setTitle(context.getString(textId));
        }

        /**
         * Builds a 16sp dark-gray text view and stores it as the content view. It replaces any
         * earlier setCustomView or setText value, so only the last call before build() counts.
         */
        public Builder setText(final String text) {
            MyTextView contentTextView = new MyTextView(context);
            contentTextView.setTextSize(16);
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.darkGray));
            contentTextView.setText(text);
            contentTextView.setGravity(gravity);
            customView = contentTextView;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Unlike the String overload, this one does not apply gravity, so the text view keeps its
         * default alignment.
         */
        public Builder setText(Spanned text) {
            MyTextView contentTextView = new MyTextView(context);
            contentTextView.setTextSize(16);
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.darkGray));
            contentTextView.setText(text);
            customView = contentTextView;
            return this;
        }
    }
}
