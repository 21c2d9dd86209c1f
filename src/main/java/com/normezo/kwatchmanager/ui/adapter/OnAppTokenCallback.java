package com.normezo.kwatchmanager.ui.adapter;

public interface OnAppTokenCallback {
    void appTokenCallback(String accessToken);

    void onError(String msg);
}
