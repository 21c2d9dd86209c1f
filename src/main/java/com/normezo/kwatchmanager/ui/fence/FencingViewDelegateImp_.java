package com.normezo.kwatchmanager.ui.fence;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import unnamed.OnViewChangedNotifier;

public final class FencingViewDelegateImp_ extends FencingViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private FencingViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static FencingViewDelegateImp_ getInstance_(Context context) {
        return new FencingViewDelegateImp_(context);
    }

    /**
     * Sets the screen as context and registers with the screen's notifier, which is current while
     * the screen is being created.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
        } else {
            Log.w("FencingViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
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
        title = hasViews.internalFindViewById(R.id.fencing_title);
        fencing_map = hasViews.internalFindViewById(R.id.fencing_map);
        fencing_name = hasViews.internalFindViewById(R.id.fencing_name);
        fencing_address = hasViews.internalFindViewById(R.id.fencing_address);
        fencing_radius = hasViews.internalFindViewById(R.id.fencing_radius);
        fencing_radius_text = hasViews.internalFindViewById(R.id.fencing_radius_text);
        fencing_delete = hasViews.internalFindViewById(R.id.fencing_delete);
        if (fencing_address != null) {
            fencing_address.setOnClickListener(view -> clickAddress());
        }
        View locate = hasViews.internalFindViewById(R.id.fencing_locate);
        if (locate != null) {
            locate.setOnClickListener(view -> clickLocate());
        }
        if (fencing_delete != null) {
            fencing_delete.setOnClickListener(view -> clickDelete());
        }
        afterViews();
    }
}
