package com.normezo.kwatchmanager.ui.adapter;

import com.normezo.passport.entity.Entity;

public interface OnAuthCodeCallback {
    void authCodeCallback(String authCode);

    void onError(String msg, Entity entity);
}
