package com.normezo.kwatchmanager.ui.ota;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class OTAViewDelegateImp_ extends OTAViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private OTAViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static OTAViewDelegateImp_ getInstance_(Context context) {
        return new OTAViewDelegateImp_(context);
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
            Log.w("OTAViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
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
        title = hasViews.internalFindViewById(R.id.ota_title);
        ota_current_version = hasViews.internalFindViewById(R.id.ota_current_version);
        ota_state_text = hasViews.internalFindViewById(R.id.ota_state_text);
        ota_new_info = hasViews.internalFindViewById(R.id.ota_new_info);
        ota_upgrade_btn = hasViews.internalFindViewById(R.id.ota_upgrade_btn);
        if (ota_upgrade_btn != null) {
            ota_upgrade_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OTAViewDelegateImp_.this.clickUpgrade();
                }
            });
        }
        afterViews();
    }
}
