package com.normezo.kwatchmanager.view.listener;

/** The heart rate chosen as the warning limit. */
public interface OnSelectHeartRateWarningCallback {
    void onSelect(int heartRate);
}
