package com.normezo.kwatchmanager.view.listener;

/**
 * Told each time the user-experience agreement is switched on or off.
 */
public interface OnExperienceAgreementState {
    void onState(boolean isOpen);
}
