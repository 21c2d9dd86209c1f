package com.normezo.kwatchmanager.base;

import android.os.Bundle;

/**
 * The view side of a screen. context is the screen that shows it; its generated subclass sets it
 * and finds the views before afterViews runs.
 */
public abstract class SimpleViewDelegate implements ViewDelegate {
    public BaseActivity context;

    public void afterViews() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    public void onNetworkError(int errorCode) {
    }

    @Override
    public void onServerError(int retCode, int errorCode) {
    }
}
