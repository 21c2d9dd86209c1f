package com.normezo.kwatchmanager.view.listener;

/**
 * Handed to KotlinTransfer.updateExperienceState by the page that switches the experience plan.
 */
public interface OnUpdateExperienceStateCallBack {
}
