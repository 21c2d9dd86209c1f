package com.normezo.kwatchmanager.view.listener;

/**
 * Told when the check for updated agreements is done.
 */
public interface OnCheckAgreementUpdateCallBack {
    void checkComplete();
}
