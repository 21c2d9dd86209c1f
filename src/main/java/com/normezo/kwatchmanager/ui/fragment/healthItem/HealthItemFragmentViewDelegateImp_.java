package com.normezo.kwatchmanager.ui.fragment.healthItem;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.MvpBaseFragment;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class HealthItemFragmentViewDelegateImp_ extends HealthItemFragmentViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;
    private MvpBaseFragment rootFragment_;

    private HealthItemFragmentViewDelegateImp_(Context context, MvpBaseFragment rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static HealthItemFragmentViewDelegateImp_ getInstance_(Context context, MvpBaseFragment rootFragment) {
        return new HealthItemFragmentViewDelegateImp_(context, rootFragment);
    }

    /**
     * Sets the screen as context and registers with the page, which finds the views once its
     * layout is made.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
            ((SimpleViewDelegate) this).context = (BaseActivity) context_;
            sport_target_text = context_.getString(R.string.sport_target_text);
            health_target_completed = context_.getString(R.string.health_target_completed);
            step_target_text = context_.getString(R.string.step_target_text);
            sun_target_text = context_.getString(R.string.sun_target_text);
            syn_time_text = context_.getString(R.string.syn_time_text);
        } else {
            Log.w("HealthItemFragmentViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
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
        this.fragLayout = hasViews.internalFindViewById(R.id.fragLayout);
        this.refresh_view = hasViews.internalFindViewById(R.id.refresh_view);
        this.health_list = hasViews.internalFindViewById(R.id.health_list);
        this.contentLay = hasViews.internalFindViewById(R.id.contentLay);
        this.health_top_bg = hasViews.internalFindViewById(R.id.health_top_bg);
        this.last_syn_time = hasViews.internalFindViewById(R.id.last_syn_time);
        this.ring_progress = hasViews.internalFindViewById(R.id.ring_progress);
        this.hollywood_health_sport_progress = hasViews.internalFindViewById(R.id.hollywood_health_sport_progress);
        this.hollywood_health_sport_target = hasViews.internalFindViewById(R.id.hollywood_health_sport_target);
        this.hollywood_health_sun_progress = hasViews.internalFindViewById(R.id.hollywood_health_sun_progress);
        this.hollywood_health_sun_duration = hasViews.internalFindViewById(R.id.hollywood_health_sun_duration);
        this.hollywood_health_sun_target = hasViews.internalFindViewById(R.id.hollywood_health_sun_target);
        this.hollywood_health_step_progress = hasViews.internalFindViewById(R.id.hollywood_health_step_progress);
        this.hollywood_health_step_count = hasViews.internalFindViewById(R.id.hollywood_health_step_count);
        this.hollywood_health_step_target = hasViews.internalFindViewById(R.id.hollywood_health_step_target);
        this.health_sun_layout = hasViews.internalFindViewById(R.id.health_sun_layout);
        this.health_sun_null = hasViews.internalFindViewById(R.id.health_sun_null);
        this.health_step_layout = hasViews.internalFindViewById(R.id.health_step_layout);
        this.health_step_null = hasViews.internalFindViewById(R.id.health_step_null);
        this.healthSportProgressLayout = hasViews.internalFindViewById(R.id.healthSportProgressLayout);
        this.healthSportProgressNull = hasViews.internalFindViewById(R.id.healthSportProgressNull);
        this.scrollView = hasViews.internalFindViewById(R.id.scrollView);
        this.refreshStateLayout = hasViews.internalFindViewById(R.id.refreshStateLayout);
        this.refreshStateImage = hasViews.internalFindViewById(R.id.refreshStateImage);
        this.refreshStateText = hasViews.internalFindViewById(R.id.refreshStateText);
        View view_health_sun_lay = hasViews.internalFindViewById(R.id.health_sun_lay);
        if (view_health_sun_lay != null) {
            view_health_sun_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HealthItemFragmentViewDelegateImp_.this.clickSun();
                }
            });
        }
        View view_health_step_lay = hasViews.internalFindViewById(R.id.health_step_lay);
        if (view_health_step_lay != null) {
            view_health_step_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HealthItemFragmentViewDelegateImp_.this.clickStep();
                }
            });
        }
        View view_health_ring_lay = hasViews.internalFindViewById(R.id.health_ring_lay);
        if (view_health_ring_lay != null) {
            view_health_ring_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HealthItemFragmentViewDelegateImp_.this.clickRing();
                }
            });
        }
        afterViews();
    }
}
