/*
 * Shows a centered dialog with a progress view that the user cannot close with Back or by touching
 * outside, so only code can close it. Its width is the screen width less dip2px(30), on a
 * transparent window background. The three views are looked up in onCreate, which runs on the
 * first show(), so setErrorMsg works only after that. setErrorMsg swaps the progress view for the
 * error icon and sets the message.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.DensityUtil;

public class MonitorDialog extends ThemeDialog {

    private View monitor_pb;
    private ImageView monitor_iv;
    private TextView monitor_tv;

    public MonitorDialog(Context context) {
        super(context);
    }

    public void initDialogView() {
        monitor_pb = findViewById(R.id.monitor_pb);
        monitor_iv = findViewById(R.id.monitor_iv);
        monitor_tv = findViewById(R.id.monitor_tv);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_monitor);
        setDialogAttributes();
        initDialogView();
    }

    public void setDialogAttributes() {
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setGravity(Gravity.CENTER);
        // 设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: if dip2px returns 90 on a screen 1080 pixels wide, the dialog is 990 pixels
        // wide.
        int screenWidth = dm.widthPixels - DensityUtil.dip2px(getContext(),30);
        lp.width = screenWidth;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setErrorMsg(int strId) {
        // INVISIBLE rather than GONE keeps the progress view's space, so the layout does not shift
        // when the icon appears.
        monitor_pb.setVisibility(View.INVISIBLE);
        monitor_iv.setVisibility(View.VISIBLE);
        // strId is a string resource id, not the text itself.
        monitor_tv.setText(strId);
    }
}
