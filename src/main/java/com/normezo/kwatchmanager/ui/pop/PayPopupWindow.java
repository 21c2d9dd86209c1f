/*
 * Shows a bottom sheet for choosing between two payment options and confirming a price. create
 * inflates the layout, caches the price text and both checkbox images, and routes the confirm
 * button and both option rows to the popup's onClick. Tapping a row flips isAlipay and swaps the
 * checked images, and confirm dismisses the popup and reports the current choice to Listener. Both
 * show variants dim the activity and restore it on dismiss, and the second can also finish the
 * activity.
 */
package com.normezo.kwatchmanager.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;

public class PayPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Starts false, so confirming without tapping a row reports onWxpay.
     */
    private boolean isAlipay;
    private TextView price_tv;
    private ImageView wxpay_iv;
    private ImageView alipay_iv;
    private Listener listener;
    private View wxpay_rl;

    public PayPopupWindow(View contentView) {
        // Full width and wrap-content height, focusable, as a sheet along the bottom edge.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public static PayPopupWindow create(Context context){
        View contentView = View.inflate(context, R.layout.pop_pay_type, null);
        PayPopupWindow pop = new PayPopupWindow(contentView);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.price_tv = (TextView) contentView.findViewById(R.id.price_tv);
        pop.wxpay_iv = (ImageView) contentView.findViewById(R.id.wxpay_iv);
        pop.alipay_iv = (ImageView) contentView.findViewById(R.id.alipay_iv);
        // All three clicks arrive in this popup's onClick and are told apart there by view id.
        contentView.findViewById(R.id.ok_btn).setOnClickListener(pop);
        contentView.findViewById(R.id.wxpay_rl).setOnClickListener(pop);
        contentView.findViewById(R.id.alipay_rl).setOnClickListener(pop);
        pop.wxpay_rl = contentView.findViewById(R.id.wxpay_rl);
        // Makes the sheet use the pop_insert_from_bottom style for its show and hide animations.
        pop.setAnimationStyle(R.style.pop_insert_from_bottom);
        return pop;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ok_btn:
                // Dismissing before the listener check means confirm always closes the sheet, even
                // with no listener set.
                dismiss();
                if(listener == null) return;
                if(isAlipay) listener.onAlipay();
                else listener.onWxpay();
                break;
            case R.id.wxpay_rl:
                // Each row case sets the flag and both images together, so exactly one checkbox
                // appears checked and it matches isAlipay.
                isAlipay = false;
                alipay_iv.setImageResource(R.drawable.checkbox_unchecked);
                wxpay_iv.setImageResource(R.drawable.checkbox_checked);
                break;
            case R.id.alipay_rl:
                isAlipay = true;
                wxpay_iv.setImageResource(R.drawable.checkbox_unchecked);
                alipay_iv.setImageResource(R.drawable.checkbox_checked);
                break;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * price_tv is set only by create, so this needs a popup built that way.
     */
    public void setPrice(String price){
        this.price_tv.setText(price);
    }

    public void show(final Activity activity){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.65f;
        activity.getWindow().setAttributes(params);
        // The dismiss listener is set after showing and replaces any earlier one; it puts the
        // alpha back to 1.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    /**
     * With apply true, any dismissal, whether by confirm, back or an outside touch, finishes the
     * activity once its alpha is restored.
     */
    public void show(final Activity activity, final boolean apply){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.65f;
        activity.getWindow().setAttributes(params);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
                if(apply) {
                    activity.finish();
                }
            }
        });
    }


    public interface Listener{
        void onWxpay();
        void onAlipay();
    }
}
