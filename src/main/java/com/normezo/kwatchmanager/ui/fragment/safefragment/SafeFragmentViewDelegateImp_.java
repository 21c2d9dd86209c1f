package com.normezo.kwatchmanager.ui.fragment.safefragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.MvpBaseFragment;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class SafeFragmentViewDelegateImp_ extends SafeFragmentViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;
    private MvpBaseFragment rootFragment_;

    private SafeFragmentViewDelegateImp_(Context context, MvpBaseFragment rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static SafeFragmentViewDelegateImp_ getInstance_(Context context, MvpBaseFragment rootFragment) {
        return new SafeFragmentViewDelegateImp_(context, rootFragment);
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
            Log.w("SafeFragmentViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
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
        this.mMap = hasViews.internalFindViewById(R.id.mMap);
        this.infoWindowContainer = hasViews.internalFindViewById(R.id.infoWindowContainer);
        this.mapLabelView = hasViews.internalFindViewById(R.id.mapLabelView);
        this.typeImage = hasViews.internalFindViewById(R.id.typeImage);
        this.mMapinfoList = hasViews.internalFindViewById(R.id.mMapinfoList);
        this.location_active_pb = hasViews.internalFindViewById(R.id.location_active_pb);
        this.dial_phone = hasViews.internalFindViewById(R.id.dial_phone);
        this.logView = hasViews.internalFindViewById(R.id.logView);
        View view_map_scope = hasViews.internalFindViewById(R.id.map_scope);
        if (view_map_scope != null) {
            view_map_scope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SafeFragmentViewDelegateImp_.this.mapScope();
                }
            });
        }
        View view_map_route = hasViews.internalFindViewById(R.id.map_route);
        if (view_map_route != null) {
            view_map_route.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SafeFragmentViewDelegateImp_.this.mapRoute();
                }
            });
        }
        View view_map_navigation = hasViews.internalFindViewById(R.id.map_navigation);
        if (view_map_navigation != null) {
            view_map_navigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SafeFragmentViewDelegateImp_.this.navigation();
                }
            });
        }
        View view_dial_phone = hasViews.internalFindViewById(R.id.dial_phone);
        if (view_dial_phone != null) {
            view_dial_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SafeFragmentViewDelegateImp_.this.dialPhone();
                }
            });
        }
        View view_typeImage = hasViews.internalFindViewById(R.id.typeImage);
        if (view_typeImage != null) {
            view_typeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SafeFragmentViewDelegateImp_.this.changeMapViewType();
                }
            });
        }
        View view_test_but = hasViews.internalFindViewById(R.id.test_but);
        if (view_test_but != null) {
            view_test_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SafeFragmentViewDelegateImp_.this.clickTestBut();
                }
            });
        }
        afterViews();
    }
}
