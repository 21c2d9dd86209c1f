/*
 * Shows a bottom-anchored panel with a content area and one cancel button, from one inflated
 * layout. The constructor inflates the layout and sets up the window. The nested Builder keeps a
 * content view and padding settings until build(), which creates the dialog and has initDialog
 * apply them. The cancel button is always wired to dismiss the dialog, and the Builder offers no
 * setter for its text or listener.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.view.MyTextView;

public class CustomBottomDialog3 extends ThemeDialog {

    public CustomBottomDialog3(@NonNull Context context) {
        super(context);
        init(context);
    }

    private TextView cancel_btn;
    private RelativeLayout content_view;

    /**
     * requestFeature comes before setContentView, as the platform demands. The window is then made
     * full width and content height, anchored at the bottom with the slide animation, and given a
     * transparent background so only the layout draws.
     */
    private void init(Context context) {
        final Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buttom_base3, null);
        cancel_btn = view.findViewById(R.id.cancel_btn);
        content_view = view.findViewById(R.id.content_view);
        setContentView(view);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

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
     * Setters only store values and return this for chaining; build() applies them once.
     */
    public static class Builder {

        private Context context;

        private View customView;

        /**
         * True by default, so setPadding only applies after setNoPadding(false).
         */
        private boolean noPadding = true;

        private int padding;

        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * With noPadding false and padding 10, p is 10dp in pixels, so the content gets p on the
         * left, top and right and 2p at the bottom. A padding of 0 or below leaves the layout's
         * own padding.
         */
        private void initDialog(CustomBottomDialog3 dialog) {
            Logger.i("noPadding=" + noPadding);
            if (noPadding) {
                dialog.content_view.setPadding(0, 0, 0, 0);
            } else if (padding > 0) {
                int p = DensityUtil.dip2px(context, padding);
                dialog.content_view.setPadding(p, p, p, p * 2);
            }

            // Only one content view is added; the last setCustomView or setText call before
            // build() wins.
            if (customView != null) {
                dialog.content_view.addView(customView);
            }



            // Every built dialog gets its own dismiss listener on the cancel button, so the button
            // closes the dialog whatever else was set.
            dialog.cancel_btn.setOnClickListener(new CloseDialogWhenClick(dialog));

        }

        public CustomBottomDialog3 build() {
            CustomBottomDialog3 dialog = new CustomBottomDialog3(context);

            initDialog(dialog);

            return dialog;
        }

        /**
         * Affects only later setText(String) calls, which read the field when they create the text
         * view.
         */
        public Builder setContentGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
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

        public Builder setText(final int textId) {
            return setText(context.getString(textId));
        }

        public Builder setText(final String text) {
            MyTextView contentTextView = new MyTextView(context);
            contentTextView.setTextSize(16);
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.darkGray));
            contentTextView.setText(text);
            contentTextView.setGravity(gravity);
            customView = contentTextView;
            return this;
        }

        /**
         * Skips gravity, unlike the String overload.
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
