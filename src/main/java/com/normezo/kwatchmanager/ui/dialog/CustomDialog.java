/*
 * Shows a card dialog whose width is the screen width minus a margin on each side. It has a title
 * row, a top-right icon button, a content frame, and a row of up to two buttons created in code.
 * The constructor inflates the layout and sizes the window. The nested Builder records title,
 * content, padding, button texts, colors, listeners and an icon until build(), which creates the
 * dialog and lets initDialog apply them in order. Buttons without listeners dismiss the dialog,
 * and the positive button is stored on the dialog so callers can reach it through getRightButView.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.DensityUtil;

import unnamed.BlankCheckUtil;

public class CustomDialog extends ThemeDialog {

    public CustomDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Public view fields let callers adjust the dialog after build(), for example by hiding the
     * title row.
     */
    public TextView title_tv;
    public FrameLayout content_view;
    public RelativeLayout title_container;
    public LinearLayout button_view;
    public ImageView top_right_iv;
    /**
     * Set by initDialog only when a positive button is created; otherwise it stays null, and
     * getRightButView returns null.
     */
    private TextView rightButView;

    public TextView getRightButView() {
        return rightButView;
    }

    public void setRightButView(TextView rightButView) {
        this.rightButView = rightButView;
    }

    /**
     * Width is computed in pixels from the display. For example, a 1080 px wide screen with a 48
     * px dialogHorizontalMargin gives 1080 - 2*48 = 984 px. The transparent background leaves only
     * the layout's own drawables visible.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        title_tv = view.findViewById(R.id.title);
        content_view = view.findViewById(R.id.content_view);
        button_view = view.findViewById(R.id.button_view);
        top_right_iv = view.findViewById(R.id.top_right_iv);
        title_container = view.findViewById(R.id.title_container);
        setContentView(view);

        // 动态设置宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.dialogHorizontalMargin);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = size.x - 2 * horizontalMargin;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Hides the whole title container, not just the title text.
     */
    public void hindTitleContainer() {
        title_container.setVisibility(View.GONE);
    }

    public void updateTitle(String title) {
        title_tv.setText(title);
    }

    /**
     * Default listener for buttons given none; a click only dismisses the dialog.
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
     * Setters only store values and return this; build() applies them to a new dialog.
     */
    public static class Builder {

        private Context context;

        private String title;

        private View customView;

        private View.OnClickListener onClickTopRightButton;

        private View.OnClickListener onNegativeListener;

        private String negative;

        /**
         * Color resource id, or -1 to use the default color; the two-argument setNegativeButton
         * passes -1.
         */
        private int negativeTextColor;

        private View.OnClickListener onPositiveListener;

        private String positive;

        private int positiveTextColor;

        private Drawable topRightDrawable;

        /**
         * False by default here, unlike the bottom dialogs, so a positive setPadding value applies
         * without calling setNoPadding.
         */
        private boolean noPadding;

        private int padding;

        /**
         * Read only when setText(String) runs, so setContentGravity must be called first; the
         * Spanned overload never reads it.
         */
        private int gravity = Gravity.CENTER;

        private Terminal terminal;

        public Builder setTerminal(Terminal terminal) {
            this.terminal = terminal;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Steps run in this order: title, padding, content, buttons, then the top-right icon.
         */
        private void initDialog(CustomDialog dialog) {
            if (title != null) {
                dialog.title_tv.setText(title);
            }
            if (noPadding) {
                dialog.content_view.setPadding(0, 0, 0, 0);
            } else if (padding > 0) {
                int p = DensityUtil.dip2px(context, padding);
                dialog.content_view.setPadding(p, p, p, p * 2);
            }

            if (customView != null) {
                // A content view raises the frame's minimum height to 42dp; with no content view
                // it is 20dp, so an empty body still takes some space.
                dialog.content_view.setMinimumHeight(BlankCheckUtil.dpToPx(context, 42));
                // 优先取自定义View的LayoutParams
                if (customView.getLayoutParams() == null) {
                    // The view fills the width and is centered vertically in the frame.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
                    dialog.content_view.addView(customView, lp);
                } else {
                    // A view that already carries its own layout params is added with them
                    // unchanged.
                    dialog.content_view.addView(customView);
                }
            } else {
                dialog.content_view.setMinimumHeight(BlankCheckUtil.dpToPx(context, 20));
            }

            // 按钮区域
            if (positive == null && negative == null) {
                // With no buttons, the content frame takes the white bottom-corner drawable. With
                // any button, that drawable moves to the button row and the frame gets a plain
                // white fill.
                dialog.content_view.setBackgroundResource(R.drawable.white_bottom_corner_16);
            } else {
                // One params object with width 0 and weight 1 is shared by both buttons, so they
                // split the row equally; two buttons get half each, and a single button fills it.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                param.weight = 1;
                dialog.content_view.setBackgroundColor(Color.WHITE);
                dialog.button_view.setBackgroundResource(R.drawable.white_bottom_corner_16);

                if (negative != null) {
                    TextView leftButton = new TextView(context);
                    leftButton.setGravity(Gravity.CENTER);
                    leftButton.setTextSize(16);
                    leftButton.getPaint().setFakeBoldText(true);
                    // -1 selects the default hollywood_text_color3. Any other value is passed to
                    // getColor as a color resource id, so it must be one.
                    leftButton.setTextColor(ContextCompat.getColor(context, negativeTextColor==-1?R.color
                            .hollywood_text_color3 :negativeTextColor));
                    leftButton.setText(negative);
                    if (onNegativeListener == null) {
                        onNegativeListener = new CloseDialogWhenClick(dialog);
                    }
                    leftButton.setOnClickListener(onNegativeListener);
                    // The negative button is added first, so it sits to the left of the positive
                    // button.
                    dialog.button_view.addView(leftButton, param);
                }

                if (positive != null) {
                    TextView rightButtom = new TextView(context);
                    rightButtom.setGravity(Gravity.CENTER);
                    rightButtom.setTextSize(16);
                    rightButtom.getPaint().setFakeBoldText(true);
                    // The default uses a color state list, so the text color can follow the
                    // button's state, while a given resource yields a single color.
                    if (positiveTextColor==-1) {
                        rightButtom.setTextColor(context.getResources().getColorStateList(R.color
                                .hollywood_dia_btn_text));
                    }else{
                        rightButtom.setTextColor(ContextCompat.getColor(context, positiveTextColor));
                    }
                    rightButtom.setText(positive);

                    // A null listener is swapped for a dismiss listener and kept in the builder
                    // field.
                    if (onPositiveListener == null) {
                        onPositiveListener = new CloseDialogWhenClick(dialog);
                    }
                    rightButtom.setOnClickListener(onPositiveListener);
                    dialog.setRightButView(rightButtom);
                    dialog.button_view.addView(rightButtom, param);
                }

            }

            // The icon and its listener are applied only when a drawable was set; the listener may
            // be null, in which case tapping the icon does nothing. Without a drawable, the
            // layout's own icon state stays.
            if (topRightDrawable != null) {
                dialog.top_right_iv.setImageDrawable(topRightDrawable);
                dialog.top_right_iv.setOnClickListener(onClickTopRightButton);
            }

        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(context);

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

        /**
         * Passes -1 so initDialog uses the default negative text color.
         */
        public Builder setNegativeButton(final int resId, @Nullable View.OnClickListener onNegativeListener) {
            return setNegativeButton(resId, -1, onNegativeListener);
        }

        public Builder setNoPadding(boolean noPadding) {
            this.noPadding = noPadding;
            return this;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        /**
         * Passes -1 so the positive button uses the default color state list.
         */
        public Builder setPositiveButton(final int resId, @Nullable View.OnClickListener onPositiveListener) {
            return setPositiveButton(resId, -1, onPositiveListener);
        }

        public Builder setText(final int textId) {
            return setText(context.getString(textId));
        }


        public Builder setTitle(final int textId) {
            return setTitle(context.getString(textId));
        }

        /**
         * Uses a plain TextView, unlike the bottom dialogs. It replaces any earlier content view,
         * so the last content setter before build() wins.
         */
        public Builder setText(final String text) {
            TextView contentTextView = new TextView(context);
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

        public Builder setText(Spanned text) {
            TextView contentTextView = new TextView(context);
            contentTextView.setTextSize(16);
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.darkGray));
            contentTextView.setText(text);
            customView = contentTextView;
            return this;
        }

        /**
         * The drawable is loaded right away from the resource id, and the icon is applied only if
         * that load returns non-null.
         */
        public Builder setTopRightButton(final int resId, View.OnClickListener onClickTopRightButton) {
            this.topRightDrawable = ContextCompat.getDrawable(context, resId);
            this.onClickTopRightButton = onClickTopRightButton;
            return this;
        }

        /**
         * colorRes must be a color resource id, or -1 for the default color.
         */
        public Builder setNegativeButton(final int resId, int colorRes, @Nullable View.OnClickListener
                onNegativeListener) {
            this.negative = context.getString(resId);
            this.onNegativeListener = onNegativeListener;
            this.negativeTextColor = colorRes;
            return this;
        }

        /**
         * Same rule as the negative overload: colorRes is a color resource id, or -1 for the
         * default state list.
         */
        public Builder setPositiveButton(final int resId, int colorRes, @Nullable View.OnClickListener
                onPositiveListener) {
            this.positive = context.getString(resId);
            this.onPositiveListener = onPositiveListener;
            this.positiveTextColor = colorRes;
            return this;
        }
    }
}
