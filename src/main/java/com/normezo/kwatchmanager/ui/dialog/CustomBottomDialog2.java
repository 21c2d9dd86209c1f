/*
 * Shows a bottom-anchored list of up to three tappable rows, each with a text and a check icon,
 * from one inflated layout. The constructor is private, so dialogs come only from Builder.build().
 * build() creates the dialog and has initDialog fill the rows from the stored string resources and
 * listeners. The second and third rows are hidden when their text is empty, and a row with text
 * but no listener dismisses the dialog when tapped. setItemImage then moves the check mark between
 * the first two rows and closes the dialog.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;

public class CustomBottomDialog2 extends ThemeDialog {

    private CustomBottomDialog2(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Row views are public so callers can change texts or icons after build().
     */
    public RelativeLayout first_item;
    public TextView first_item_checked_text;
    public ImageView first_item_checked_icon;

    public RelativeLayout second_item;
    public TextView second_item_checked_text;
    public ImageView second_item_checked_icon;

    public RelativeLayout third_item;
    public TextView third_item_checked_text;
    public ImageView third_item_checked_icon;


    /**
     * Same window setup as the other bottom dialogs. The no-title feature is requested before
     * content is set, decor padding is cleared, and the window gets full width, content height,
     * bottom gravity, the slide animation and a transparent background.
     */
    private void init(Context context) {
        final Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_buttom_base2, null);
        first_item = view.findViewById(R.id.first_item);
        first_item_checked_text = view.findViewById(R.id.first_item_checked_text);
        first_item_checked_icon = view.findViewById(R.id.first_item_checked_icon);

        second_item = view.findViewById(R.id.second_item);
        second_item_checked_text = view.findViewById(R.id.second_item_checked_text);
        second_item_checked_icon = view.findViewById(R.id.second_item_checked_icon);


        third_item = view.findViewById(R.id.third_item);
        third_item_checked_text = view.findViewById(R.id.third_item_checked_text);
        third_item_checked_icon = view.findViewById(R.id.third_item_checked_icon);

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

    /**
     * Default row listener; a click only dismisses the dialog.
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
     * Stores row texts and listeners until build(). Setters resolve string resources at call time,
     * so the context must already be able to load them.
     */
    public static class Builder {

        private Context context;

        private String firstTitle;
        private String secondtitle;
        private String thirditle;

        private View.OnClickListener onFirstItemListener;
        private View.OnClickListener onSecondItemListener;
        private View.OnClickListener onThirdItemListener;

        private int itemImage = -1;

        private int gravity = Gravity.BOTTOM;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The first row is never hidden; with an empty first text it keeps its layout text and
         * gets no listener. The second and third rows are set GONE when their text is empty, so a
         * builder with only setFirstItem shows a single row.
         */
        private void initDialog(CustomBottomDialog2 dialog) {
            if (!TextUtils.isEmpty(firstTitle)) {
                dialog.first_item_checked_text.setText(firstTitle);
                if (onFirstItemListener == null) {
                    onFirstItemListener = new CloseDialogWhenClick(dialog);
                }
                dialog.first_item.setOnClickListener(onFirstItemListener);
            }

            if (!TextUtils.isEmpty(secondtitle)) {
                dialog.second_item_checked_text.setText(secondtitle);
                if (onSecondItemListener == null) {
                    onSecondItemListener = new CloseDialogWhenClick(dialog);
                }
                dialog.second_item.setOnClickListener(onSecondItemListener);
            } else {
                dialog.second_item.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(thirditle)) {
                dialog.third_item_checked_text.setText(thirditle);
                if (onThirdItemListener == null) {
                    onThirdItemListener = new CloseDialogWhenClick(dialog);
                }
                dialog.third_item.setOnClickListener(onThirdItemListener);
                // A third row with text has its check icon hidden, so only the first two rows show
                // a check mark. This matches setItemImage, which never touches the third icon.
                dialog.third_item_checked_icon.setVisibility(View.GONE);
            } else {
                dialog.third_item.setVisibility(View.GONE);
            }
            dialog.third_item.setOnClickListener(onThirdItemListener);
        }

        public CustomBottomDialog2 build() {
            CustomBottomDialog2 dialog = new CustomBottomDialog2(context);
            initDialog(dialog);
            return dialog;
        }

        public Builder setFirstItem(final int resId, @Nullable View.OnClickListener onFirstItemListener) {
            this.firstTitle = context.getString(resId);
            this.onFirstItemListener = onFirstItemListener;
            return this;
        }

        public Builder setItemImage(int itemImage) {
            this.itemImage = itemImage;
            return this;
        }

        public Builder setSecondItem(final int resId, @Nullable View.OnClickListener onSecondItemListener) {
            this.secondtitle = context.getString(resId);
            this.onSecondItemListener = onSecondItemListener;
            return this;
        }

        public Builder setThirdItem(final int resId, @Nullable View.OnClickListener onThirdItemListener) {
            this.thirditle = context.getString(resId);
            this.onThirdItemListener = onThirdItemListener;
            return this;
        }

    }

    /**
     * Any value other than 0 selects the second row. For example, 0 shows the first icon and hides
     * the second, while 1, 2 or -1 all show the second icon and hide the first. The dialog is
     * dismissed afterwards, so the new state appears the next time this same instance is shown.
     */
    public void setItemImage(int mPosition) {
        if (mPosition == 0) {  // 0代表点击的是第一个
            first_item_checked_icon.setVisibility(View.VISIBLE);
            second_item_checked_icon.setVisibility(View.GONE);
        } else {
            first_item_checked_icon.setVisibility(View.GONE);
            second_item_checked_icon.setVisibility(View.VISIBLE);
        }
        dismiss();
    }
}
