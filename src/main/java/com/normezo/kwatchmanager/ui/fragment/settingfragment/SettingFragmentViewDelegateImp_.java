package com.normezo.kwatchmanager.ui.fragment.settingfragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.MvpBaseFragment;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class SettingFragmentViewDelegateImp_ extends SettingFragmentViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;
    private MvpBaseFragment rootFragment_;

    private SettingFragmentViewDelegateImp_(Context context, MvpBaseFragment rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static SettingFragmentViewDelegateImp_ getInstance_(Context context, MvpBaseFragment rootFragment) {
        return new SettingFragmentViewDelegateImp_(context, rootFragment);
    }

    /**
     * Sets the screen as context and registers with the page, which finds the views once its
     * layout is made.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
            ((SimpleViewDelegate) this).context = (BaseActivity) context_;
        } else {
            Log.w("SettingFragmentViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
                    + ", the @RootContext BaseActivity won't be populated");
        }
        rootFragment_.register(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootFragment_.internalFindViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.grid_list = hasViews.internalFindViewById(R.id.grid_list);
        this.linear_list = hasViews.internalFindViewById(R.id.linear_list);
        this.terminal_list_big = hasViews.internalFindViewById(R.id.terminal_list_big);
        this.current_terminal_icon = hasViews.internalFindViewById(R.id.current_terminal_icon);
        this.more_btn = hasViews.internalFindViewById(R.id.more_btn);
        this.setLayout = hasViews.internalFindViewById(R.id.setLayout);
        this.top_bg = hasViews.internalFindViewById(R.id.top_bg);
        this.scroll_view = hasViews.internalFindViewById(R.id.scroll_view);
        View view_more_btn = hasViews.internalFindViewById(R.id.more_btn);
        if (view_more_btn != null) {
            view_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingFragmentViewDelegateImp_.this.moreSetting();
                }
            });
        }
        afterViews();
    }
}
