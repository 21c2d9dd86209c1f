package com.normezo.kwatchmanager.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A screen made of a view delegate (its layout and views) and a model (its data). The generated
 * subclass injects both before onCreate; onCreate shows the delegate's layout, which runs the
 * screen's afterViews.
 */
public abstract class BaseActivity extends ThemedActivity {

    public abstract Model getModel();

    public abstract ViewDelegate getViewDelegate();

    public abstract void AnalyticsRecord();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDelegate viewDelegate = getViewDelegate();
        if (viewDelegate != null) {
            setContentView(viewDelegate.getLayoutId());
        }
        AnalyticsRecord();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getModel() != null) {
            getModel().onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getModel() != null) {
            getModel().onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (getViewDelegate() instanceof SimpleViewDelegate) {
            ((SimpleViewDelegate) getViewDelegate()).onDestroy();
        }
        if (getModel() != null) {
            getModel().onDestroy();
        }
        super.onDestroy();
    }
}
