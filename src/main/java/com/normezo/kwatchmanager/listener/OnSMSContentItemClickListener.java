/*
 * Callback for an SMS content item click that carries no arguments.
 */
package com.normezo.kwatchmanager.listener;

public interface OnSMSContentItemClickListener {
    void onItemClick();
}
