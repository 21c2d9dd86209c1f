package com.normezo.kwatchmanager.ui.home;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeViewDelegateImp_ extends HomeViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private HomeViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static HomeViewDelegateImp_ getInstance_(Context context) {
        return new HomeViewDelegateImp_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Sets the screen as context and registers with the screen's notifier, which is current while
     * the screen is being created.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
        } else {
            Log.w("HomeViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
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
        home_title_list = hasViews.internalFindViewById(R.id.home_title_list);
        home_pager = hasViews.internalFindViewById(R.id.home_pager);
        home_tabs = hasViews.internalFindViewById(R.id.home_tabs);
        afterViews();
    }
}
