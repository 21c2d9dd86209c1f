package com.normezo.kwatchmanager.ui.scanqrcode;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class ScanQRCodeViewDelegateImp_ extends ScanQRCodeViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private ScanQRCodeViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static ScanQRCodeViewDelegateImp_ getInstance_(Context context) {
        return new ScanQRCodeViewDelegateImp_(context);
    }

    /**
     * Sets the screen as context and registers with the screen's notifier, which is current while
     * the screen is being created.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
            ((com.normezo.kwatchmanager.base.SimpleViewDelegate) this).context = (BaseActivity) context_;
        } else {
            Log.w("ScanQRCodeViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
                    + ", the @RootContext BaseActivity won't be populated");
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((HasViews) context_).internalFindViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = hasViews.internalFindViewById(R.id.scan_title);
        scan_cid_input = hasViews.internalFindViewById(R.id.scan_cid_input);
        scan_confirm_btn = hasViews.internalFindViewById(R.id.scan_confirm_btn);
        if (scan_confirm_btn != null) {
            scan_confirm_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScanQRCodeViewDelegateImp_.this.clickConfirm();
                }
            });
        }
        afterViews();
    }
}
