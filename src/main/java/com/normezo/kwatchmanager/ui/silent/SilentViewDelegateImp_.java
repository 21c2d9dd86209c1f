package com.normezo.kwatchmanager.ui.silent;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class SilentViewDelegateImp_ extends SilentViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private SilentViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static SilentViewDelegateImp_ getInstance_(Context context) {
        return new SilentViewDelegateImp_(context);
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
            Log.w("SilentViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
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
        title = hasViews.internalFindViewById(R.id.silent_title);
        silent_switch = hasViews.internalFindViewById(R.id.silent_switch);
        silent_list = hasViews.internalFindViewById(R.id.silent_list);
        silent_add_btn = hasViews.internalFindViewById(R.id.silent_add_btn);
        if (silent_add_btn != null) {
            silent_add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SilentViewDelegateImp_.this.clickAdd();
                }
            });
        }
        afterViews();
    }
}
