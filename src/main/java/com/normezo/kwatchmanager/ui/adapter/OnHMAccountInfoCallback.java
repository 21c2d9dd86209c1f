package com.normezo.kwatchmanager.ui.adapter;

import com.normezo.kwatchmanager.entities.HMAccountInfo;

public interface OnHMAccountInfoCallback {
    void hmAccountInfoCallback(HMAccountInfo hmAccountInfo);

    void onError(String msg);
}
