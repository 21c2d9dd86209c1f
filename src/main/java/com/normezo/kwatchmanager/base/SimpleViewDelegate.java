package com.normezo.kwatchmanager.base;

/**
 * The view side of a screen. context is the screen that shows it; its generated subclass sets it
 * and finds the views before afterViews runs.
 */
public abstract class SimpleViewDelegate implements ViewDelegate {
    public BaseActivity context;

    public void afterViews() {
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
