package com.normezo.kwatchmanager.ui.timerboot;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class TimerBootViewDelegateImp_ extends TimerBootViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private TimerBootViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static TimerBootViewDelegateImp_ getInstance_(Context context) {
        return new TimerBootViewDelegateImp_(context);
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
            Log.w("TimerBootViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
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
        title = hasViews.internalFindViewById(R.id.timer_boot_title);
        hollywood_timer_boot_time = hasViews.internalFindViewById(R.id.hollywood_timer_boot_time);
        hollywood_timer_shutdown_time = hasViews.internalFindViewById(R.id.hollywood_timer_shutdown_time);
        hollywood_timer_boot_switch = hasViews.internalFindViewById(R.id.hollywood_timer_boot_switch);
        hollywood_timer_shutdown_switch = hasViews.internalFindViewById(R.id.hollywood_timer_shutdown_switch);
        View view_hollywood_timer_boot_layout = hasViews.internalFindViewById(R.id.hollywood_timer_boot_layout);
        if (view_hollywood_timer_boot_layout != null) {
            view_hollywood_timer_boot_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TimerBootViewDelegateImp_.this.clickBootLayout();
                }
            });
        }
        View view_hollywood_timer_shutdown_layout = hasViews.internalFindViewById(R.id.hollywood_timer_shutdown_layout);
        if (view_hollywood_timer_shutdown_layout != null) {
            view_hollywood_timer_shutdown_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TimerBootViewDelegateImp_.this.clickShutdownLayout();
                }
            });
        }
        afterViews();
    }
}
